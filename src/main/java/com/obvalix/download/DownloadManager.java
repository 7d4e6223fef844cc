package com.obvalix.download;

/**
 * Entry of the download flow. Create it on a thread that has a looper; start() sends message 100
 * to its handler, which loads the task as the settings say and fills the state.
 */
public class DownloadManager {

    public final Settings settings;
    public final Task task;
    /**
     * This one state object is shared with the handler and every thread it starts.
     */
    public final DownloadState state = new DownloadState();
    final DownloadHandler handler;

    public DownloadManager(Settings settings, Task task) {
        this.settings = settings;
        this.task = task;
        // The handler is created last, so it sees settings and task already set. It binds to the
        // current thread's looper.
        this.handler = new DownloadHandler(this);
    }

    public void start() {
        // This only posts the message. The work runs when that looper handles it.
        handler.sendEmptyMessage(100);
    }
}

package com.obvalix.download;

/**
 * Loads the task from the mirror address of the params into the same target, off the UI thread.
 */
final class MirrorThread extends Thread {

    private final DownloadHandler handler;

    MirrorThread(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        DownloadManager manager = handler.manager;
        // The mirror comes from the params, not from any section.
        String mirror = manager.settings.getParams().get(Keys.indexKeys[6]);
        // The target is the same, so the mirror's bytes replace anything a local load wrote.
        Loader.load(new Task(mirror, manager.task.target), manager);
    }
}

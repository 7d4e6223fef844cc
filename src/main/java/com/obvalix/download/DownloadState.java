package com.obvalix.download;

/**
 * Result of the download flow, written by the handler and the threads it starts.
 */
public class DownloadState {

    public static final int WAITING = 0;
    public static final int LOADING = 1;
    public static final int DONE = 2;
    public static final int FAILED = 3;

    /**
     * These are volatile because worker threads write them while other threads read them.
     */
    private volatile String title;
    private volatile String subtitle;
    private volatile boolean success;
    private volatile int status = WAITING;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The status is set only inside this package, by the flow itself.
     */
    void setStatus(int status) {
        this.status = status;
    }
}

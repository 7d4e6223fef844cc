package com.obvalix.download;

/**
 * After a pause longer than the retry's, removes the partly written target and marks the status
 * failed unless the load has succeeded.
 */
final class FailureThread extends Thread {

    /**
     * The pause is 600 ms, twice the retry's, so the retry has had its turn first.
     */
    static final long PAUSE = 2 * RetryThread.PAUSE;

    private final DownloadHandler handler;

    FailureThread(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            sleep(PAUSE);
        } catch (InterruptedException e) {
            // An interrupt ends the thread without deleting or failing anything.
            return;
        }
        DownloadState state = handler.manager.state;
        if (!state.isSuccess()) {
            // A target that was never written is simply not there to delete.
            handler.manager.task.target.delete();
            state.setStatus(DownloadState.FAILED);
        }
    }
}

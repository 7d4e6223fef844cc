package com.obvalix.download;

/**
 * After a short pause, loads the task once more unless it has succeeded.
 */
final class RetryThread extends Thread {

    /**
     * This is a 300 ms pause; FailureThread waits twice as long.
     */
    static final long PAUSE = 300;

    private final DownloadHandler handler;

    RetryThread(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            sleep(PAUSE);
        } catch (InterruptedException e) {
            return;
        }
        // A load that already succeeded is not run again.
        if (!handler.manager.state.isSuccess()) {
            Loader.load(handler.manager.task, handler.manager);
        }
    }
}

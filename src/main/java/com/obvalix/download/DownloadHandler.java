package com.obvalix.download;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that reacts to two message codes from the download flow: 100 starts work, 200 records a
 * failure.
 */
final class DownloadHandler extends Handler {

    /**
     * Shared with the threads started here, which receive this handler.
     */
    final DownloadManager manager;

    DownloadHandler(DownloadManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Each equals("1") call throws NullPointerException if the looked-up parameter is
            // absent.
            case 100: {
                if (manager.settings.getParams().get(Keys.indexKeys[7]).equals("1")) {
                    // The retry thread starts before the mirror check, so both threads can run at
                    // once.
                    new RetryThread(this).start();
                }

                if (manager.settings.getParams().get(Keys.indexKeys[5]).equals("1")) {
                    new MirrorThread(this).start();
                    // The break skips the local load and the title and subtitle updates below.
                    break;
                }

                // Title and subtitle are set only after Loader.load returns, both from section
                // "400".
                Loader.load(manager.task, manager);
                manager.state.setTitle(manager.settings.getSection("400").get(Keys.valueKeys[5]));
                manager.state.setSubtitle(manager.settings.getSection("400").get(Keys.valueKeys[0]));
                break;
            }

            case 200: {
                // Success is cleared before the optional failure thread starts, so that thread
                // sees false.
                manager.state.setSuccess(false);
                if (manager.settings.getParams().get(Keys.indexKeys[7]).equals("1")) {
                    new FailureThread(this).start();
                }
                System.out.println("下载失败——+++++++++++++++" + manager.settings.getParams().get(Keys.indexKeys[7])+manager.state.getStatus());
                break;
            }
        }
    }
}

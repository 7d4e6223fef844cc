package com.obvalix.download;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

final class Loader {

    /**
     * Copies the task's source into its target file. On an I/O error, message 200 goes to the
     * manager's handler.
     */
    static void load(Task task, DownloadManager manager) {
        // LOADING is set before the source is opened, so it shows even when opening fails.
        manager.state.setStatus(DownloadState.LOADING);
        // Both streams close even on error. Opening the target truncates whatever it held.
        try (InputStream in = new URL(task.source).openStream();
                OutputStream out = new FileOutputStream(task.target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On failure, the status stays LOADING and success stays false. The handler decides
            // what follows.
            manager.handler.sendEmptyMessage(200);
            return;
        }
        // DONE and success are set only after every byte has been copied.
        manager.state.setStatus(DownloadState.DONE);
        manager.state.setSuccess(true);
    }
}

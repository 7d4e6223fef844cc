package com.obvalix.download;

import java.io.File;

/**
 * What to load: a source address (a URL, such as a file: one) and the file to write.
 */
public class Task {

    /**
     * Loader passes this to new URL, so it needs a scheme such as file:.
     */
    final String source;
    final File target;

    public Task(String source, File target) {
        this.source = source;
        this.target = target;
    }
}

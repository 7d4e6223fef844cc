package com.obvalix.download;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings read from text: "key=value" lines, "[name]" starts a section, and the lines before any
 * section are the params.
 */
public class Settings {

    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Map<String, String>> sections = new HashMap<>();

    public Settings(String text) {
        // Lines before the first "[name]" go to the params.
        Map<String, String> current = params;
        // Splits on '\n' only; a trailing '\r' is removed by trim().
        for (String line : text.split("\n")) {
            line = line.trim();
            // A header opens a new map. A repeated name replaces the earlier section.
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new HashMap<>();
                sections.put(line.substring(1, line.length() - 1), current);
            } else if (line.contains("=")) {
                // The split is at the first '=', so values may contain '=' ("url=file:/x?k=v").
                // Lines with neither form are skipped, and a later key overwrites an earlier one.
                int i = line.indexOf('=');
                current.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getSection(String name) {
        // Returns null for a section that does not exist.
        return sections.get(name);
    }
}

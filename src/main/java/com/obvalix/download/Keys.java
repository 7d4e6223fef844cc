package com.obvalix.download;

/**
 * Codes of the settings: indexKeys name the params, valueKeys name values within a section.
 * indexKeys[5] switches the mirror on, indexKeys[6] is the mirror's address, indexKeys[7] switches
 * the retry and failure threads on; in section "400", valueKeys[5] is the title and valueKeys[0]
 * the subtitle.
 */
final class Keys {

    /**
     * Code reads these by index, so order matters; the strings are matched exactly against setting
     * keys.
     */
    static final String[] indexKeys = {"100", "101", "102", "103", "104", "105", "106", "107"};

    /**
     * valueKeys[5] ("406") is the title and valueKeys[0] ("401") the subtitle in section "400".
     */
    static final String[] valueKeys = {"401", "402", "403", "404", "405", "406"};
}

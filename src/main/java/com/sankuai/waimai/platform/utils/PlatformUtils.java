package com.sankuai.waimai.platform.utils;

/**
 * Platform helpers.
 */
public class PlatformUtils {

    /**
     * Common base of the platform's helper objects; it adds nothing of its own.
     */
    public static class Base {
    }
}

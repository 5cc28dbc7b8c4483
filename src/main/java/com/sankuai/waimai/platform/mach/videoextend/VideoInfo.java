/*
 * Turns the loosely typed property map of a Mach node into typed fields. The static helpers take
 * numbers, booleans or text, and fall back to defaults.
 */
package com.sankuai.waimai.platform.mach.videoextend;

import com.sankuai.waimai.mach.parser.JsFunction;

import java.util.Map;

/**
 * The "wm-video" tag's settings, read from the node's properties: "video-url", "cover-url",
 * "auto-play" (1 plays at once), "loop", "mute", "biz", "scene", "display-mode",
 * "show-play-position", "hide-cover", "show-mute-button" and the script function
 * "@play-state-change", which hears "start", "finish" and "failed".
 */
public class VideoInfo {
    public String videoUrl;
    public String coverUrl;
    public int autoPlay;
    public boolean loop;
    /**
     * The video starts muted until parse reads "mute".
     */
    public boolean mute = true;
    public String biz;
    public String scene;
    public int displayMode;
    public boolean showPlayPosition;
    public boolean hideCover;
    public boolean showMuteButton;
    public JsFunction playStateCallback;

    public void parse(Map<String, Object> properties, VideoJsCallback callback) {
        // A null map leaves every field as it was.
        if (properties == null) {
            return;
        }
        // For any key that is absent, its field is reset to the default, not kept from an earlier
        // parse.
        videoUrl = string(properties.get("video-url"));
        coverUrl = string(properties.get("cover-url"));
        autoPlay = integer(properties.get("auto-play"), 0);
        loop = bool(properties.get("loop"), false);
        mute = bool(properties.get("mute"), true);
        biz = string(properties.get("biz"));
        scene = string(properties.get("scene"));
        displayMode = integer(properties.get("display-mode"), 0);
        showPlayPosition = bool(properties.get("show-play-position"), false);
        hideCover = bool(properties.get("hide-cover"), false);
        showMuteButton = bool(properties.get("show-mute-button"), false);
        Object callbackValue = properties.get("@play-state-change");
        // A value that is not a JsFunction, including a string naming one, leaves no callback.
        playStateCallback = callbackValue instanceof JsFunction ? (JsFunction) callbackValue : null;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public static String string(Object value) {
        // Any non-null value becomes its String.valueOf text. For example, 3 becomes "3".
        return value == null ? null : String.valueOf(value);
    }

    public static int integer(Object value, int defValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                // Text is parsed as a double and cut toward zero. For example, " 2.7 " gives 2 and
                // "abc" gives defValue. A Number such as 2.9 gives 2 through intValue.
                return (int) Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static boolean bool(Object value, boolean defValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // A number counts as true when its int value is nonzero, so 0.5 gives false.
            return ((Number) value).intValue() != 0;
        }
        if (value != null) {
            String text = String.valueOf(value).trim();
            // Only "true" in any case, or "1", gives true. For example, "yes" and "0" both give
            // false. defValue is used only when the value is absent.
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return defValue;
    }
}

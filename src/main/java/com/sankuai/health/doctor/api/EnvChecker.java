/*
 * Classifies the environment by substring matches on the mutable static envName. Both checks
 * return false in non-debug builds and when envName is null or empty.
 */
package com.sankuai.health.doctor.api;

import android.text.TextUtils;

import com.sankuai.health.doctor.utils.DebugUtils;

public class EnvChecker {
    public static String envName = "Prod环境";

    /**
     * 判断是否为 Stage 环境
     */
    public static boolean isStageEnv() {
        return DebugUtils.isDebug() &&
                !TextUtils.isEmpty(envName) &&
                (envName.contains("stage环境-http") || envName.contains("Stage环境"));
    }

    /**
     * 判断是否为 Prod、Stage 以外的环境
     */
    public static boolean isCustomEnv() {
        // Any name containing none of the three known substrings counts as custom, so "Test环境"
        // returns true in a debug build.
        return DebugUtils.isDebug() &&
                !TextUtils.isEmpty(envName) &&
                !envName.contains("Prod环境") &&
                !envName.contains("stage环境-http") &&
                !envName.contains("Stage环境");
    }

}

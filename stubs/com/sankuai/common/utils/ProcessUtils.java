// Stand-in for the common utils library (com.sankuai.common.utils): process helpers.
package com.sankuai.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The name of this process. */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    public static String getCurrentProcessName(Context context) {
        String name = getCurrentProcessName();
        if (!name.isEmpty() || context == null) {
            return name;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    /** Whether this is the app's main process (named like the package). */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getCurrentProcessName(context);
        return name.isEmpty() || name.equals(context.getPackageName());
    }

    /** Whether the app's main process is running. */
    public static boolean isMainProcessAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (isMainProcess(context)) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (context.getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether this process runs 64-bit code. */
    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }
}

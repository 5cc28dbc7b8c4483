// Stand-in for the Mach template engine's grab-bag of helpers (com.sankuai.waimai.mach.utils). The "test environment"
// is the Mach test-environment switch of the debug settings; error reports go to logcat, there is no report server.
package com.sankuai.waimai.mach.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.manager_new.common.TemplateFileUtil;
import com.sankuai.waimai.mach.node.LayoutNode;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class FileUtils {

    public static boolean isTestEnvironment(Context context) {
        return context != null && MachPrefs.isMachEnvEnabled(context);
    }

    /** Whether the node's parent holds a component of the given type. */
    public static boolean isParentOfType(LayoutNode node, Class<?> type) {
        return node != null && node.getParent() != null && type.isInstance(node.getParent().getComponent());
    }

    public static boolean deleteFile(File file) {
        return TemplateFileUtil.deleteFile(file);
    }

    /** Marks a bundle folder for deletion with a "_DELETE_" file inside it. */
    public static boolean markDelete(File dir) {
        try {
            return dir != null && dir.isDirectory() && new File(dir, "_DELETE_").createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void reportToWebRaptor(String bundleName, String bundleVersion, String message, Object extra,
            boolean isError, boolean immediately) {
        Log.e("MachReport", bundleName + "@" + bundleVersion + ": " + message);
    }
}

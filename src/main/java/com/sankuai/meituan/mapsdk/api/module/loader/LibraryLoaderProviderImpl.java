/*
 * Supplies the default LibraryLoader, which loads a native library either from the APK or through
 * a dynamic download service. load() first checks whether the APK itself contains the library. If
 * it does, the library is loaded with SoLoader and then System.loadLibrary as a fallback. If not,
 * it uses DynLoader, or starts a download and returns false while isDownloadingSo is set. Either
 * path counts as success only if NativeMap also reports the library as loaded.
 */
package com.sankuai.meituan.mapsdk.api.module.loader;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.meituan.android.loader.DynDownloadCallback;
import com.meituan.android.loader.DynDownloadConfig;
import com.meituan.android.loader.DynLoader;
import com.meituan.android.soloader.SoLoader;
import com.meituan.mtmap.rendersdk.NativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class LibraryLoaderProviderImpl implements LibraryLoaderProvider {


    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LibraryLoader getLibraryLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6620250)) {
            return (LibraryLoader) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6620250);
        }
        // Each call returns a new loader instance.
        return new SystemLibraryLoader();
    }

    public static class SystemLibraryLoader extends LibraryLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SystemLibraryLoader() {
        }

        // Checks whether the APK itself ships the library for the device ABI or armeabi
        public final boolean hasBundledLibrary(String libraryName) {
            if (PatchProxy.isSupport(new Object[]{libraryName}, this, changeQuickRedirect, 3612141)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{libraryName}, this, changeQuickRedirect, 3612141);
            }
            try {
                // The APK file at sourceDir is opened as a zip and searched for the library's
                // entry path.
                ApplicationInfo ai = MapContext.getContext().getApplicationInfo();
                try (ZipFile file = new ZipFile(ai.sourceDir)) {
                    // For library mtmap on an arm64-v8a device, the first lookup is
                    // lib/arm64-v8a/libmtmap.so; armeabi is the only fallback checked.
                    if (file.getEntry("lib/" + Build.CPU_ABI + "/lib" + libraryName + ".so") != null) {
                        return true;
                    }
                    if (file.getEntry("lib/armeabi/lib" + libraryName + ".so") != null) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (Exception ex) {
                // A failure to open or read the APK counts as no bundled library, which sends
                // load() down the DynLoader path.
                ex.printStackTrace();
            }
            return false;
        }

        public final boolean loadViaDynLoader(String libraryName) {
            if (PatchProxy.isSupport(new Object[]{libraryName}, this, changeQuickRedirect, 9577413)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{libraryName}, this, changeQuickRedirect, 9577413);
            }
            boolean loaded = false;
            // Only when DynLoader reports the library available is a load tried;
            // System.loadLibrary is the fallback if DynLoader.load returns false.
            if (DynLoader.available(libraryName, 1)) {
                loaded = DynLoader.load(libraryName);
                if (!loaded) {
                    try {
                        System.loadLibrary(libraryName);
                        loaded = true;
                    } catch (Error error) {
                        error.printStackTrace();
                    }
                }
            } else {
                // Not available yet: start the download and report the library as not loaded
                isDownloadingSo = true;
                List<String> list = new ArrayList<>();
                list.add(libraryName);
                DynDownloadConfig config = new DynDownloadConfig.Builder().setLibraryNames(list).build();
                // Both download callbacks are empty, so a finished download does not trigger a
                // load here; the library is loaded only by a later load() call.
                DynLoader.toggleDownload(new DynDownloadCallback() {
                    @Override
                    public void onDynDownloadSuccess() {
                    }

                    @Override
                    public void onDynDownloadFailure() {
                    }
                }, config, false);
            }
            return loaded;
        }

        public final boolean loadViaSoLoader(String libraryName) {
            if (PatchProxy.isSupport(new Object[]{libraryName}, this, changeQuickRedirect, 5571717)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{libraryName}, this, changeQuickRedirect, 5571717);
            }
            boolean loaded = false;
            try {
                // Only Exceptions from SoLoader are caught here; an Error it throws leaves this
                // method, and LibraryLoader.load catches UnsatisfiedLinkError.
                SoLoader.loadLibrary(libraryName);
                loaded = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // System.loadLibrary is tried only if SoLoader threw an Exception; its failure is
            // caught as an Error, and the method then returns false.
            if (loaded == false) {
                try {
                    System.loadLibrary(libraryName);
                    loaded = true;
                } catch (Error error) {
                    error.printStackTrace();
                }
            }
            return loaded;
        }

        @Override
        public boolean load(String libraryName) {
            if (PatchProxy.isSupport(new Object[]{libraryName}, this, changeQuickRedirect, 6954180)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{libraryName}, this, changeQuickRedirect, 6954180);
            }
            // The flag is reset on every attempt, so it is true only when this attempt started a
            // download.
            isDownloadingSo = false;
            // The NativeMap check makes a Java-level load that the native side does not confirm
            // count as a failure.
            return hasBundledLibrary(libraryName) ?
                    loadViaSoLoader(libraryName) && NativeMap.isSoLoaded() :
                    loadViaDynLoader(libraryName) && NativeMap.isSoLoaded();
        }
    }
}

// Stand-in for the native-library loader (com.meituan.android.soloader.SoLoader): loads a library the app ships, via
// System.loadLibrary (which throws when the library is not there).
package com.meituan.android.soloader;

public class SoLoader {
    public static void loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }
}

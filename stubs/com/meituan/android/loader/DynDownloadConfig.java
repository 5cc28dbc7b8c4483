// Stand-in for the dynamic native-library SDK (com.meituan.android.loader): which libraries a download fetches.
package com.meituan.android.loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynDownloadConfig {
    private final List<String> libraryNames;

    private DynDownloadConfig(List<String> libraryNames) {
        this.libraryNames = libraryNames;
    }

    public static class Builder {
        private List<String> libraryNames = Collections.emptyList();

        public Builder setLibraryNames(List<String> names) {
            this.libraryNames = names == null ? Collections.<String>emptyList() : new ArrayList<>(names);
            return this;
        }

        public DynDownloadConfig build() {
            return new DynDownloadConfig(libraryNames);
        }
    }
}

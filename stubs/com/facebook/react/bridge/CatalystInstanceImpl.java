// Stand-in for React Native (com.facebook.react.bridge): the bridge implementation; keeps the paths of the JS files it loaded.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatalystInstanceImpl implements CatalystInstance {
    private final CopyOnWriteArrayList<String> loadedJSList = new CopyOnWriteArrayList<>();

    /** Records a JS file as loaded into this instance. */
    public void addLoadedJS(String path) {
        if (path != null) {
            loadedJSList.add(path);
        }
    }

    /** The paths of the JS files loaded so far, in load order. */
    public List<String> getLoadedJSList() {
        return new ArrayList<>(loadedJSList);
    }
}

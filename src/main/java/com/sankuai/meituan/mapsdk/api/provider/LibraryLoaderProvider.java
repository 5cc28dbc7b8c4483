/*
 * Single-method hook that hands out the LibraryLoader to use.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;

/**
 * Gives the loader of the map engine's native library.
 */
public interface LibraryLoaderProvider {
    LibraryLoader getLibraryLoader();
}

package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.update.BundleDownloader;

/**
 * Download settings for bundles fetched by the debug tools.
 */
public class DebugDownloadConfig implements BundleDownloader.Config {
}

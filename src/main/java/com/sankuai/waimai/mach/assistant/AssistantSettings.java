/*
 * Lets a debug user redirect Mach template loading to a local development server, one bundle at a
 * time. saveTemplate records a bundle name to template id mapping in the "mach_assistant" shared
 * preferences. It also swaps MachBundleManager's loader for a LocalServerBundleLoader that wraps
 * the loader captured when this class loaded, and setLocalServerEnabled switches between those two
 * loaders. On each load the wrapper looks up the bundle name in the preferences. With no mapping
 * it hands the call to the original loader; otherwise it downloads the template through
 * TemplateDownloader and turns the parse result into a TemplateCacheEntry marked as coming from
 * the local server. The static fields are shared state that the debug screen reads.
 */
package com.sankuai.waimai.mach.assistant;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.assistant.playground.autorefresh.DefaultTemplateResponseParser;
import com.sankuai.waimai.mach.assistant.playground.autorefresh.TemplateDownloader;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.FileCacheSource;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.manager_new.BundleLoader;
import com.sankuai.waimai.mach.manager_new.BundleLoadManager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AssistantSettings {
    /**
     * When PatchProxy.isSupport reports a redirect for a method's id, that method passes its
     * arguments to accessDispatch and returns the dispatched result instead of running its own
     * body; every method below follows this pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class loads; getPreference, saveTemplate and every toast in this file use
     * it.
     */
    public static Context context = MachCommon.getInstance().getContext();
    /**
     * The loader that was installed when this class loaded. Each LocalServerBundleLoader created
     * here wraps this same loader, and disabling the local server reinstalls it, so repeated
     * enabling does not stack wrappers inside each other.
     */
    public static BundleLoader bundleManager = MachBundleManager.getInstance().getBundleLoader();

    /**
     * Holds the bundle name passed to the last saveTemplate call, not the template id; the debug
     * screen displays it as the current template.
     */
    public static String templateId = "";

    /**
     * True after saveTemplate or setLocalServerEnabled(true) installs the wrapper, and false after
     * setLocalServerEnabled(false) restores the original loader.
     */
    public static boolean localServerEnabled = false;
    /**
     * Set only by saveTemplate; the debug screen refuses to turn the local server on until this is
     * true.
     */
    public static boolean scanned = false;

    /**
     * A BundleLoader that serves a bundle from the local server when the preferences map the
     * bundle's name to a template id, and otherwise forwards the call to delegate unchanged.
     */
    public static class LocalServerBundleLoader implements BundleLoader {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NonNull
        public BundleLoader delegate;
        /**
         * Each loader instance gets its own downloader with the default parser. The download
         * method reports through a callback, while downloadBlocking returns the parse result or
         * throws.
         */
        public TemplateDownloader<DefaultTemplateResponseParser.ParseResult> templateLoader;

        public LocalServerBundleLoader(@NonNull BundleLoader delegate) {
            Object[] objArr = {delegate};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13573806)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13573806);
                return;
            }
            templateLoader = new TemplateDownloader<>(AssistantSettings.getContext(), new DefaultTemplateResponseParser());
            this.delegate = delegate;
        }

        public void loadWithCallback(final String bundleId,
                                     String assetsBase,
                                     String assetsInc,
                                     final String cacheTag,
                                     BundleInfo bundleInfo,
                                     final MachBundleManager.BundleLoadCallback callback) {
            Object[] objArr = {bundleId, assetsBase, assetsInc, cacheTag, (Object) bundleInfo, callback};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16563962)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16563962);
                return;
            }
            // Forwards with bundleInfo null, parseVersion 0 and no options. loadBundle only reads
            // the name, the two path strings, cacheTag and callback, so nothing is lost for the
            // lookup.
            loadBundle(bundleId, assetsBase, assetsInc, cacheTag, null, 0, callback, null);
        }

        @Override
        public void loadWithCallbackDefault(
                String bundleId,
                String assetsBase,
                String assetsInc,
                String cacheTag,
                MachBundleManager.BundleLoadCallback callback) {
            Object[] objArr = new Object[]{bundleId, assetsBase, assetsInc, cacheTag, callback};
            ChangeQuickRedirect change = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, change, 4020189)) {
                PatchProxy.accessDispatch(objArr, this, change, 4020189);
                return;
            }
            // Routes through loadWithCallback so that both entry points end in loadBundle's
            // preference check.
            loadWithCallback(bundleId, assetsBase, assetsInc, cacheTag, null, callback);
        }

        @Override
        public List<BundleInfo> listBundles() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect change = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, change, 9376076)) {
                return (List<BundleInfo>) PatchProxy.accessDispatch(objArr, this, change, 9376076);
            }
            // Returns a fresh empty list each time, not the delegate's bundles.
            return new LinkedList<>();
        }

        public void loadBundle(final String name, String dataFolderName, String bundleDownloadPath, String cacheTag, BundleInfo bundleInfo, int parseVersion, final MachBundleManager.BundleLoadCallback callback, BundleLoadManager.BundleOptions bundleOptions) {
            final Object[] objArr = {name, dataFolderName, bundleDownloadPath, cacheTag, (Object) bundleInfo, Integer.valueOf(parseVersion), callback, bundleOptions};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4131355)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4131355);
                return;
            }
            // An empty result means no template id was saved for this bundle name, because
            // getPreference returns "" for a missing key.
            String id = getPreference(name);
            if (TextUtils.isEmpty(id)) {
                // Unmapped bundles load exactly as they would without the local server.
                delegate.loadWithCallbackDefault(name, dataFolderName, bundleDownloadPath, cacheTag, callback);
                return;
            }

            // Downloads with no query parameters, then translates the outcome for the caller's
            // callback: an entry on success, or CacheException(17807) on failure.
            templateLoader.download(id,
                    Collections.emptyMap(),
                    new TemplateDownloader.ResultCallback<DefaultTemplateResponseParser.ParseResult>() {
                        @Override
                        public void onResult(DefaultTemplateResponseParser.ParseResult result) {
                            // buildEntry returns null for a non-zero status or a missing template,
                            // and that null is reported with the same CacheException as a download
                            // error.
                            TemplateCacheEntry entry = buildEntry(name, result);

                            if (entry != null) {
                                callback.onSuccess(entry);
                            } else {
                                callback.onFailure(new CacheException(17807));
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            // Shows the bundle name and the exception message before reporting the
                            // failure.
                            Toast.makeText(AssistantSettings.getContext(), "local server 无法加载模板[" + name + "]," + t.getMessage(), Toast.LENGTH_SHORT).show();
                            callback.onFailure(new CacheException(17807));
                        }
                    });
        }

        @Nullable
        @Override
        public TemplateCacheEntry getCache(String name,
                                           String dataFolderName,
                                           String bundleDownloadPath,
                                           String cacheTag) {
            Object[] objArr = {name, dataFolderName, bundleDownloadPath, cacheTag};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1526742)) {
                return (TemplateCacheEntry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1526742);
            }
            // The synchronous counterpart of loadBundle: it waits for the download and returns
            // null on any failure instead of calling back.
            return loadFromLocalServer(name, dataFolderName, bundleDownloadPath, cacheTag, null);
        }

        @Nullable
        public TemplateCacheEntry loadFromLocalServer(final String name,
                                                      String assetsBase,
                                                      String assetsInc,
                                                      String cacheTag,
                                                      BundleInfo bundleInfo) {
            Object[] objArr = {name, assetsBase, assetsInc, cacheTag, bundleInfo};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15722715)) {
                return (TemplateCacheEntry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15722715);
            }
            String id = getPreference(name);
            TemplateCacheEntry entry;
            if (TextUtils.isEmpty(id)) {
                // No mapping, so the delegate's cache answers as usual.
                entry = delegate.getCache(name, assetsBase, assetsInc, cacheTag);
            } else {
                try {
                    DefaultTemplateResponseParser.ParseResult result = templateLoader.downloadBlocking(id, Collections.emptyMap());
                    entry = buildEntry(name, result);
                } catch (Throwable e) {
                    // The toast is posted to the main looper so that it shows no matter which
                    // thread called getCache. The failure itself reaches the caller only as a null
                    // entry.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AssistantSettings.getContext(), "local server 无法加载模板[" + name + "]," + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                    entry = null;
                }
            }

            return entry;
        }

        /**
         * Converts a parse result into an entry. For example, status 0 with a template gives an
         * entry, and status 0 with template null gives null without a toast. Any other status
         * gives null plus a toast carrying result.error's message, or "unknown" when there is no
         * error or its message is empty.
         */
        public final TemplateCacheEntry buildEntry(final String name, final DefaultTemplateResponseParser.ParseResult result) {
            Object[] objArr = {name, result};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3903525)) {
                return (TemplateCacheEntry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3903525);
            }
            TemplateCacheEntry entry;
            // A non-zero status means the local server could not provide the template
            if (result.status != 0) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.error != null && !TextUtils.isEmpty(result.error.getMessage())) {
                            Toast.makeText(AssistantSettings.getContext(), "local server 无法加载模板[" + name + "]," + result.error.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AssistantSettings.getContext(), "local server 无法加载模板[" + name + "], unknown", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                entry = null;
            } else {
                if (result.template != null) {
                    entry = buildCacheEntry(result.template, name);
                } else {
                    entry = null;
                }
            }
            return entry;
        }

        /**
         * Builds an entry backed by the package's file path, with the template JSON and script
         * taken from the package and the entry flagged as coming from the local server.
         */
        public static TemplateCacheEntry buildCacheEntry(@NonNull DefaultTemplateResponseParser.TemplatePackage template, String bundleId) {
            Object[] objArr = {template, bundleId};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11727670)) {
                return (TemplateCacheEntry) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11727670);
            }
            FileCacheSource cacheSource = new FileCacheSource();
            cacheSource.setFilePath(template.filePath);

            TemplateCacheEntry entry = new TemplateCacheEntry(cacheSource, bundleId, false);
            entry.setTemplateJson(template.templateJson);
            if (!TextUtils.isEmpty(template.jsContent)) {
                // Trimming writes back into the package, so the caller's TemplatePackage also
                // holds the trimmed script. Null or empty content is passed through untouched.
                template.jsContent = template.jsContent.trim();
            }
            entry.setJsContent(template.jsContent);
            entry.setFromLocalServer(true);
            return entry;
        }
    }

    public static void saveTemplate(String bundleName, String templateId) {
        Object[] objArr = {bundleName, templateId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11653861)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11653861);
            return;
        }
        // A scan both marks the template as scanned and turns the local server on immediately.
        scanned = true;
        localServerEnabled = true;
        AssistantSettings.templateId = bundleName;
        // A new wrapper replaces whatever loader is installed. It reads the preference on every
        // load, so the mapping written below applies to later loads.
        MachBundleManager.getInstance().setBundleLoader(new LocalServerBundleLoader(bundleManager));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getPreference sees the new id right away. Saving the same bundle name again overwrites
        // its id.
        context.getSharedPreferences("mach_assistant", Context.MODE_PRIVATE).edit().putString(bundleName, templateId).apply();
    }

    public static void setLocalServerEnabled(boolean enabled) {
        // The boolean travels as a Byte in the dispatch argument array.
        Object[] objArr = {new Byte(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12714810)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12714810);
            return;
        }
        if (enabled) {
            localServerEnabled = true;
            MachBundleManager.getInstance().setBundleLoader(new LocalServerBundleLoader(bundleManager));
        } else {
            localServerEnabled = false;
            // Restores the loader captured at class load, which drops the local-server wrapper.
            MachBundleManager.getInstance().setBundleLoader(bundleManager);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getPreference(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6405587)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6405587);
        }
        // Returns "" when the key was never saved, and callers treat that as having no
        // local-server template.
        return context.getSharedPreferences("mach_assistant", Context.MODE_PRIVATE).getString(key, "");
    }
}

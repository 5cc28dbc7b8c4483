// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager.cache): one loaded template bundle, with its
// template JSON and script when they were read from a file source (e.g. the debug assistant's downloads).
package com.sankuai.waimai.mach.manager.cache;

public class TemplateCacheEntry extends CacheItem {
    private final String bundleName;
    private final String bundleVersion;
    private FileCacheSource cacheSource;
    private String templateJson;
    private String jsContent;
    private boolean fromLocalServer;

    public TemplateCacheEntry(String bundleName, String bundleVersion) {
        this.bundleName = bundleName;
        this.bundleVersion = bundleVersion;
    }

    public TemplateCacheEntry(FileCacheSource cacheSource, String bundleId, boolean preset) {
        this(bundleId, null);
        this.cacheSource = cacheSource;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public void setTemplateJson(String templateJson) {
        this.templateJson = templateJson;
    }

    public String getTemplateJson() {
        return templateJson;
    }

    public void setJsContent(String jsContent) {
        this.jsContent = jsContent;
    }

    public void setFromLocalServer(boolean fromLocalServer) {
        this.fromLocalServer = fromLocalServer;
    }
}

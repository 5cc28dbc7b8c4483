/*
 * Holds a model bundle's descriptive fields plus local paths to its model and config files, with
 * plain getters and setters. hasModelFile and hasConfigFile check on disk that the stored path
 * names an existing regular file with nonzero length, and hasAnyFile is true when either check
 * passes. Each of these three methods first asks PatchProxy whether the call is supported and, if
 * so, returns the dispatched result instead of running its own body.
 */
package com.meituan.android.common.aidata.ai.bundle.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class ModelBundleInfo {
    /**
     * Static redirect handed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bundleId;
    public String version;
    public String checksum;
    public String description;
    public String configFilePath;
    public String name;
    public String url;
    public String sourceUrl;
    public String status;
    /**
     * Path checked by hasModelFile; a null or empty value makes that check false without touching
     * the file system.
     */
    public String modelFilePath;
    public String type;
    public String label;
    public String language;

    public boolean hasModelFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the dispatched Boolean is unboxed and returned, and the
        // file check below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7948906)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7948906)).booleanValue();
        }
        // TextUtils.isEmpty covers both null and "", so no File is built for a missing path.
        if (TextUtils.isEmpty(this.modelFilePath)) {
            return false;
        }
        File file = new File(this.modelFilePath);
        // A missing path, a directory or a zero-byte file all fail; for example an existing empty
        // file has length 0 and returns false.
        if (!file.exists() || !file.isFile() || file.length() <= 0) {
            return false;
        }
        return true;
    }

    public boolean hasConfigFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12620800)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12620800)).booleanValue();
        }
        if (TextUtils.isEmpty(this.configFilePath)) {
            return false;
        }
        File file = new File(this.configFilePath);
        // Same test as in hasModelFile, applied to configFilePath.
        if (!file.exists() || !file.isFile() || file.length() <= 0) {
            return false;
        }
        return true;
    }

    public String getName() {
        return this.name;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public String getVersion() {
        return this.version;
    }

    public String getUrl() {
        return this.url;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getModelFilePath() {
        return this.modelFilePath;
    }

    public String getConfigFilePath() {
        return this.configFilePath;
    }

    public String getType() {
        return this.type;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasAnyFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9492806)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9492806)).booleanValue();
        }
        // The || short-circuits, so when the model file passes, the config file is never checked.
        return hasModelFile() || hasConfigFile();
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setBundleId(String str) {
        this.bundleId = str;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setChecksum(String str) {
        this.checksum = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setSourceUrl(String str) {
        this.sourceUrl = str;
    }

    public void setModelFilePath(String str) {
        this.modelFilePath = str;
    }

    public void setConfigFilePath(String str) {
        this.configFilePath = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setLanguage(String str) {
        this.language = str;
    }
}

/*
 * Carries the state of one prediction run: the model bundle and values copied from it, input data
 * and feature sources, the predictor, output tensors, timing fields, and lists of resource records
 * and exceptions gathered along the way. setBundleModel stores the bundle and copies its version
 * hash and config label into the session, so label and versionHash reflect a bundle only after
 * that call. Getters that read through the bundle return a fallback such as null, "" or "-999"
 * when none is set. countStaleResources sums time spans over the recorded resources, and
 * getErrorMessage joins the collected exception messages. Most methods first check PatchProxy and
 * return the dispatched result when it reports support.
 */
package com.meituan.android.common.aidata.ai.mlmodel;

import android.text.TextUtils;

import com.meituan.android.common.aidata.ai.mlmodel.predictor.bean.PredictorConfig;
import com.meituan.android.common.aidata.ai.mlmodel.predictor.Predictor;
import com.meituan.android.common.aidata.async.ExceptionList;
import com.meituan.android.common.aidata.feature.FeatureProvider;
import com.meituan.android.common.aidata.feature.Feature;
import com.meituan.android.common.aidata.jsengine.instance.JsInstance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PredictionSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bundleModelKey;
    public com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundleModel;
    /**
     * Memo for getCachedModelId; setBundleModel never resets it, so once non-null it survives a
     * bundle change.
     */
    public String cachedModelId;
    public boolean cancelled;
    public long elapsedTime;
    public List<Exception> errors;
    public Feature feature;
    public FeatureProvider featureProvider;
    public JSONObject inputData;
    /**
     * Starts as the four-character string "null", not a null reference, and is overwritten only
     * when setBundleModel receives a bundle with a non-null config.
     */
    public String label;
    public Map<String, List<Object>> outputTensors;
    public Predictor predictor;
    public boolean ready;
    public String resultJson;
    public List<com.meituan.android.common.aidata.resources.bean.ResourceRecord> resources;
    public long startTime;
    /**
     * Copied from the bundle's version info in setBundleModel; stays null if no bundle or version
     * info was ever set.
     */
    public String versionHash;

    public PredictionSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the return skips all field setup below, so resources
        // and errors remain null in that case.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15045622)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15045622);
            return;
        }
        this.resultJson = "";
        // resources and errors both start as empty ExceptionList instances, so addResource and
        // addErrors can append to them directly.
        this.resources = new ExceptionList<>();
        this.label = "null";
        this.ready = false;
        this.cancelled = false;
        this.elapsedTime = 0;
        this.errors = new ExceptionList<>();
    }

    // Pairs each start record with the following non-start record of the same key and sums their time spans.
    public int countStaleResources() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4193818)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4193818)).intValue();
        }
        List<com.meituan.android.common.aidata.resources.bean.ResourceRecord> list = this.resources;
        // A null or empty list yields 0 before any record is touched.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int i = 0;
        // hashMap keeps the latest record per key; the flags written in this pass stay on the
        // shared records in resources, so any later reader sees them. For example, two non-start
        // records of key A at times 100 and 150 become a start and an end, and the second pass
        // adds 50.
        HashMap hashMap = new HashMap();
        // The first pass rewrites isStart on the records themselves. When the last record seen for
        // a key and the current record are both non-starts, the earlier one becomes a start.
        // Otherwise both records keep their flags.
        for (com.meituan.android.common.aidata.resources.bean.ResourceRecord record : this.resources) {
            // Null records are skipped here and in the second pass.
            if (record != null) {
                com.meituan.android.common.aidata.resources.bean.ResourceRecord existing = (com.meituan.android.common.aidata.resources.bean.ResourceRecord) hashMap.get(record.key);
                if (existing != null && !existing.isStart && !record.isStart) {
                    existing.isStart = true;
                    record.isStart = false;
                }
                // Each record replaces the stored one whatever its flag, so the check above always
                // compares against the immediately preceding record with the same key.
                hashMap.put(record.key, record);
            }
        }
        // Each key holds its own start; a later start of a held key is skipped. The next non-start
        // with the same key adds its time minus the start's time and releases it. Example: A start
        // at 100, B start at 120, A end at 150, B end at 170 gives 50 + 50 = 100.
        HashMap held = new HashMap();
        for (com.meituan.android.common.aidata.resources.bean.ResourceRecord current : this.resources) {
            if (current != null) {
                com.meituan.android.common.aidata.resources.bean.ResourceRecord start = (com.meituan.android.common.aidata.resources.bean.ResourceRecord) held.get(current.key);
                if (current.isStart) {
                    if (start == null) {
                        held.put(current.key, current);
                    }
                } else if (start != null) {
                    // The span is added as a long and the total is cast back to int after each
                    // addition.
                    i = (int) (((long) i) + (current.time - start.time));
                    // Releasing the start lets the next start record of this key open a new span;
                    // a non-start record with no held start adds nothing.
                    held.remove(current.key);
                }
            }
        }
        return i;
    }

    public String getErrorMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 799163)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 799163);
        }
        // Each non-null exception's message is followed by a newline, so errors "x" and "y" give
        // "x\ny\n"; a null message is appended as the text "null".
        List<Exception> list = this.errors;
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Exception exc : this.errors) {
            if (exc != null) {
                sb.append(exc.getMessage());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public List<com.meituan.android.common.aidata.ai.mlmodel.preprocess.Preprocessor> getPreprocessors() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13167656)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13167656);
        }
        // Null is returned when either the bundle or its predictor config is absent, so callers
        // must handle null as well as the list.
        com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle = this.bundleModel;
        if (bundle != null) {
            PredictorConfig config = bundle.getPredictorConfig();
            if (config != null) {
                return config.preprocessors;
            }
            return null;
        }
        return null;
    }

    public String getCachedModelId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10448679)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10448679);
        }
        // The first non-null model id read from the bundle is kept and returned on every later
        // call.
        if (this.cachedModelId != null) {
            return this.cachedModelId;
        }
        com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle = this.bundleModel;
        if (bundle != null && bundle.getModelInfo() != null) {
            String modelId = this.bundleModel.getModelInfo().getModelId();
            this.cachedModelId = modelId;
            return modelId;
        }
        // This fallback is not cached, so a later call can still pick up the id once a bundle with
        // model info is set.
        return "-999";
    }

    public String getBundleLabel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12383585)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12383585);
        }
        com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle = this.bundleModel;
        if (bundle != null) {
            return bundle.getBundleLabel();
        }
        return null;
    }

    public JsInstance getBundleInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8086886)) {
            return (JsInstance) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8086886);
        }
        // Returns the bundle's JsInstance, or null when no bundle is set.
        com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle = this.bundleModel;
        if (bundle != null) {
            return bundle.getJsInstance();
        }
        return null;
    }

    public void setBundleModel(com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7986748)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7986748);
            return;
        }
        // The field is replaced before the null check, so passing null clears the bundle but keeps
        // versionHash and label from the previous one.
        this.bundleModel = bundle;
        if (bundle == null) {
            return;
        }
        if (bundle.getVersionInfo() != null) {
            this.versionHash = this.bundleModel.getVersionInfo().hash;
        }
        // label changes only when a config exists; otherwise it keeps its earlier value, initially
        // "null".
        if (this.bundleModel.getConfig() == null) {
            return;
        }
        this.label = this.bundleModel.getConfig().getLabel();
    }

    public void addResource(com.meituan.android.common.aidata.resources.bean.ResourceRecord record) {
        Object[] objArr = {record};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8400213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8400213);
        } else if (record != null) {
            this.resources.add(record);
        }
    }

    public void addErrors(List<Exception> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12280654)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12280654);
        } else {
            this.errors.addAll(list);
        }
    }

    public String getBundleId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10522629)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10522629);
        }
        com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle = this.bundleModel;
        // Gives an empty string, not null, when no bundle is set.
        return bundle == null ? "" : bundle.getBundleId();
    }

    /**
     * Unlike the other bundle readers, this has no PatchProxy check; -999 is returned when no
     * bundle is set, otherwise the bundle's status field is read directly.
     */
    public int getBundleStatus() {
        com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle = this.bundleModel;
        if (bundle == null) {
            return -999;
        }
        return bundle.status;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasBundleKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 49819)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 49819)).booleanValue();
        }
        com.meituan.android.common.aidata.ai.bundle.model.ModelBundle bundle = this.bundleModel;
        // True only when a bundle is set and its key is neither null nor empty.
        return (bundle == null || TextUtils.isEmpty(bundle.getBundleKey())) ? false : true;
    }
}

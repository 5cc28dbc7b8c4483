/*
 * A singleton facade that sends tag operations to one backend, chosen when the instance is built.
 * In the main process, and in a sub-process when local fallback is on and the main process is not
 * alive, the backend is the TagManager holder instance. Otherwise a sub-process uses the
 * CameraMoveReason holder instance. When running in a sub-process, each call except getTags,
 * getAllTags and dump first runs on the local TagManager and then on the backend, and only the
 * backend's result is returned.
 */
package com.meituan.android.common.statistics.tag;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.ipc.IpcBridge;
import com.meituan.android.common.statistics.utils.ProcessChecker;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Map;

import org.json.JSONObject;

public class TagStore implements TagBackend {

    /**
     * Published by getInstance with double-checked locking; volatile stops other threads from
     * seeing a partly built store.
     */
    public static volatile TagStore instance;
    /**
     * Set only in the constructor, so a later change in whether the main process is alive does not
     * switch backends.
     */
    public TagBackend delegate;

    public TagStore() {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            // The bridge is connected in every sub-process, even when the fallback then picks the
            // local backend.
            IpcBridge.Connector.connect();
            // Sub-process: go through IPC unless the fallback applies and the main process is gone
            if (Statistics.isLocalFallbackEnabled() && !ProcessUtils.isMainProcessAlive(Statistics.getContext())) {
                delegate = TagManager.Holder.INSTANCE;
            } else {
                delegate = CameraMoveReason.Holder.INSTANCE;
            }
        } else {
            delegate = TagManager.Holder.INSTANCE;
        }
    }

    public static TagStore getInstance() {
        // The second null check inside the lock keeps two racing first callers from each building
        // a store.
        if (instance == null) {
            synchronized (TagStore.class) {
                if (instance == null) {
                    instance = new TagStore();
                }
            }
        }
        return instance;
    }

    public boolean addTags(String key, Map<String, Object> map) {
        // Stores the tags under a null scope.
        return addTags(null, key, map);
    }

    @Override
    public boolean addTags(final String scope, final String key, final Map<String, Object> map) {
        // In a sub-process the local store is kept in step as well
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.addTags(null, key, map);
        }
        // The caller sees only the backend's answer, not the local copy's.
        return delegate.addTags(scope, key, map);
    }

    public boolean putJson(String key, JSONObject value) {
        // Stores the JSON value under a null scope.
        return putJson(null, key, value);
    }

    @Override
    public boolean containsTag(String scope, String key) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.containsTag(scope, key);
        }
        return delegate.containsTag(scope, key);
    }

    @Override
    public void clear() {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.clear();
        }
        delegate.clear();
    }

    @Override
    public boolean remove(String key) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.remove(key);
        }
        return delegate.remove(key);
    }

    @Override
    public boolean update(String scope, String key, boolean sync) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.update(scope, key, sync);
        }
        return delegate.update(scope, key, sync);
    }

    @Override
    public void commit(String scope) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.commit(scope);
        }
        delegate.commit(scope);
    }

    @Override
    public boolean putJson(String scope, String key, JSONObject value) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.putJson(scope, key, value);
        }
        return delegate.putJson(scope, key, value);
    }

    @Override
    public void touch(String key, String value) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.touch(key, value);
        }
        delegate.touch(key, value);
    }

    public boolean unsetFlag(String key) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            // Passes the key in the scope position with a null key and sync false, the same way
            // for the local store and the backend.
            TagManager.Holder.INSTANCE.update(key, null, false);
        }
        return delegate.update(key, null, false);
    }

    @Override
    public void clear(String scope) {
        if (ProcessChecker.isSubProcess(Statistics.getContext())) {
            TagManager.Holder.INSTANCE.clear(scope);
        }
        delegate.clear(scope);
    }

    @Override
    public Map<String, Object> getTags(String scope) {
        // Reads are served by the backend alone, with no local lookup.
        return delegate.getTags(scope);
    }

    @Override
    public Map<String, Object> getAllTags() {
        return delegate.getAllTags();
    }

    @Override
    public String dump() {
        return delegate.dump();
    }
}

// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): the running engine instances by id.
package com.meituan.android.mrn.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MRNEngineManager {
    private static final MRNEngineManager INSTANCE = new MRNEngineManager();
    private final Map<String, MRNEngineInstance> instances = new ConcurrentHashMap<>();

    public static MRNEngineManager getInstance() {
        return INSTANCE;
    }

    public void putEngineInstance(MRNEngineInstance instance) {
        if (instance != null && instance.getId() != null) {
            instances.put(instance.getId(), instance);
        }
    }

    public MRNEngineInstance getEngineInstance(String id) {
        return id == null ? null : instances.get(id);
    }

    public List<MRNEngineInstance> getEngineInstances() {
        return new ArrayList<>(instances.values());
    }
}

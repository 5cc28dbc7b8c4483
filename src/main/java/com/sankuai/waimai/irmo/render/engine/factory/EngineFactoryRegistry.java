/*
 * Maps integer engine categories to factories in a ConcurrentHashMap, filled with five built-in
 * codes when constructed. The holder class creates the shared instance on the first getInstance
 * call; the constructor stays public, so separate registries can also exist.
 */
package com.sankuai.waimai.irmo.render.engine.factory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * EngineFactory的注册表
 */
public class EngineFactoryRegistry {

    public Map<Integer, EngineFactory> engines;

    public static EngineFactoryRegistry getInstance(){
        return EngineFactoryRegistry.SingletonHolder.get();
    }

    public static final class SingletonHolder {
        public static final EngineFactoryRegistry INSTANCE = new EngineFactoryRegistry();

        public static EngineFactoryRegistry get(){
            return EngineFactoryRegistry.SingletonHolder.INSTANCE;
        }
    }

    public EngineFactoryRegistry(){
        engines = new ConcurrentHashMap<>();
        register(1000, new BasicEngineFactory());
        register(1002, new GyroEngineFactory());
        register(1007, new PlainEngineFactory());
        register(1008, new ExtendedEngineFactory());
        register(1003, new CompactEngineFactory());
    }


    /**
     * Returns null for a category that was never registered.
     */
    public EngineFactory getEngineFactory(int category){
        return engines.get(category);
    }

    /**
     * A repeated category replaces the earlier factory; a null factory makes ConcurrentHashMap
     * throw NullPointerException.
     */
    public void register(int category, EngineFactory engineFactory) {
        engines.put(category, engineFactory);
    }

}

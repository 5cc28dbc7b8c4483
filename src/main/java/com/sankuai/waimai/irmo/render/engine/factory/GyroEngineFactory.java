/*
 * Builds a new GyroEngine from the given config, reporter and options on every call;
 * EngineFactoryRegistry maps category 1002 to this factory.
 */
package com.sankuai.waimai.irmo.render.engine.factory;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.engine.RenderEngine;
import com.sankuai.waimai.irmo.render.engine.gyro.GyroEngine;

public class GyroEngineFactory implements EngineFactory {

    @Override
    public RenderEngine createEngine(RenderConfig config, EffectReporter reporter, RenderOptions options) {
        return new GyroEngine(config, reporter, options);
    }

}

/*
 * Builds a new ExtendedEngine from the given config, reporter and options on every call;
 * EngineFactoryRegistry maps category 1008 to this factory, so that code selects it.
 */
package com.sankuai.waimai.irmo.render.engine.factory;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.engine.ExtendedEngine;
import com.sankuai.waimai.irmo.render.engine.RenderEngine;

public class ExtendedEngineFactory implements EngineFactory {

    @Override
    public RenderEngine createEngine(RenderConfig config, EffectReporter reporter, RenderOptions options) {
        return new ExtendedEngine(config, reporter, options);
    }

}

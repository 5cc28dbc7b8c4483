/*
 * Builds a new CompactEngine from the given config, reporter and options on every call;
 * EngineFactoryRegistry maps category 1003 to this factory, so that code selects it.
 */
package com.sankuai.waimai.irmo.render.engine.factory;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.engine.CompactEngine;
import com.sankuai.waimai.irmo.render.engine.RenderEngine;

public class CompactEngineFactory implements EngineFactory {

    @Override
    public RenderEngine createEngine(RenderConfig config, EffectReporter reporter, RenderOptions options) {
        return new CompactEngine(config, reporter, options);
    }

}

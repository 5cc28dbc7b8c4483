/*
 * Builds a new PlainEngine from the given config, reporter and options on every call;
 * EngineFactoryRegistry maps category 1007 to this factory.
 */
package com.sankuai.waimai.irmo.render.engine.factory;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.engine.PlainEngine;
import com.sankuai.waimai.irmo.render.engine.RenderEngine;

public class PlainEngineFactory implements EngineFactory {

    @Override
    public RenderEngine createEngine(RenderConfig config, EffectReporter reporter, RenderOptions options) {
        return new PlainEngine(config, reporter, options);
    }

}

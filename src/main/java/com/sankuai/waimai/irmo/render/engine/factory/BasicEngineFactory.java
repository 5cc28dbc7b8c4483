/*
 * Builds a new BasicEngine from the given config, reporter and options on every call;
 * EngineFactoryRegistry maps category 1000 to this factory.
 */
package com.sankuai.waimai.irmo.render.engine.factory;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.engine.BasicEngine;
import com.sankuai.waimai.irmo.render.engine.RenderEngine;

public class BasicEngineFactory implements EngineFactory {

    @Override
    public RenderEngine createEngine(RenderConfig config, EffectReporter reporter, RenderOptions options) {
        return new BasicEngine(config, reporter, options);
    }

}

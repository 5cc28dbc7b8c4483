/*
 * Contract the registered factories share: turn a config, reporter and options into one
 * RenderEngine, after EngineFactoryRegistry has picked the factory by category.
 */
package com.sankuai.waimai.irmo.render.engine.factory;

import com.sankuai.waimai.irmo.render.EffectReporter;
import com.sankuai.waimai.irmo.render.RenderConfig;
import com.sankuai.waimai.irmo.render.RenderOptions;
import com.sankuai.waimai.irmo.render.engine.RenderEngine;

/**
 * 创建对应的渲染引擎
 */
public interface EngineFactory {

    RenderEngine createEngine(RenderConfig config, EffectReporter reporter, RenderOptions options);

}

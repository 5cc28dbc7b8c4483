package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;

/**
 * The "result" of the config server's answer (CommonManager.CommonApi.config). Nothing in the app reads its fields.
 */
@Keep
public class Config {
}

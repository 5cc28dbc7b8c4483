/*
 * An empty subclass of PlatformUtils.Base in the preload package.
 */
package com.sankuai.waimai.platform.preload;

import com.sankuai.waimai.platform.utils.PlatformUtils;

public class PreloadBase extends PlatformUtils.Base {
}

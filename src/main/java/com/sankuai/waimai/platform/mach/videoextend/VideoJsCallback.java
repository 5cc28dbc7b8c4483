/*
 * Lets VideoComponentView call a named JS method with an argument list.
 */
package com.sankuai.waimai.platform.mach.videoextend;

import java.util.List;

public interface VideoJsCallback {
    void asyncCallJSMethod(String str, List<Object> list);
}

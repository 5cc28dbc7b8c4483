package com.sankuai.meituan.takeoutnew.debug.core;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * Contract for one debug tool shown in the debug panel.
 */
public interface DevelopmentTool {

    /**
     * App 启动时被调用
     */
    void onAppInit(Application application);

    /**
     * Receives the query parameters of a handled scheme as key-value pairs.
     */
    void onHandleScheme(Map<String, String> queryMap);

    /**
     * 点击该工具对应的入口
     *
     * @param context context
     * @param switchCallback 状态回调
     */
    void click(Context context, SwitchCallback switchCallback);

    /**
     * 开关状态
     *
     * @return true/false
     */
    boolean isSwitchOpen();

}

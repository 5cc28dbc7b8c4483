package com.sankuai.waimai.irmo.render.bean;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * JSON匹配器
 */
public interface JsonMatcher {

    /**
     * 判断指定JSON对象是否匹配
     *
     * @param build JSON对象
     * @return true 通过匹配器, false 匹配失败, 未通过匹配器
     */
    boolean matches(@Nullable JSONObject build);
}

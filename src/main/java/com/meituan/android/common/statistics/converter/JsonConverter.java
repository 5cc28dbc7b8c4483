package com.meituan.android.common.statistics.converter;

import org.json.JSONObject;

/**
 * 事件信息转json 转换器
 */
public interface JsonConverter<T> {

    /**
     * 将事件信息转化成json
     * @param t 事件信息
     * @return  json
     */
    JSONObject toJson(T t);
}

/*
 * Generic response envelope whose only deserialized field is the payload under the JSON key data.
 */
package com.sankuai.meituan.takeoutnew.debug.http.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    public static final long serialVersionUID = -3609488127407956464L;

    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }
}

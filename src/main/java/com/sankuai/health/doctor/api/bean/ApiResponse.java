/*
 * Generic code/msg/data envelope; when built through the no-arg constructor, a missing code stays
 * -1 instead of 0.
 */
package com.sankuai.health.doctor.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public T data;

    public ApiResponse() {
        this.code = -1;
    }
}

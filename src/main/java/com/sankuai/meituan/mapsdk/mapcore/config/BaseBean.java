/*
 * Generic response envelope carrying a status code, a message, a source string and a payload of
 * type T; CommonApi's config calls return it with Config as the payload, and toString joins all
 * four fields into one readable line.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class BaseBean<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public int status;

    @Keep
    public String msg;

    @Keep
    public String source;

    @Keep
    public T result;

    @Keep
    public String getMsg() {
        return msg;
    }

    @Keep
    public T getResult() {
        return result;
    }

    @Keep
    public String getSource() {
        return source;
    }

    @Keep
    public int getStatus() {
        return status;
    }

    @Keep
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Keep
    public void setResult(T result) {
        this.result = result;
    }

    @Keep
    public void setSource(String source) {
        this.source = source;
    }

    @Keep
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // A redirect registered on changeQuickRedirect for this method replaces the generated
        // text; otherwise result is rendered through its own toString, and a null field prints as
        // null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6362429)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6362429);
        }
        return "BaseBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ",source='" + source + '\'' +
                ", result=" + result +
                '}';
    }
}

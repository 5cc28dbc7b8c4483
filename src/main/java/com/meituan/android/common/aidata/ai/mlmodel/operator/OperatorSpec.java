package com.meituan.android.common.aidata.ai.mlmodel.operator;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Name, type and parameter list of one operator, read from JSON.
 */
public class OperatorSpec {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public List<Object> params;
    public String type;

    /**
     * Returns null for null input.
     */
    @Nullable
    public static OperatorSpec fromJson(@Nullable JSONObject jsonObject) {
        Object[] objArr = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9437903)) {
            return (OperatorSpec) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9437903);
        }
        if (jsonObject != null) {
            OperatorSpec operatorSpec = new OperatorSpec();
            // A missing name or type becomes an empty string through optString.
            operatorSpec.name = jsonObject.optString("name");
            operatorSpec.type = jsonObject.optString("type");
            JSONArray optJSONArray = jsonObject.optJSONArray("params");
            // params stays null unless "params" is a JSON array. Elements are copied as raw
            // values, so a JSON null appears as JSONObject.NULL.
            if (optJSONArray != null) {
                operatorSpec.params = new ArrayList();
                int length = optJSONArray.length();
                for (int i = 0; i < length; i++) {
                    operatorSpec.params.add(optJSONArray.opt(i));
                }
            }
            return operatorSpec;
        }
        return null;
    }
}

/*
 * Walks a JSON object, nested objects included, and replaces string values written as ${uri:name}
 * or ${global:name} with values looked up through a PlaceholderResolver. fillUriPlaceholders finds
 * the candidates and supplies a resolver backed by the Uri's query parameters. fillPlaceholder
 * parses one placeholder and tries each '|'-separated name in order. If none resolves, it falls
 * back to a default written as the last name's "=value" part, which splitKeyValue extracts. With
 * no match and no default, the key is removed through the caller's iterator.
 */
package com.sankuai.health.doctor.bridge.network;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * uri变量替换, 用于从scheme参数中的spec中获取值，目前支持从uri中获取数据
 */
public final class UriPlaceholderFiller {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 切分key=value格式字符串数组, 最多只支持一个切分，例如a=b, 切分数组最后一个，如果切割为 [aa, bb] 返回"bb"
     *
     * @param separatedStr 待切分字符串数组
     * @return 切分后数组的最后一个
     */
    public static String splitKeyValue(String[] separatedStr) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{separatedStr}, null, changeQuickRedirect, 2382607)) {
            return (String) PatchProxy.accessDispatch(new Object[]{separatedStr}, null, changeQuickRedirect, 2382607);
        }
        if (separatedStr == null || separatedStr.length == 0) {
            return null;
        }
        // Only the last element can carry a default. For example, ["id","uid=7"] returns "7" and
        // rewrites the array to ["id","uid"], so the lookup loop sees bare names.
        String defVal = separatedStr[separatedStr.length - 1];
        if (defVal == null || "".equals(defVal)) {
            return null;
        }
        if (!defVal.contains("=")) {
            return null;
        }
        String[] strs = defVal.split("=");
        if (strs.length == 0) {
            return null;
        }
        separatedStr[separatedStr.length - 1] = strs[0];
        // "uid=" splits to just ["uid"], so its default is an empty string; "a=b=c" returns "c"
        // and keeps "a" as the name.
        if (strs.length == 1) {
            return "";
        }
        return strs[strs.length - 1];
    }


    /**
     * 填充占位字符串
     *
     * @param json        待填充的json对象
     * @param key         json对象key
     * @param placeholder 占位符${location:key}, location取值uri或者global, 当前跟uri中获取key中的参数
     */
    public static void fillPlaceholder(JSONObject json,
                                        Iterator<String> keys,
                                        String key,
                                        String placeholder,
                                 @NonNull PlaceholderResolver resolver) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{json, keys, key, placeholder, resolver}, null, changeQuickRedirect, 11949932)) {
            PatchProxy.accessDispatch(new Object[]{json, keys, key, placeholder, resolver}, null, changeQuickRedirect, 11949932);
            return;
        }
        // All spaces are stripped, including those inside a default value, so "${ uri : id }"
        // becomes "${uri:id}" before the substring cuts off "${" and "}".
        placeholder = placeholder.replace(" ", "");
        // Only the text after the first ':' and before any second ':' is used as the name list.
        String[] placeholderArr = placeholder.substring(2, placeholder.length() - 1).split(":");
        if (placeholderArr.length < 2) {
            return;
        }
        if (placeholderArr[1] == null || "".equals(placeholderArr[1])) {
            return;
        }
        String[] keyNames = placeholderArr[1].split("\\|");
        if (keyNames.length == 0) {
            return;
        }
        //最后一个是默认值，存在这个默认值，在找不到的时候，赋值为默认值
        String def = splitKeyValue(keyNames);

        String value = null;
        for (String keyName : keyNames) {
            // Names are tried left to right, and the first non-null answer wins, even an empty
            // string.
            value = resolver.resolve(placeholderArr[0], keyName);
            //找到即退出
            if (value != null) {
                break;
            }
        }
        if (value != null) {
            json.put(key, value);
        } else {
            if (def != null) {
                json.put(key, def);
            } else {
                if (json.has(key)) {
                    // The caller must pass the iterator currently positioned on key; the has check
                    // skips removal when key is absent.
                    keys.remove();
                }
            }
        }
    }

    public static void fillUriPlaceholders(JSONObject json, final Uri uri) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{json, uri}, null, changeQuickRedirect, 4520450)) {
            PatchProxy.accessDispatch(new Object[]{json, uri}, null, changeQuickRedirect, 4520450);
            return;
        }
        if (json == null) {
            return;
        }
        if (uri == null) {
            return;
        }

        Iterator<String> keys = json.keys();
        if (keys == null) {
            return;
        }

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value == null) {
                continue;
            }
            if (value instanceof JSONObject) {
                // Nested objects are filled with the same uri, but values inside arrays are not
                // visited.
                fillUriPlaceholders((JSONObject) value, uri);
            } else if (value instanceof String) {
                String str = (String) value;
                // The whole string must be a single uri or global placeholder, so "id=${uri:id}"
                // is left unchanged.
                if (Pattern.matches("^\\$\\{\\s*(uri|global)\\s*:\\s*.+\\s*\\}$", str)) {
                    fillPlaceholder(json, keys, key, str, new PlaceholderResolver() {
                        @Override
                        public String resolve(String location, String keyName) {
                            if ("uri".equals(location)) {
                                // A missing query parameter gives null, so the next name or the
                                // default is tried.
                                return uri.getQueryParameter(keyName);
                            } else if ("global".equals(location)) {
                                //暂不支持从全局配置参数获取
                                return "";
                            }
                            return null;
                        }
                    });
                }
            }
        }
    }

    public interface PlaceholderResolver {
        /**
         * 解决占位符[value]在location作用域为变量
         *
         * @param location 变量作用域，例如可能的取值uri或global
         * @param value    变量值，需要替换的值，例如"id"，如果变量作用域为uri，则获取uri路径参数中的id
         * @return
         */
        String resolve(String location, String value);
    }
}

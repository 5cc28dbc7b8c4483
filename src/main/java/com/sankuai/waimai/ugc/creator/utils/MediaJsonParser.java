/*
 * Turns a JSON array string into MediaData objects with Gson. The class for each element is chosen
 * by reading its mediaType first, because Gson cannot choose a subclass by itself.
 */
package com.sankuai.waimai.ugc.creator.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaData;
import com.sankuai.waimai.ugc.creator.entity.inner.VideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array of media, each object with MediaData's field names; mediaType 2 gives a VideoData, any other an
 * ImageData. Empty or unreadable text gives an empty list.
 */
public final class MediaJsonParser {
    private MediaJsonParser() {
    }

    public static List<MediaData> parseMediaList(String json) {
        List<MediaData> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            Gson gson = new Gson();
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                JsonObject object = element.getAsJsonObject();
                // A missing mediaType counts as an image. A mediaType that is not a number throws,
                // which ends the whole parse.
                boolean video = object.has("mediaType") && object.get("mediaType").getAsInt() == MediaData.TYPE_VIDEO;
                list.add(gson.fromJson(object, video ? VideoData.class : ImageData.class));
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
            // All or nothing: one bad element, or text that is not an array, empties the whole
            // list, including entries already read.
            list.clear();
        }
        return list;
    }
}

/*
 * Turns a Gson-mapped photo into an ImageData. When edit info is present, url, localPath and
 * extraFlags come from the edit info's raw fields; otherwise they come from uploadUrl and the
 * image path. The remaining fields are copied the same way in both cases.
 */
package com.sankuai.waimai.ugc.creator.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.widgets.tag.TagData;

import java.util.ArrayList;

public class PhotoItem {
    @SerializedName("imagePath")
    public String imagePath;
    @SerializedName("uploadUrl")
    public String uploadUrl;
    @SerializedName("picTag")
    public ArrayList<TagData> picTag;
    @SerializedName("localIdentifier")
    public String localIdentifier;
    @SerializedName("imageEditInfo")
    public ImageEditInfo imageEditInfo;


    public ImageData toImageData() {
        ImageData data = new ImageData();

        if (imageEditInfo != null) {
            data.url = imageEditInfo.rawUrl;
            data.localPath = imageEditInfo.rawPath;
            data.extraFlags = imageEditInfo.rawSource;
        } else {
            data.url = uploadUrl;
            // A null or empty imagePath falls back to localIdentifier; for example, imagePath null
            // and localIdentifier "abc" give localPath "abc".
            data.localPath = TextUtils.isEmpty(imagePath) ? localIdentifier : imagePath;
        }
        data.uploadUrl = uploadUrl;

        // path uses this fallback whether or not edit info exists, unlike localPath, which takes
        // rawPath when edit info is set.
        data.path = TextUtils.isEmpty(imagePath) ? localIdentifier : imagePath;
        // The tag list and edit info are shared by reference, not copied.
        data.tags = picTag;
        data.editInfo = imageEditInfo;

        return data;
    }
}

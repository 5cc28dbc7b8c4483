/*
 * Records how an image was edited: its raw source, local path and URL, a crop bounds ratio and a
 * float matrix. It can travel through an Android Parcel, be mapped by Gson under the named keys,
 * or go through Java serialization. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, with the matrix sent as a length followed by the array.
 */
package com.sankuai.waimai.ugc.creator.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageEditInfo implements Parcelable, Serializable {
    @SerializedName("rawSource")
    public int rawSource;
    @SerializedName("rawPath")
    public String rawPath;
    @SerializedName("rawUrl")
    public String rawUrl;
    @SerializedName("cropBoundsRatio")
    public float cropBoundsRatio;
    @SerializedName("matrixValues")
    public float[] matrixValues;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rawSource);
        dest.writeString(rawPath);
        dest.writeString(rawUrl);
        dest.writeFloat(cropBoundsRatio);
        // A null matrix and an empty matrix are both written as length 0, so reading either back
        // gives a null matrixValues.
        if (null != matrixValues && matrixValues.length > 0) {
            dest.writeInt(matrixValues.length);
            dest.writeFloatArray(matrixValues);
        } else {
            // the reader always expects a length
            dest.writeInt(0);
        }
    }

    public static final Creator<ImageEditInfo> CREATOR = new Creator<ImageEditInfo>() {
        @Override
        public ImageEditInfo createFromParcel(Parcel in) {
            return new ImageEditInfo(in);
        }

        @Override
        public ImageEditInfo[] newArray(int size) {
            return new ImageEditInfo[size];
        }
    };

    public ImageEditInfo(Parcel in) {
        rawSource = in.readInt();
        rawPath = in.readString();
        rawUrl = in.readString();
        cropBoundsRatio = in.readFloat();
        // The length written by writeToParcel sizes the array; for example, 9 values give len 9
        // and a 9-element array, while 0 leaves matrixValues null.
        int len = in.readInt();
        if(len > 0) {
            matrixValues = new float[len];
            in.readFloatArray(matrixValues);
        }
    }

    /**
     * No-argument constructor for Gson and direct use; all fields keep their Java defaults.
     */
    public ImageEditInfo() {

    }
}

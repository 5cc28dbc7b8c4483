/*
 * Wraps a Bitmap with an id, its width and height read once at construction, and a rotation flag,
 * and makes the bundle Parcelable. The getters return these stored values, not the bitmap's
 * current size. Equality and hashing use only the bitmap and the id. The order of writes in
 * writeToParcel must match the order of reads in the Parcel constructor. Errors in construction
 * and parceling go to SdkExceptionHandler instead of being thrown, so the fields keep their
 * defaults.
 */
package com.meituan.mtmap.rendersdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * 为Marker准备的位图描述类
 */
@Deprecated
public class BitmapDescriptor implements Parcelable {
    public Bitmap mBitmap;
    public String mId;
    public int mWidth;
    public int mHeight;
    public boolean hasRotated;

    /**
     * 构建方法
     *
     * @param id     唯一标识
     * @param bitmap 对应的Bitmap位图
     */
    public BitmapDescriptor(@NonNull String id, @NonNull Bitmap bitmap) {
        // Defaults are set before the try so that if reading the size throws, for example on a
        // null bitmap, the id and bitmap are already assigned and the size stays 0x0.
        mWidth = 0;
        mHeight = 0;
        hasRotated = false;

        try {
            mId = id;
            mBitmap = bitmap;
            mWidth = mBitmap.getWidth();
            mHeight = mBitmap.getHeight();
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }

    }

    public boolean isHasRotated() {
        return hasRotated;
    }

    public void setHasRotated(boolean hasRotated) {
        this.hasRotated = hasRotated;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        BitmapDescriptor that = (BitmapDescriptor) obj;
        // Width, height and hasRotated are not compared, so descriptors differing only in those
        // fields are equal.
        if (!mBitmap.equals(that.mBitmap))
            return false;
        return mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Null fields hash as 0; for example, a bitmap hash of 7 and an id hash of 3 give 31*7+3 =
        // 220.
        result = 31 * result + (mBitmap != null ? mBitmap.hashCode() : 0);
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        return result;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        try {
            out.writeParcelable(this.mBitmap, flags);
            out.writeString(this.mId);
            out.writeInt(this.mWidth);
            out.writeInt(this.mHeight);
            // The flag is stored as 1 or 0, and reading treats only 1 as true.
            out.writeInt(this.hasRotated ? 1 : 0);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }

    }

    public static final Creator<BitmapDescriptor> CREATOR = new Creator<BitmapDescriptor>() {
        @Override
        public BitmapDescriptor createFromParcel(Parcel source) {
            return new BitmapDescriptor(source);
        }

        @Override
        public BitmapDescriptor[] newArray(int size) {
            try {
                return new BitmapDescriptor[size];
            } catch (Throwable e) {
                SdkExceptionHandler.handleException(e);
                // On failure, an empty array is returned instead of one of the requested size.
                return new BitmapDescriptor[0];
            }
        }
    };

    public BitmapDescriptor(Parcel in) {
        // If a read fails partway, every field not yet read keeps these defaults.
        this.mBitmap = null;
        this.mId = "";
        this.mWidth = 0;
        this.mHeight = 0;
        this.hasRotated = false;

        try {
            this.mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
            this.mId = in.readString();
            this.mWidth = in.readInt();
            this.mHeight = in.readInt();
            this.hasRotated = in.readInt() == 1;
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }

    }

    /**
     * 获取位图
     *
     * @return 该描述类对应的位图
     */
    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    /**
     * 获取位图的高度
     *
     * @return 该描述类对应的位图的高度
     */
    public int getHeight() {
        return this.mHeight;
    }

    /**
     * 获取位图标识
     *
     * @return 该描述类的唯一标识
     */
    public String getId() {
        return this.mId;
    }

    /**
     * 获取位图的宽度
     *
     * @return 该描述类对应的位图的宽度
     */
    public int getWidth() {
        return this.mWidth;
    }
}

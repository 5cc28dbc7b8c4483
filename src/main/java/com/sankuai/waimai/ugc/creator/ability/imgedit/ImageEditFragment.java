/*
 * Provides image editing as a fragment that hands its work to an ImageEditPresenter. newInstance
 * puts the image list and the current position into the argument bundle under input_media_data and
 * media_position. createPresenter builds the presenter and stores it in a field. applyEdit and
 * setEditedBitmap forward to that field, so they only work after createPresenter has run. Every
 * method first offers the call to PatchProxy and runs its own body only when PatchProxy does not
 * take it.
 */
package com.sankuai.waimai.ugc.creator.ability.imgedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.framework.BaseFragment;
import com.sankuai.waimai.ugc.creator.framework.BasePresenter;

import java.util.ArrayList;

/**
 * 图片编辑fragment
 */
public class ImageEditFragment extends BaseFragment {

    /**
     * Static and shared by every instance and the factory, and every PatchProxy check here reads
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in createPresenter and null before that.
     */
    public ImageEditPresenter presenter;

    /**
     * @param inputData 编辑前图片
     * @param position  当前图片位置
     * @return 带参数的新fragment
     */
    public static ImageEditFragment newInstance(ArrayList<ImageData> inputData,
                                                int position) {
        Object[] objArr = {inputData, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this check passes, the dispatched result replaces the whole factory body, and the
        // target is null because the method is static.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14750202)) {
            return (ImageEditFragment) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect2, 14750202);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("input_media_data", inputData);
        bundle.putInt("media_position", position);
        ImageEditFragment fragment = new ImageEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 715979)) {
            return (BasePresenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    715979);
        }
        // Stored as well as returned so that applyEdit and setEditedBitmap can reach the
        // presenter.
        presenter = new ImageEditPresenter(this);
        return presenter;
    }

    public void applyEdit() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12317287)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12317287);
        } else {
            // Fails with NullPointerException if createPresenter has not run yet.
            this.presenter.applyEdit();
        }
    }

    public void setEditedBitmap(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7662452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7662452);
        } else {
            this.presenter.setEditedBitmap(bitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 442541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 442541);
            // This return skips the superclass handler whenever the call has been dispatched.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

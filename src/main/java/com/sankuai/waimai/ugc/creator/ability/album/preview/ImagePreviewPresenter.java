/*
 * Builds the preview screen. It inflates the layout and takes the image list from the hosting
 * activity's intent. ImagePagerAdapter then gives the pager one page per image, and the pager
 * moves to the starting page.
 */
package com.sankuai.waimai.ugc.creator.ability.album.preview;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.framework.CreatorPresenter;

import java.util.ArrayList;

/**
 * Pages through the images the page was started with ("input_media_data"), opening at "first_media_index".
 */
public class ImagePreviewPresenter extends CreatorPresenter {
    public ViewPager pager;

    public ImagePreviewPresenter(ImagePreviewFragment fragment) {
        super(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.wm_ugc_media_album_preview_fragment, container, false);
        // The list comes from the activity's intent, while the start index comes from the
        // fragment's arguments, so the two are supplied separately.
        ArrayList<ImageData> images = fragment.getActivity().getIntent().getParcelableArrayListExtra("input_media_data");
        pager = (ViewPager) view.findViewById(CreatorViewIds.vp_photos);
        // The child fragment manager is used because the pages are fragments nested inside this
        // presenter's fragment.
        pager.setAdapter(new ImagePagerAdapter(fragment.getChildFragmentManager(),
                images == null ? new ArrayList<ImageData>() : images));
        // Without arguments, or without the key, the pager opens at page 0.
        pager.setCurrentItem(fragment.getArguments() == null ? 0 : fragment.getArguments().getInt("first_media_index"));
        return view;
    }
}

/*
 * Shows one image file as a page of the preview pager. newInstance packs the ImageData into the
 * arguments under "image". onCreateView unpacks it and loads the file with Picasso into a
 * zoomable, fit-centered PhotoView.
 */
package com.sankuai.waimai.ugc.creator.ability.album.preview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the image preview: the image, zoomable.
 */
public class ImageItemFragment extends Fragment {

    /**
     * Create pages through this method: onCreateView calls getArguments() without a null check, so
     * a fragment built with the bare constructor throws there.
     */
    public static ImageItemFragment newInstance(ImageData image) {
        ImageItemFragment fragment = new ImageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("image", image);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PhotoView photoView = new PhotoView(getContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageData image = getArguments().getParcelable("image");
        // With no image or no path, the page is an empty PhotoView rather than an error.
        if (image != null && image.path != null) {
            Picasso.with(getContext()).load(new File(image.path)).into(photoView);
        }
        return photoView;
    }
}

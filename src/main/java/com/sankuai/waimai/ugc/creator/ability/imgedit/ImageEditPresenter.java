/*
 * Drives the image editor. onCreateView picks one image out of the fragment's arguments and loads
 * its file. setEditedBitmap shows and keeps each new edit result, and applyEdit saves the last one
 * before reporting. onCreateView must run first, since both other methods use the fields it sets.
 */
package com.sankuai.waimai.ugc.creator.ability.imgedit;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.framework.BasePresenter;
import com.sankuai.waimai.ugc.creator.utils.ImageFileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the image at "media_position" of "input_media_data"; applyEdit saves the edited bitmap as that image's new
 * file and hands the image to the host (its activity or parent fragment) when it is an ImageDataListener.
 */
public class ImageEditPresenter extends BasePresenter {
    public ImageData image;
    public int position;
    public ImageView imageView;
    public Bitmap editedBitmap;

    public ImageEditPresenter(ImageEditFragment fragment) {
        super(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.wm_ugc_image_edit_block, container, false);
        imageView = (ImageView) view.findViewById(CreatorViewIds.image_editor_image_view);
        // Neither the list nor the position is checked: missing arguments or a position outside
        // the list throw here.
        ArrayList<ImageData> images = fragment.getArguments().getParcelableArrayList("input_media_data");
        position = fragment.getArguments().getInt("media_position");
        image = images.get(position);
        // A null path leaves the view empty until setEditedBitmap supplies a bitmap.
        if (image.path != null) {
            Picasso.with(fragment.getContext()).load(new File(image.path)).into(imageView);
        }
        return view;
    }

    public void setEditedBitmap(Bitmap bitmap) {
        editedBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void applyEdit() {
        // With no edit made, the image is reported unchanged, with its old path.
        if (editedBitmap != null) {
            image.path = ImageFileUtils.saveBitmap(editedBitmap, 100);
            // The info is re-read from the new file so that it describes the edited bitmap, not
            // the original.
            image.imageInfo = ImageFileUtils.readImageInfo(image.path);
        }
        // A parent fragment takes precedence over the activity; if the chosen host is not an
        // ImageDataListener, nothing is reported.
        Object host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        if (host instanceof ImageDataListener) {
            ((ImageDataListener) host).onImageDataSelected(image, position);
        }
    }
}

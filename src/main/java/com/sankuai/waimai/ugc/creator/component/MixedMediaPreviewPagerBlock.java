/*
 * Shows a list of images and videos as swipeable pages, one MediaData item per page. The outer
 * block builds a ViewPager with a FragmentStatePagerAdapter whose pages are
 * MixedMediaPreviewFragment instances, each holding a MixedMediaPreviewFragmentBlock. Each page
 * gets its position, the starting position and its MediaData through the fragment arguments
 * bundle, which readArguments reads back. When a page is selected, the outer block sends a 1-based
 * index and the list size to the VolumeHandler, and it shows the mute button only on video pages.
 * Video playback follows the fragment's visibility: it prepares when shown, stops when hidden, and
 * is released when the page view is destroyed or rebuilt.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.ViewUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.ugc.components.video.WMVideoPlayerView;
import com.sankuai.waimai.ugc.creator.ColorIds;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaData;
import com.sankuai.waimai.ugc.creator.entity.inner.VideoData;
import com.sankuai.waimai.ugc.creator.framework.BaseBlock;
import com.sankuai.waimai.ugc.creator.framework.BlockFragment;
import com.sankuai.waimai.ugc.creator.handler.VolumeHandler;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 混合预览
 */
public class MixedMediaPreviewPagerBlock extends BaseComponent {
    /**
     * Used by every PatchProxy.isSupport check in the outer class. A successful check hands the
     * call to PatchProxy.accessDispatch and skips the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same list object is passed to the adapter, so the page count and the isVideoPosition
     * checks read one shared list.
     */
    public List<MediaData> mediaList;
    /**
     * The page shown first. It is also passed down to each page, so only the video at this index
     * is created with play set to true.
     */
    public int initialPosition;
    public ViewPager pager;

    public MixedMediaPreviewPagerBlock(List<MediaData> mediaList, int initialPosition) {
        if (PatchProxy.isSupport(new Object[]{mediaList, new Integer(initialPosition)}, this, changeQuickRedirect, 2506214)) {
            PatchProxy.accessDispatch(new Object[]{mediaList, new Integer(initialPosition)}, this, changeQuickRedirect, 2506214);
            return;
        }
        this.mediaList = mediaList;
        this.initialPosition = initialPosition;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 5838675)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 5838675);
        }
        return inflater.inflate(LayoutIds.wm_ugc_creator_mixed_media_preview_pager_block, container, false);
    }

    @Override
    public void bindViews(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15736643)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15736643);
            return;
        }
        pager = (ViewPager) findViewById(CreatorViewIds.vp_mixed_media_preview);
        // Keeps one page alive on each side of the current one, so at most three pages, and so
        // three video players, exist at a time.
        pager.setOffscreenPageLimit(1);
        MediaPagerAdapter adapter = new MediaPagerAdapter(getFragmentManager(), mediaList, initialPosition);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null or empty list gives no indicator or mute update.
                if (!CollectionUtils.isNotEmpty(mediaList)) return;
                //设置索引
                getHandler(VolumeHandler.class).updateIndicator(position + 1, mediaList.size());
                //设置静音按钮
                getHandler(VolumeHandler.class).setMuteButtonVisibility(isVideoPosition(position) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected when the item does not change, for example when
        // initialPosition is 0. The next line therefore sets the mute button for the starting page
        // directly.
        pager.setCurrentItem(initialPosition);
        getHandler(VolumeHandler.class).setMuteButtonVisibility(isVideoPosition(initialPosition) ? View.VISIBLE : View.GONE);
    }

    public final boolean isVideoPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15087657)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15087657);
        }
        // For a non-empty list, position must lie in [0, size) or get throws. For example, with
        // [image, video], position 1 returns true and position 0 returns false.
        return CollectionUtils.isNotEmpty(mediaList) && mediaList.get(position) instanceof VideoData;
    }

    @NonNull
    @Override
    public String getBlockName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16300149)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16300149);
        }
        return "MixedMediaPreviewPagerBlock";
    }

    /**
     * Creates each page's fragment on demand. FragmentStatePagerAdapter destroys fragments that
     * move out of the offscreen range and saves their state.
     */
    public static class MediaPagerAdapter extends FragmentStatePagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<MediaData> mediaList;
        public int initialPosition;

        public MediaPagerAdapter(FragmentManager fm, List<MediaData> mediaList, int initialPosition) {
            super(fm);
            if (PatchProxy.isSupport(new Object[]{fm, mediaList, new Integer(initialPosition)}, this, changeQuickRedirect, 5329022)) {
                PatchProxy.accessDispatch(new Object[]{fm, mediaList, new Integer(initialPosition)}, this, changeQuickRedirect, 5329022);
                return;
            }
            this.mediaList = mediaList;
            this.initialPosition = initialPosition;
        }

        @Override
        public Fragment getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15930846)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15930846);
            }
            // Builds a new fragment for every call. The item goes into a Bundle, so each MediaData
            // must be Parcelable.
            return MixedMediaPreviewFragment.newInstance(position, initialPosition, mediaList.get(position));
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11717437)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11717437);
            }
            // A null or empty list gives zero pages instead of throwing.
            return CollectionUtils.isEmpty(mediaList) ? 0 : mediaList.size();
        }

    }

    /**
     * Links BlockFragment visibility events to the page's block, which starts and stops video.
     */
    public static class MixedMediaPreviewFragment extends BlockFragment {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MixedMediaPreviewFragmentBlock block;

        @Override
        public BaseBlock createBlock() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13798308)) {
                return (BaseBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13798308);
            }
            // Keeps the block it creates so that later onVisibilityChanged calls can reach it.
            block = new MixedMediaPreviewFragmentBlock(this);
            return block;
        }

        /**
         * The keys "position", "mediaData" and "initialPos" must match the keys that
         * MixedMediaPreviewFragmentBlock.readArguments reads.
         */
        public static MixedMediaPreviewFragment newInstance(int position, int initialPos, MediaData mediaData) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(initialPos), mediaData}, null, changeQuickRedirect, 1443755)) {
                return (MixedMediaPreviewFragment) PatchProxy.accessDispatch(new Object[]{new Integer(position), new Integer(initialPos), mediaData}, null, changeQuickRedirect, 1443755);
            }
            MixedMediaPreviewFragment fragment = new MixedMediaPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putParcelable("mediaData", mediaData);
            bundle.putInt("initialPos", initialPos);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2859065)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2859065);
                return;
            }
            // The block stays null until createBlock runs, so visibility events that arrive
            // earlier are dropped.
            if (block != null) {
                block.onVisibilityChanged(visible);
            }
        }
    }

    public static class MixedMediaPreviewFragmentBlock extends BaseComponent {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PhotoView photoView;
        public WMVideoPlayerView videoPlayer;
        public MediaData mediaData;
        /**
         * This page's index in the pager, read from the arguments.
         */
        public int position;
        public int initialPosition;

        @Override
        public void readArguments(@NonNull Intent intent) {
            if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 13031069)) {
                PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 13031069);
                return;
            }
            // Requires a fragment built by newInstance. Without arguments the bundle is null and
            // the next line throws.
            Bundle bundle = getFragment().getArguments();
            position = bundle.getInt("position");
            mediaData = (MediaData) bundle.getParcelable("mediaData");
            initialPosition = bundle.getInt("initialPos");
        }

        public MixedMediaPreviewFragmentBlock(Fragment fragment) {
            super(fragment);
            if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, 14303474)) {
                PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, 14303474);
            }
        }

        @Nullable
        @Override
        public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
            if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 5889398)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 5889398);
            }
            // Releases any player from an earlier view before building a new one, so rebuilding
            // the view does not leave an old player alive.
            releaseVideo();
            if (mediaData instanceof ImageData) {
                photoView = createImageView(((ImageData) mediaData));
                return photoView;
            } else if (mediaData instanceof VideoData) {
                // Autoplays only on the starting page. For example, with initialPosition 2, page 2
                // gets play true and page 3 gets false.
                videoPlayer = createVideoView(((VideoData) mediaData), initialPosition == position);
                return videoPlayer;
            }
            // Any other MediaData type gets an empty placeholder view, so the page still has
            // content.
            return new View(getContext());
        }

        @Override
        public void onDestroyView() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14550310)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14550310);
                return;
            }
            super.onDestroyView();
            // Releasing here frees the player when the pager destroys this page's view, and it
            // clears the fields so later visibility events are ignored.
            releaseVideo();
        }

        /**
         * 可见时准备播放视频，不可见时停止
         */
        public void onVisibilityChanged(boolean visible) {
            if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2388698)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2388698);
                return;
            }
            Logger.log("MixedMediaPreviewFragment", "onVisibilityChanged,visible=" + visible);
            if (null != videoPlayer) {
                if (visible) {
                    // Image pages have no player, so visibility changes have no effect for them.
                    videoPlayer.prepare();
                } else {
                    videoPlayer.stop();
                }
            }
        }

        public final void releaseVideo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 860532)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 860532);
                return;
            }
            if (videoPlayer != null) {
                videoPlayer.release();
                // Setting the field to null stops a second release and makes onVisibilityChanged
                // skip this page until a new player is created.
                videoPlayer = null;
            }
            photoView = null;
        }


        public final WMVideoPlayerView createVideoView(VideoData data, boolean play) {
            if (PatchProxy.isSupport(new Object[]{data, new Byte(play ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8243498)) {
                return (WMVideoPlayerView) PatchProxy.accessDispatch(new Object[]{data, new Byte(play ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8243498);
            }
            // The control block is built from the mediaData field. When called from createView,
            // this is the same object as data.
            PoiVideoPlayBlock videoPlayBlock = new PoiVideoPlayBlock(((VideoData) mediaData), play);
            // Registers the control block as a child of this block, and it also becomes the
            // player's control panel.
            addBlock(videoPlayBlock);
            WMVideoPlayerView videoPlayer = new WMVideoPlayerView(getContext());
            videoPlayer.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.wm_ugc_media_bg));
            videoPlayer.setVideoUrl(data.path);
            videoPlayer.setDisplayMode(0);
            videoPlayer.setControlPanel(videoPlayBlock);
            return videoPlayer;
        }

        public final PhotoView createImageView(ImageData data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14192562)) {
                return (PhotoView) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14192562);
            }
            PhotoView photoView = new PhotoView(getContext());
            photoView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.wm_ugc_media_bg));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewUtils.setLayoutSize(photoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Picasso loads the image asynchronously into the view, which shows the media
            // background colour until the image arrives.
            Picasso.with(getContext()).load(data.path).into(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View v, float x, float y) {
                    // Tapping the image closes the whole preview activity. The null check covers a
                    // fragment that is no longer attached.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            return photoView;
        }

        @NonNull
        @Override
        public String getBlockName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6562044)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6562044);
            }
            return "MixedMediaPreviewFragmentBlock";
        }
    }

}

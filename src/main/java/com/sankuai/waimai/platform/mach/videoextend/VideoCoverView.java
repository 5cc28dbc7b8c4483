/*
 * Builds an overlay from an inflated layout that shows a cover image, the remaining play time and
 * a mute toggle, and acts as the player's listener and control panel. bindVideoInfo reads
 * VideoInfo to decide which of the three pieces show and loads the cover image, while setPlayer
 * supplies the player that the mute button acts on. Progress callbacks rewrite the time text
 * through formatDuration. State callbacks hide the cover while the player reports state 3 and show
 * it for other states. The flags bindVideoInfo sets gate later icon and cover updates: until it
 * runs they are false and those updates do nothing.
 */
package com.sankuai.waimai.platform.mach.videoextend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.roodesign.resfetcher.runtime.ResourceFetcher;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.platform.PlatformDrawables;
import com.sankuai.waimai.platform.PlatformViewIds;
import com.sankuai.waimai.platform.PlatformResIds;
import com.sankuai.waimai.ugc.components.video.VideoPlayerListener;
import com.sankuai.waimai.ugc.components.video.VideoPlayer;
import com.sankuai.waimai.ugc.components.video.VideoPlayerState;

import java.util.Formatter;
import java.util.Locale;

public class VideoCoverView implements VideoPlayerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True when VideoInfo does not hide the cover; onPlayStateChanged changes the cover only while
     * this is set.
     */
    public boolean hasCover;

    public ImageView muteButton;
    /**
     * Set through setPlayer; while null, taps on the mute button do nothing.
     */
    public VideoPlayer player;
    public ImageView coverImage;
    public boolean positionVisible;
    /**
     * updateMuteIcon does nothing while this is false, so the icon is set only for a shown button.
     */
    public boolean muteVisible;
    public TextView positionText;
    public View rootView;

    public VideoCoverView(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, accessDispatch runs it instead
        // and the body is skipped; most methods here share this guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10556184)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10556184);
            return;
        }
        this.hasCover = false;
        this.positionVisible = false;
        this.muteVisible = false;
        initViews(context);
    }

    // Formats milliseconds as m:ss, or h:mm:ss when at least one hour.
    public static String formatDuration(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2274156)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2274156);
        }
        // Zero, negative values, and one day (86,400,000 ms) or more all give "0:00".
        if (j <= 0 || j >= 86400000) {
            return "0:00";
        }
        // Worked example: 3,725,000 ms is 3725 s, giving 5 seconds, 2 minutes and 1 hour,
        // formatted "1:02:05"; 65,000 ms has no hours and gives "1:05".
        long j2 = j / 1000;
        long j3 = j2 % 60;
        long j4 = (j2 / 60) % 60;
        long j5 = j2 / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        if (j5 > 0) {
            return formatter.format("%d:%02d:%02d", new Object[]{Long.valueOf(j5), Long.valueOf(j4), Long.valueOf(j3)}).toString();
        }
        return formatter.format("%01d:%02d", new Object[]{Long.valueOf(j4), Long.valueOf(j3)}).toString();
    }

    public final void initViews(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12705952)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12705952);
            return;
        }
        // Inflated without attaching to a parent; the three child views are looked up once, and
        // later methods check each for null before use.
        View inflate = LayoutInflater.from(context).inflate(PlatformResIds.video_player_cover_layout, (ViewGroup) null, false);
        this.rootView = inflate;
        this.coverImage = (ImageView) inflate.findViewById(PlatformViewIds.iv_video_bottom);
        this.positionText = (TextView) this.rootView.findViewById(PlatformViewIds.play_position);
        ImageView imageView = (ImageView) this.rootView.findViewById(PlatformViewIds.mute_btn);
        this.muteButton = imageView;
        // Until setPlayer supplies a player, a tap does nothing. The player's mute state is
        // flipped first, and the icon then follows the new value.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoCoverView.this.player != null) {
                    boolean z = !VideoCoverView.this.player.isMute();
                    VideoCoverView.this.player.setMute(z);
                    VideoCoverView.this.updateMuteIcon(z);
                }
            }
        });
    }

    /**
     * Returns the inflated root so whoever holds this listener can display the overlay.
     */
    @Override
    public View getView() {
        return this.rootView;
    }

    public void bindVideoInfo(@NonNull Context context, VideoInfo videoInfo) {
        Object[] objArr = {context, videoInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3759062)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3759062);
        } else if (videoInfo != null) {
            // The flags are stored before updateMuteIcon runs at the end, since that method reads
            // muteVisible.
            this.hasCover = !videoInfo.hideCover;
            this.positionVisible = videoInfo.showPlayPosition;
            this.muteVisible = videoInfo.showMuteButton;
            ImageView imageView = this.coverImage;
            if (imageView != null) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                imageView.setVisibility(this.hasCover ? 0 : 8);
                if (this.hasCover) {
                    // The cover loads from coverUrl with center-crop, showing the same placeholder
                    // drawable while loading and on error.
                    ImageConfig.Builder builder = ImageLoader.getInstance().with(context);
                    builder.placeholder(PlatformDrawables.wm_page_bg_bid_banner_item_place_holder_without_title).error(PlatformDrawables.wm_page_bg_bid_banner_item_place_holder_without_title).centerCrop()
                            .load(videoInfo.coverUrl).into(this.coverImage);
                }
            }
            TextView textView = this.positionText;
            if (textView != null) {
                textView.setVisibility(this.positionVisible ? 0 : 8);
            }
            ImageView imageView2 = this.muteButton;
            if (imageView2 != null) {
                imageView2.setVisibility(this.muteVisible ? 0 : 8);
            }
            // The icon starts from VideoInfo.mute; setPlayer and later taps replace it with the
            // player's own mute state.
            updateMuteIcon(videoInfo.mute);
        }
    }

    public final void updateMuteIcon(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12885227)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12885227);
            return;
        }
        ImageView imageView = this.muteButton;
        // Skipped while the button is hidden, so a hidden button keeps whatever icon it had.
        if (imageView != null && this.muteVisible) {
            if (z) {
                // Icons are looked up by resource name through ResourceFetcher.
                ResourceFetcher.setImage(imageView, "waimai_c_volume_close");
            } else {
                ResourceFetcher.setImage(imageView, "waimai_c_volume_open");
            }
        }
    }

    @Override
    public void setPlayer(VideoPlayer videoPlayer) {
        Object[] objArr = {videoPlayer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3518137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3518137);
            return;
        }
        this.player = videoPlayer;
        // A null player counts as muted, so the icon shows the closed-volume image.
        updateMuteIcon(videoPlayer == null || videoPlayer.isMute());
    }

    // Shows the remaining play time.
    @Override
    public void onProgressChanged(int i, int i2, int i3) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1060468)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1060468);
            return;
        }
        TextView textView = this.positionText;
        // Only a visible text is updated. Example: first argument 30,000 and second 95,000 give
        // 65,000 ms, shown as "1:05"; a first argument larger than the second gives a negative
        // value and "0:00".
        if (textView != null && textView.getVisibility() == 0) {
            this.positionText.setText(formatDuration((long) (i2 - i)));
        }
    }

    @Override
    public void onPlayStateChanged(int i, @NonNull VideoPlayerState videoPlayerState) {
        Object[] objArr = {new Integer(i), videoPlayerState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3398178)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3398178);
            return;
        }
        ImageView imageView = this.coverImage;
        // With no cover configured the image stays hidden; otherwise state 3 hides it and any
        // other state shows it.
        if (imageView != null && this.hasCover) {
            imageView.setVisibility(i == 3 ? 8 : 0);
        }
    }
}

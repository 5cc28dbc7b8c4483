/*
 * Fills a horizontal RecyclerView with frames from a video and reports chosen covers to a
 * BitmapCallback. bindViews wires the list and its scroll listener. If there is a video, a
 * background task then extracts FRAME_COUNT evenly spaced frames plus the frame at selectTime.
 * onResult adds the frames to the shared frames and frameTimes lists, with null spacers around
 * them, and sends the selectTime frame. After that, each stopped scroll sends the frame under the
 * list's centre.
 */
package com.sankuai.waimai.ugc.creator.ability.videocover;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.manager.BitmapCallback;
import com.sankuai.waimai.ugc.creator.utils.task.BackgroundTask;
import com.sankuai.waimai.ugc.creator.utils.task.TaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of a video's frames to pick its cover from. The frame at the config's selectTime is handed to the
 * listener first; after a scroll stops, the frame in the middle of the strip is.
 */
public class CoverSelector extends BaseComponent {
    /** Frames taken from the video for the strip. */
    public static final int FRAME_COUNT = 10;

    public static class CoverSelectorConfig {
        public BitmapCallback listener;
        public long selectTime;
        public String videoUri;
    }

    public final BitmapCallback listener;
    public final long selectTime;
    public final String videoUri;
    /** Half-screen spacers (null) at both ends, the frames between. */
    public final List<Bitmap> frames = new ArrayList<>();
    /**
     * Times in milliseconds of the real frames; frameTimes[i] belongs to frames[i + 1] because of
     * the leading spacer.
     */
    public final List<Long> frameTimes = new ArrayList<>();
    public RecyclerView frameList;
    public CoverFrameAdapter adapter;

    public CoverSelector(CoverSelectorConfig config) {
        this.listener = config.listener;
        this.selectTime = config.selectTime;
        this.videoUri = config.videoUri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutIds.wm_ugc_meida_video_cover_frame_select_block, container, false);
    }

    @Override
    public void bindViews(View view) {
        frameList = (RecyclerView) findViewById(CreatorViewIds.wm_ugc_media_video_cover_recycler_view);
        frameList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new CoverFrameAdapter(getContext(), frames);
        frameList.setAdapter(adapter);
        frameList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View middle = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
                    int position = middle == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(middle);
                    // Positions 0 and frameTimes.size() + 1 are the spacers and are skipped. With
                    // 10 frames the list holds 12 items, and positions 1 to 10 map to frame
                    // indexes 0 to 9.
                    if (position > 0 && position <= frameTimes.size()) {
                        deliver(position - 1, frames.get(position));
                    }
                }
            }
        });
        // Without a video the strip stays empty and no cover is ever reported.
        if (TextUtils.isEmpty(videoUri)) {
            return;
        }
        // The background task fills these local lists; their contents reach frames and frameTimes
        // only in onResult.
        final List<Bitmap> strip = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        TaskRunner.execute(new BackgroundTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoUri);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration counts as 0, which yields no strip frames but still tries
                    // the cover frame.
                    long durationMs = TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
                    for (int i = 0; i < FRAME_COUNT && durationMs > 0; i++) {
                        // Frames are spaced evenly from the start and never reach the end: a 20000
                        // ms video gives 0, 2000, ... 18000.
                        long time = durationMs * i / FRAME_COUNT;
                        // Times are converted to microseconds. CLOSEST_SYNC returns the nearest
                        // sync frame, so a picture can come from near, not exactly at, its time. A
                        // null frame is left out of both lists, which keeps them aligned.
                        Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null) {
                            strip.add(frame);
                            times.add(time);
                        }
                    }
                    return retriever.getFrameAtTime(selectTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    // The retriever is released in finally, so it is freed even when extraction
                    // fails.
                    retriever.release();
                }
            }

            @Override
            public void onResult(Bitmap cover) {
                frames.add(null);
                frames.addAll(strip);
                frames.add(null);
                frameTimes.addAll(times);
                adapter.notifyDataSetChanged();
                if (cover != null) {
                    // The initial cover is reported with index 0 and selectTime, even when no
                    // strip frame sits at that time.
                    listener.onBitmap(0, selectTime, cover);
                }
            }
        });
    }

    public final void deliver(int index, Bitmap frame) {
        if (frame != null) {
            // The listener gets an immutable copy, so it cannot change the bitmap the strip still
            // shows.
            listener.onBitmap(index, frameTimes.get(index), frame.copy(frame.getConfig(), false));
        }
    }
}

/*
 * Builds one centred vertical box of a progress bar, a message and two notice views, and changes
 * what is shown only through apply(state, message). The layout hides itself in the SUCCESS state
 * and shows the box otherwise. A pending weak-network notice is cancelled whenever the state
 * leaves PROGRESS.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for a page's content while it loads or has nothing to show: a progress wheel while
 * loading, a message when empty or failed, and nothing once the content is there. A load that
 * runs long on a weak network gets a notice (WeakNetNoticeTask).
 */
public class EmptyLayout extends FrameLayout {

    public enum LoadState {
        PROGRESS,
        EMPTY,
        ERROR,
        SUCCESS
    }

    public Context context;
    /**
     * The page the statistics are reported for.
     */
    public Context statContext;
    /**
     * Starts as SUCCESS, matching the apply call at the end of the constructor.
     */
    public LoadState loadState = LoadState.SUCCESS;
    public ProgressBar progressBar;
    public TextView messageText;
    public TextView noticeText;
    public TextView noticeButton;
    public WeakNetNoticeTask noticeTask;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.statContext = context;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        noticeText = new TextView(context);
        noticeText.setGravity(Gravity.CENTER);
        noticeButton = new TextView(context);
        noticeButton.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(messageText);
        box.addView(noticeText);
        box.addView(noticeButton);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // So a new layout is gone, with every inner view hidden, until a load state is applied.
        apply(LoadState.SUCCESS, null);
    }

    public static LoadState getLoadState(EmptyLayout layout) {
        return layout.loadState;
    }

    public void apply(LoadState state, CharSequence message) {
        loadState = state;
        // Only a PROGRESS apply keeps the pending notice task; any other state removes it from the
        // view's queue so it cannot fire after loading ends.
        if (noticeTask != null && state != LoadState.PROGRESS) {
            removeCallbacks(noticeTask);
            noticeTask = null;
        }
        progressBar.setVisibility(state == LoadState.PROGRESS ? View.VISIBLE : View.GONE);
        messageText.setText(message);
        // A null message hides the text; an empty one still shows the view, with no text.
        messageText.setVisibility(message != null ? View.VISIBLE : View.GONE);
        // The notice views are hidden on every apply, PROGRESS included, so a notice shown earlier
        // disappears on each state change.
        noticeText.setVisibility(View.GONE);
        noticeButton.setVisibility(View.GONE);
        setVisibility(state == LoadState.SUCCESS ? View.GONE : View.VISIBLE);
    }
}

/*
 * Builds and shows the info window for a selectable item inside its own wrap-content FrameLayout,
 * made with the map container's context. show() runs setupView to choose the window view: the
 * adapter's getInfoContents, else getInfoWindow wrapped in a box layout, else the default inflated
 * layout. bindContent then fills title and snippet, but only for the default layout. show() then
 * measures the view and adds it to the container. The touch listener records the press point that
 * the click listener reports and then resets. remove() drops the container and the reference and
 * asks the controller to remove the selectable.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.mapsdk.core.interfaces.Selectable;
import com.sankuai.meituan.mapsdk.maps.MTMapDelegate;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.mtmapadapter.LayoutIds;
import com.sankuai.meituan.mapsdk.mtmapadapter.ViewIds;

import java.lang.ref.WeakReference;

/**
 * 渲染和处理InfoWindow UI的Presenter
 */
public abstract class InfoWindowPresenter implements Overlay2 {

    public Selectable selectable;

    public View windowView;

    public Controller overlayManager;

    public FrameLayout container;

    public WeakReference<ViewGroup> containerRef;

    public boolean shown;

    public boolean contentInflated;

    public int touchX;

    public int touchY;

    public InfoWindowPresenter(Selectable selectable, Controller overlayManager) {
        this.selectable = selectable;

        this.overlayManager = overlayManager;

        // The map's ViewGroup is held weakly, so every later use checks get() for null; the
        // constructor itself assumes it is still present.
        this.containerRef = new WeakReference<>(overlayManager.getMapContainer().getViewGroup());

        this.container = new FrameLayout(containerRef.get().getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns null once remove() has run or the map ViewGroup is gone; setting contentInflated
     * marks the view as the default layout that bindContent fills.
     */
    public final View createContentView() {
        if (containerRef.get() == null || null == container) {
            return null;
        }
        contentInflated = true;

        // Inflating with attachToRoot false gives the view the container's layout params without
        // attaching it; show() attaches it later.
        return LayoutInflater.from(containerRef.get().getContext()).inflate(LayoutIds.mtmapsdk_infowindow_content, container, false);
    }

    /**
     * Adapter-supplied views are left untouched because setupView clears contentInflated for them.
     * If title and snippet are both empty, the whole window is hidden; otherwise each empty field
     * is hidden. For example, title "A" and snippet "" shows the window with only "A".
     */
    public final void bindContent() {
        if (contentInflated && windowView != null) {
            TextView title = (TextView) windowView.findViewById(ViewIds.infowindow_title);
            TextView description = (TextView) windowView.findViewById(ViewIds.infowindow_description);

            String titleText = selectable.getTitle();
            String desText = selectable.getSnippet();

            if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(desText)) {
                this.windowView.setVisibility(View.GONE);
                return;
            }

            this.windowView.setVisibility(View.VISIBLE);

            if (title != null) {
                if (TextUtils.isEmpty(titleText)) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setText(selectable.getTitle());
                    title.setVisibility(View.VISIBLE);
                }
            }

            if (description != null) {
                if (TextUtils.isEmpty(desText)) {
                    description.setVisibility(View.GONE);
                } else {
                    description.setText(selectable.getSnippet());
                    description.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void show() {
        setupView();

        bindContent();

        if (container != null && windowView != null) {

            // UNSPECIFIED with size 0 lets the view report its natural size, which then becomes
            // its fixed layout size in the container.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            windowView.measure(widthMeasureSpec, heightMeasureSpec);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(windowView.getMeasuredWidth(), windowView.getMeasuredHeight());

            // addView throws IllegalStateException for a child that already has a parent, so a
            // reused view is detached first.
            if (windowView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) windowView.getParent();
                viewGroup.removeView(windowView);
            }

            container.addView(windowView, params);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupView() {

        MTMapDelegate.InfoWindowAdapter infoWindowAdapter = overlayManager.getInfoWindowAdapter();

        if (infoWindowAdapter != null) {
            // Cleared so bindContent skips views the adapter supplies.
            contentInflated = false;

            View view = infoWindowAdapter.getInfoContents(new Marker(this.selectable));

            if (view == null) {
                View windowContent = infoWindowAdapter.getInfoWindow(new Marker(this.selectable));

                // 将自定义视图包裹在默认的信息窗口边框中
                if (windowContent != null && containerRef.get() != null && containerRef.get().getContext() != null) {
                    // Inflated with no root, so the box layout's own root params are not applied.
                    ViewGroup parent = (ViewGroup) LayoutInflater.from(containerRef.get().getContext()).inflate(LayoutIds.mtmapsdk_info_window_box, null);

                    if (windowContent.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) windowContent.getParent();
                        viewGroup.removeView(windowContent);
                    }

                    parent.addView(windowContent);
                    view = parent;
                }
            }

            // The previous window view and the container are detached before the reference is
            // replaced. When there is no adapter, the old windowView is kept and reused.
            if (this.windowView != null && container != null && containerRef.get() != null) {
                container.removeView(this.windowView);
                containerRef.get().removeView(container);
            }
            this.windowView = view;

        }
        if (this.windowView == null) {
            this.windowView = createContentView();
        }

        // contentInflated can still be true from an earlier call when there is no adapter, so this
        // also runs on reuse.
        if (this.contentInflated && containerRef.get() != null) {
            containerRef.get().removeView(container);
        }

        // Listeners are installed only if a status listener exists at setup time; the click
        // re-reads it, so a listener cleared later is skipped.
        if (container != null && overlayManager.getMapStatusListener() != null) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MTMapDelegate.MapStatusListener mapStatusListener = overlayManager.getMapStatusListener();
                    if (mapStatusListener != null) {

                        mapStatusListener.onPointTap(new Marker(selectable));
                        mapStatusListener.onViewportChanged(v.getWidth(), v.getHeight(), touchX, touchY);
                        // Resetting to zero stops a press point from being reported by a later
                        // click that had no recorded ACTION_DOWN.
                        touchY = touchX = 0;
                    }

                }
            });

            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {


                    // Coordinates are relative to the container and are recorded only on
                    // ACTION_DOWN.
                    int actionMasked = event.getActionMasked();
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        touchX = ((int) event.getX());
                        touchY = ((int) event.getY());
                    }

                    // Returning false leaves the event unconsumed, so the click listener still
                    // fires.
                    return false;
                }
            });
        }

    }

    /**
     * After this, container is null and containerRef is cleared, so createContentView returns null.
     */
    @Override
    public void remove() {
        draw();
        container = null;

        containerRef.clear();

        // The controller removes the overlay by its selectable, not by this presenter.
        overlayManager.removeOverlay(selectable);
    }
}

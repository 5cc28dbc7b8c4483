/*
 * Feeds every touch to a ScaleGestureDetector first, then tracks one finger itself. Pinches reach
 * the listener as onScaleAndDrag, with the scale factor and how far the focus moved. Single-finger
 * moves beyond the touch slop reach it as onDrag deltas, and a fast enough lift reaches it as
 * onFling. lastX and lastY hold the point the next drag delta is measured from. dragging stays
 * false until the slop is crossed, so small jitters send nothing.
 */
package com.sankuai.waimai.ugc.creator.widgets.imageview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touches into pinch scaling (with the focus's move) and one-finger drags and flings for a TransformListener.
 */
public class ScaleDragDetector {
    private final TransformListener listener;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Distance in px a finger must move before a drag starts, scaled to the screen.
     */
    private final float touchSlop;
    /**
     * Fling threshold in px per second, the unit computeCurrentVelocity(1000) gives below.
     */
    private final float minimumVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private float lastFocusX;
    private float lastFocusY;

    public ScaleDragDetector(Context context, TransformListener transformListener) {
        this.listener = transformListener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Starts tracking the focus at the point where the pinch begins, so the first
                // onScale reports only the move since then.
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                // A broken factor is dropped. Returning false tells the detector not to take this
                // event as the new base, so the next factor is measured from the last accepted
                // one.
                if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                    return false;
                }
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                // The pan is the focus's move since the last call. E.g. a focus going from (100,
                // 200) to (110, 195) gives dx 10 and dy -5, so moving while pinching also pans.
                listener.onScaleAndDrag(scale, focusX, focusY, focusX - lastFocusX, focusY - lastFocusY);
                lastFocusX = focusX;
                lastFocusY = focusY;
                return true;
            }
        });
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new tracker for each gesture; it is recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastX = x;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While a pinch is on, only the stored point follows pointer 0, so a drag after
                // the pinch starts from here and does not jump.
                if (ev.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    lastX = x;
                    lastY = y;
                    break;
                }
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    // The slop test uses the straight-line distance, e.g. a move of (3, 4) is 5
                    // px. Once crossed, dragging stays on until up or cancel.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    // lastX and lastY move only while dragging, so the first drag delta includes
                    // the distance travelled within the slop.
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    // Only the faster axis is compared, e.g. vx 40 and vy -300 give 300, which
                    // passes a threshold of 150. The listener gets both velocities with their
                    // signs reversed, together with the last drag point.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
                        listener.onFling(lastX, lastY, -vx, -vy);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached after an up as well, so up and cancel end the gesture the same way.
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer that stays: pointer 1 if pointer 0 lifted, otherwise pointer 0.
                // Moving lastX and lastY there keeps the next move from jumping.
                int index = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(index);
                lastY = ev.getY(index);
                break;
            default:
                break;
        }
        // Always true, so a caller that returns this value keeps receiving the rest of the
        // gesture.
        return true;
    }
}

/*
 * Turns vertical drags on a dialog view into swipe-to-dismiss. onInterceptTouchEvent claims a
 * mostly vertical gesture. onTouchEvent then moves targetView in the allowed direction and, on
 * release, asks a GestureDismissStrategy whether to close. A close is posted to the view;
 * otherwise the view snaps back.
 */
package com.sankuai.waimai.touchmatrix.dialog.gesture;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.touchmatrix.dialog.BaseDialog;

public class SwipeDismissTouchHandler implements TouchEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public BaseDialog dialog;
    public DismissListener dismissListener;
    public int downX;
    public int downY;
    /**
     * Null until set or until the first release, when a DefaultGestureDismissStrategy is created
     * lazily.
     */
    public GestureDismissStrategy dismissStrategy;
    /**
     * Raw Y that the current drag is measured from; the translation equals rawY minus this.
     */
    public int dragStartY;
    public View targetView;
    public VelocityTracker velocityTracker;
    /**
     * True means only upward drags (negative deltaY) move the view; false means only downward
     * ones.
     */
    public boolean upward;

    public SwipeDismissTouchHandler(@NonNull View targetView, @NonNull BaseDialog dialog, boolean upward) {
        Object[] objArr = {targetView, dialog, Byte.valueOf(upward ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15303689)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15303689);
            return;
        }
        this.velocityTracker = VelocityTracker.obtain();
        this.targetView = targetView;
        // Recycling on detach returns the tracker to the platform pool; onTouchEvent obtains a new
        // one if a later touch arrives.
        targetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override // android.view.View.OnAttachStateChangeListener
            public void onViewAttachedToWindow(View v) {
            }

            @Override // android.view.View.OnAttachStateChangeListener
            public void onViewDetachedFromWindow(View v) {
                if (SwipeDismissTouchHandler.this.velocityTracker != null) {
                    SwipeDismissTouchHandler.this.velocityTracker.recycle();
                    SwipeDismissTouchHandler.this.velocityTracker = null;
                }
            }
        });
        this.context = this.targetView.getContext();
        this.dialog = dialog;
        this.upward = upward;
    }

    @Override // com.sankuai.waimai.touchmatrix.dialog.gesture.TouchEventHandler
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4641437)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4641437)).booleanValue();
        }
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        int action = ev.getActionMasked();
        if (action == 0) {
            this.downX = rawX;
            this.downY = rawY;
        } else if (action == 2) {
            int deltaX = rawX - this.downX;
            int deltaY = rawY - this.downY;
            // The gesture is claimed only when it is more vertical than horizontal: dx 5, dy 12
            // intercepts, while dx 12, dy 5 leaves it to the children. Resetting dragStartY here
            // starts translation at zero from this point, instead of jumping by the distance
            // already travelled.
            if (Math.abs(deltaY) > Math.abs(deltaX)) {
                this.dragStartY = rawY;
                return true;
            }
        }
        return false;
    }

    @Override // com.sankuai.waimai.touchmatrix.dialog.gesture.TouchEventHandler
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13971306)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13971306)).booleanValue();
        }
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        // The tracker may have been recycled by a detach, so a fresh one is obtained before
        // recording.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(ev);
        int action = ev.getActionMasked();
        if (action == 0) {
            this.downX = rawX;
            this.downY = rawY;
            // A down delivered straight here starts the drag at the touch point; returning true
            // keeps the rest of the gesture coming here.
            this.dragStartY = rawY;
            return true;
        } else if (action != 1) {
            if (action == 2) {
                // For example, dragStartY 400 and rawY 430 give deltaY 30: a downward handler
                // translates the view by 30px, while an upward one ignores it and the view keeps
                // its last translation.
                int deltaY = rawY - this.dragStartY;
                if (this.upward) {
                    if (deltaY <= 0) {
                        this.targetView.setTranslationY((float) deltaY);
                    }
                } else if (deltaY >= 0) {
                    this.targetView.setTranslationY((float) deltaY);
                }
                return true;
            } else if (action != 3) {
                return false;
            } else {
                // Action 3 is ACTION_CANCEL: only the velocity samples are cleared.
                this.velocityTracker.clear();
                return false;
            }
        } else {
            // Action 1 is ACTION_UP: the unit 1000 gives velocity in pixels per second, which is
            // what the strategy compares against the fling minimum.
            this.velocityTracker.computeCurrentVelocity(1000);
            float yVelocity = this.velocityTracker.getYVelocity();
            if (this.dismissStrategy == null) {
                this.dismissStrategy = new DefaultGestureDismissStrategy();
            }
            View view = this.targetView;
            // The current translation serves as the drag distance, and it has already been limited
            // to the allowed direction.
            if (this.dismissStrategy.shouldDismiss(view, view.getTranslationY(), yVelocity, this.upward)) {
                // Posting defers the dismiss until this event has finished dispatching; the dialog
                // closes before the listener runs.
                this.targetView.post(new Runnable() {
                    @Override
                    public void run() {
                        SwipeDismissTouchHandler.this.dialog.dismiss();
                        if (SwipeDismissTouchHandler.this.dismissListener != null) {
                            SwipeDismissTouchHandler.this.dismissListener.onDismiss();
                        }
                    }
                });
            } else {
                this.targetView.setTranslationY(0.0f);
            }
            // Clearing makes the next gesture's velocity depend only on its own samples.
            this.velocityTracker.clear();
            return true;
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Replaces the default rule; if this is null, a default is created again on the next release.
     */
    public void setDismissStrategy(GestureDismissStrategy strategy) {
        this.dismissStrategy = strategy;
    }
}

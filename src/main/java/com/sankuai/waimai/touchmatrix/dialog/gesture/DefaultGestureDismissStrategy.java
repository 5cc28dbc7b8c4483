/*
 * Decides whether a finished swipe should close a dialog. The answer is yes when the release is a
 * fling in the swipe direction faster than the platform minimum, or when the drag distance exceeds
 * 20dp. It keeps no state, so one instance can serve every gesture.
 */
package com.sankuai.waimai.touchmatrix.dialog.gesture;

import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.touchmatrix.rebuild.utils.TMatrixLog;
import com.sankuai.waimai.touchmatrix.utils.MatrixUtils;

public class DefaultGestureDismissStrategy implements GestureDismissStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.touchmatrix.dialog.gesture.GestureDismissStrategy
    public boolean shouldDismiss(View targetView, float dragV, float velocityY, boolean upward) {
        Object[] objArr = {targetView, Float.valueOf(dragV), Float.valueOf(velocityY), Byte.valueOf(upward ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2773086)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2773086)).booleanValue();
        }
        // With no view there is nothing to measure, so the gesture never dismisses.
        if (targetView == null) {
            return false;
        }
        TMatrixLog.log("DefaultGestureDismissStrategy, YVelocity: " + velocityY + " dis: " + Math.abs(targetView.getTranslationY()));
        // Dismiss on a fling in the swipe direction, or once the view has been dragged far enough
        boolean velocityFling = upward ? velocityY < 0.0f : velocityY > 0.0f;
        // Screen Y grows downward, so an upward swipe needs negative velocity; the magnitude must
        // also beat the scaled minimum fling velocity, in pixels per second.
        boolean velocityFling2 = velocityFling && Math.abs(velocityY) > ViewConfiguration.get(AppContextProvider.getContext()).getScaledMinimumFlingVelocity();
        // dragV is compared by magnitude only, so the direction rests on the caller; with a 60px
        // limit, for example, a 45px drag with a slow release stays open while a 61px drag
        // dismisses.
        boolean iPXThreshold = Math.abs(dragV) > MatrixUtils.dp2px(AppContextProvider.getContext(), 20.0f);
        if (velocityFling2 || iPXThreshold) {
            return true;
        }
        return false;
    }
}

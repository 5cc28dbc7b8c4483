/*
 * Drives a pull-to-refresh gesture as a state machine over int states 0 to 5. onPull maps a drag
 * distance through the resistance into a wanted offset, and moveBy applies it, setting state 1
 * below the refresh offset and state 2 at or past it. onRelease and onRefreshFinished then animate
 * the offset with OffsetAnimator and move through states 3, 4 and 5 back to 0. Every offset change
 * goes through updateOffset, which writes the offset to the target and notifies listeners through
 * PullStateTracker, which also owns the state. At most one animation runs, because animateOffset
 * cancels the previous one first.
 */
package com.sankuai.waimai.platform.widget.pullrefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NumberUtils;

import java.util.HashSet;
import java.util.Set;

public final class PullRefreshLogic {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the current, maximum and refresh offsets, and receives every new offset and the
     * refreshing flag.
     */
    public PullRefreshTarget target;
    /**
     * The running offset animation, or null when none is running; it is cleared by cancelAnimator
     * and by the animation's own end.
     */
    public OffsetAnimator animator;
    /**
     * Used only to convert the animation distance when OffsetAnimator computes its duration.
     */
    public Context context;
    /**
     * Owns the current state and the listener set; every state read and change goes through it.
     */
    @NonNull
    public PullStateTracker stateTracker;
    /**
     * Maps the total drag distance to a wanted offset; it defaults to DefaultResistance and, being
     * public, can be replaced.
     */
    @NonNull
    public DragResistance resistance;


    /**
     * Starts in state 0 with no listeners and no animation; the target's offset is not touched
     * here.
     */
    public PullRefreshLogic(Context context, PullRefreshTarget target) {
        if (PatchProxy.isSupport(new Object[]{context, target}, this, changeQuickRedirect, 15401972)) {
            PatchProxy.accessDispatch(new Object[]{context, target}, this, changeQuickRedirect, 15401972);
            return;
        }
        resistance = new DefaultResistance();
        stateTracker = new PullStateTracker();
        this.context = context;
        this.target = target;
    }

    public final void cancelAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6425907)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6425907);
            return;
        }
        // Cancelling a started ValueAnimator also calls onAnimationEnd, but the replaced
        // animation's end action is dropped in onAnimationCancel and does not run.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Applies a relative change and returns the change actually made, which is 0 when distance is
     * 0 or the bounded offset does not move. Example: offset 90, refresh offset 100, maximum 300
     * and distance 20 give a new offset of 110, return 20 and set state 2.
     */
    public final int moveBy(int distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, 14006501)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, 14006501)).intValue();
        }
        if (distance == 0) {
            return 0;
        }
        int offset = target.getCurrentOffset();
        int refreshOffset = target.getRefreshOffset();
        // The sum is passed through NumberUtils.clamp with 0 and getMaxOffset() as its bounds.
        int newOffset = NumberUtils.clamp(distance + offset, 0, target.getMaxOffset());
        if (newOffset == offset) return 0;
        // Scroll listeners are notified before the state is updated, so the update that crosses
        // the refresh offset still reports the previous state.
        updateOffset(newOffset, refreshOffset);
        stateTracker.setState(target, newOffset >= refreshOffset ? 2 : 1);
        return newOffset - offset;
    }

    /**
     * The single path for offset changes from both dragging and animation: it writes the offset to
     * the target, then reports it to listeners along with the current state.
     */
    public final void updateOffset(int offset, int refreshOffset) {
        if (PatchProxy.isSupport(new Object[]{offset, refreshOffset}, this, changeQuickRedirect, 5598938)) {
            PatchProxy.accessDispatch(new Object[]{offset, refreshOffset}, this, changeQuickRedirect, 5598938);
            return;
        }
        target.setCurrentOffset(offset);
        stateTracker.dispatchScroll(target, offset, refreshOffset);
    }

    /**
     * Treats distance as the whole drag so far, not a step. The resistance turns it into a wanted
     * absolute offset, and the difference from the current offset is applied. Example: refresh
     * offset 100, current offset 60 and distance 150 give 75, so moveBy(15) is called. Returns the
     * applied change, or 0 in states 3, 4 and 5, where drags are ignored.
     */
    public int onPull(int distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, 8963253)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, 8963253)).intValue();
        }
        switch (getState()) {
            case 0:
            case 1:
            case 2:
                distance = resistance.computeResistance(target, distance) - target.getCurrentOffset();
                break;
            default:
                return 0;
        }
        return moveBy(distance);
    }


    /**
     * Acts only in states 1 and 2. At or past the refresh offset, it animates to the refresh
     * offset and then enters state 3. Below it, it enters state 4 at once and animates to 0,
     * ending in state 0.
     */
    public void onRelease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6319590)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6319590);
            return;
        }
        switch (getState()) {
            case 1:
            case 2:
                break;
            default:
                return;
        }
        int offset = target.getCurrentOffset();
        int refreshOffset = target.getRefreshOffset();
        // When the offset equals the refresh offset, animateOffset runs the action immediately, so
        // state 3 is set within this call.
        if (offset >= refreshOffset) {
            animateOffset(offset, refreshOffset, new Runnable() {
                @Override
                public void run() {
                    target.setRefreshing(false);
                    stateTracker.setState(target, 3);
                }
            });
        } else {
            // State 4 is set before the animation starts, so onPull ignores drags and the scroll
            // callbacks during the return carry state 4.
            stateTracker.setState(target, 4);
            target.setRefreshing(false);
            animateOffset(offset, 0, new Runnable() {
                @Override
                public void run() {
                    target.setRefreshing(true);
                    stateTracker.setState(target, 0);
                }
            });
        }
    }


    /**
     * Acts only in state 3; in any other state, including while a release animation is still
     * heading for the refresh offset, the call is ignored.
     */
    public void onRefreshFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14768925)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14768925);
            return;
        }
        if (3 != getState()) {
            return;
        }
        stateTracker.setState(target, 5);
        target.setRefreshing(false);
        // setRefreshing gets false for the return and true again once offset 0 is reached, the
        // same order as onRelease's short-pull branch.
        animateOffset(target.getCurrentOffset(), 0, new Runnable() {
            @Override
            public void run() {
                target.setRefreshing(true);
                stateTracker.setState(target, 0);
            }
        });
    }

    /**
     * Cancels any running animation first, which drops its end action. Equal endpoints run the
     * action synchronously and create no animator, so a zero-length animation is never started.
     */
    public final void animateOffset(int from, int too, @Nullable Runnable action) {
        if (PatchProxy.isSupport(new Object[]{from, too, action}, this, changeQuickRedirect, 4053390)) {
            PatchProxy.accessDispatch(new Object[]{from, too, action}, this, changeQuickRedirect, 4053390);
            return;
        }
        cancelAnimator();
        if (from == too) {
            if (null != action) action.run();
        } else {
            animator = new OffsetAnimator(from, too, action);
            animator.start();
        }
    }

    public void addListener2(PullRefreshCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 6012386)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 6012386);
            return;
        }
        stateTracker.addListener3(callback);
    }

    public void removeListener(PullRefreshCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 15430876)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 15430876);
            return;
        }
        stateTracker.removeListener(callback);
    }

    @State
    public int getState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8496723)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8496723)).intValue();
        }
        return stateTracker.getState();
    }


    /**
     * Integer animation from one offset to another. It feeds each frame through updateOffset and
     * runs its end action only when it ends without being cancelled.
     */
    public class OffsetAnimator extends ValueAnimator implements Animator.AnimatorListener,
            ValueAnimator.AnimatorUpdateListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Nullable
        public Runnable endAction;

        public OffsetAnimator(int from, int too, @Nullable Runnable action) {
            if (PatchProxy.isSupport(new Object[]{PullRefreshLogic.this, new Integer(from), new Integer(too), action}, this, changeQuickRedirect, 13785994)) {
                PatchProxy.accessDispatch(new Object[]{PullRefreshLogic.this, new Integer(from), new Integer(too), action}, this, changeQuickRedirect, 13785994);
                return;
            }
            setIntValues(from, too);
            // The duration is three milliseconds per unit that DensityUtils.px2dp returns for the
            // distance; if it returns 100, the animation lasts 300 ms. from never equals too here,
            // because animateOffset handles that case itself.
            int duration = com.sankuai.waimai.foundation.utils.DensityUtils.px2dp(context, Math.abs(from - too)) * 3;
            setDuration(duration);
            endAction = action;
            addListener(this);
            addUpdateListener(this);
        }


        @Override
        public void onAnimationStart(Animator animation) {
        }


        /**
         * Clears the outer animator field so cancelAnimator finds nothing left to cancel, then
         * runs endAction. Each end action created in this class ends by setting the next state.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, 14823959)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, 14823959);
                return;
            }
            animator = null;
            if (null != endAction) endAction.run();
        }

        /**
         * Runs before onAnimationEnd when the animation is cancelled, so nulling endAction here is
         * what keeps the end action from running.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            endAction = null;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        /**
         * Re-reads the refresh offset on every frame and passes the animated value to
         * updateOffset, so listeners see every intermediate offset.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, 4991504)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, 4991504);
                return;
            }
            int offset = (int) animation.getAnimatedValue();
            PullRefreshLogic.this.updateOffset(offset, target.getRefreshOffset());
        }
    }

    /**
     * Returns the absolute offset wanted for a total drag distance; onPull subtracts the current
     * offset from the result.
     */
    public interface DragResistance {
        int computeResistance(@NonNull PullRefreshTarget target, int distance);
    }

    public static class DefaultResistance implements DragResistance {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Follows half the drag up to the refresh offset, then a fifth of the drag beyond it.
        @Override
        public int computeResistance(@NonNull PullRefreshTarget target, int distance) {
            if (PatchProxy.isSupport(new Object[]{target, distance}, this, changeQuickRedirect, 894528)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{target, distance
                }, this, changeQuickRedirect, 894528)).intValue();
            }
            // Example with refresh offset 100: distance 150 gives 75, distance 200 gives 100, and
            // distance 300 gives 100 + 100 / 5 = 120. Both branches meet at twice the refresh
            // offset. A negative distance yields a negative result, which moveBy bounds.
            int refreshOffset = target.getRefreshOffset();
            int num = distance / 2;
            if (num <= refreshOffset) {
                return num;
            } else {
                return refreshOffset + ((distance - refreshOffset * 2) / 5);
            }
        }

    }

    /**
     * Holds the current state, starting at 0, and a HashSet of callbacks that are notified in no
     * fixed order. Callbacks must not add or remove listeners while being notified, since both
     * dispatch loops iterate the set directly.
     */
    public static class PullStateTracker {
        public static ChangeQuickRedirect changeQuickRedirect;
        @State
        public int state;
        public Set<PullRefreshCallback> listeners;

        public PullStateTracker() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13249606)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13249606);
                return;
            }
            listeners = new HashSet<>();
            state = 0;
        }

        public final void dispatchScroll(@NonNull PullRefreshTarget target, int offset, int refreshOffset) {
            if (PatchProxy.isSupport(new Object[]{target, offset, refreshOffset}, this, changeQuickRedirect, 1978675)) {
                PatchProxy.accessDispatch(new Object[]{target, offset, refreshOffset}, this, changeQuickRedirect, 1978675);
                return;
            }
            // The state is read once, so every listener in this round gets the same value.
            int state = this.state;
            for (PullRefreshCallback callback : listeners)
                callback.onScroll(target, offset, refreshOffset, state);
        }

        public final void dispatchStateChange(@NonNull PullRefreshTarget target, @State int state, @State int lastState) {
            if (PatchProxy.isSupport(new Object[]{target, state, lastState}, this, changeQuickRedirect, 1424530)) {
                PatchProxy.accessDispatch(new Object[]{target, state, lastState}, this, changeQuickRedirect, 1424530);
                return;
            }
            for (PullRefreshCallback callback : listeners)
                callback.onStateChanged(target, state, lastState);
        }

        public void setState(@NonNull PullRefreshTarget target, @State int state) {
            if (PatchProxy.isSupport(new Object[]{target, state}, this, changeQuickRedirect, 14511442)) {
                PatchProxy.accessDispatch(new Object[]{target, state}, this, changeQuickRedirect, 14511442);
                return;
            }
            // Setting the same state again notifies nobody, so listeners only see real
            // transitions.
            if (state != this.state) {
                int lastState = this.state;
                this.state = state;
                dispatchStateChange(target, state, lastState);
            }
        }

        public void addListener3(PullRefreshCallback callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 9698138)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 9698138);
                return;
            }
            // A null callback is ignored, and adding the same callback twice keeps only one entry.
            if (null != callback) listeners.add(callback);
        }

        public void removeListener(PullRefreshCallback callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 6181758)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 6181758);
                return;
            }
            if (null != callback) listeners.remove(callback);
        }

        @State
        public int getState() {
            return state;
        }


    }

    /**
     * Marker for the int state values; it declares no members and checks nothing, so the range 0
     * to 5 used in this class is not enforced.
     */
    public @interface State {
    }
}

/*
 * Links each effect to the lifecycle of its host activity. The constructor registers one callbacks
 * object with the Application of the current activity. attach records the node's Mach and that
 * Mach's activity, and from then on pause and resume events for that activity reach onHostPaused
 * and onHostResumed. detach unregisters the callbacks. The Mach, the parser, the activity and the
 * effect itself are all held through weak references, so subclasses that override attach or detach
 * should call super to keep registration and the activity filter working.
 */
package com.sankuai.waimai.irmo.mach.effect.mgr;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.activity.ActivityTracker;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.node.MachNode;
import com.sankuai.waimai.mach.parser.MachParser;

import java.lang.ref.WeakReference;

/**
 * Base class of mach effect
 */
public abstract class BaseEffect<HostViewType extends View> implements Effect<HostViewType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in attach, and left null when attach gets a null node or a node without a Mach.
     */
    public WeakReference<Mach> machRef;
    /**
     * Holds the parser passed to setParser without retaining it.
     */
    public WeakReference<MachParser> parserRef;
    /**
     * Created once and used for both register and unregister, so the Application removes the same
     * instance it added.
     */
    public EffectLifecycleCallbacks callbacks;

    public BaseEffect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseEffect.changeQuickRedirect;
        // When PatchProxy reports support for this call, it dispatches the call and the normal
        // body is skipped; every method here begins with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3607484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3607484);
            return;
        }
        // Order matters: registerLifecycle hands callbacks to the Application, so it must be
        // assigned first.
        this.callbacks = new EffectLifecycleCallbacks(this);
        // Registration happens before any host activity is known; until attach sets one, the
        // callbacks ignore every pause and resume.
        registerLifecycle();
    }

    /**
     * attach host node
     * must call when inherited
     */
    @CallSuper
    @Override
    public void attach(MachNode<HostViewType> node) {
        Object[] objArr = {node};
        ChangeQuickRedirect changeQuickRedirect = BaseEffect.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5335853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5335853);
            return;
        }
        // Each early return below leaves the callbacks without an activity, so onHostPaused and
        // onHostResumed are never called.
        if (node == null) {
            return;
        }
        Mach mach = node.getMach();
        if (mach == null) {
            return;
        }
        // machRef is kept even if the activity check below fails.
        machRef = new WeakReference<>(mach);
        Activity activity = mach.getActivity();
        if (activity == null) {
            return;
        }
        // After this, only events from this exact activity instance reach the effect.
        callbacks.setActivity(activity);
    }

    public final void registerLifecycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseEffect.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6300502)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6300502);
            return;
        }
        // The Application comes from whichever activity ActivityTracker reports as current; if
        // there is none, nothing is registered and the effect gets no lifecycle events.
        Activity activity2 = ActivityTracker.getInstance().getCurrentActivity();
        if (activity2 != null) {
            activity2.getApplication().registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public final void unregisterLifecycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseEffect.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11202266)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11202266);
            return;
        }
        // Looks up the current activity again; if none is current at detach time, the callbacks
        // stay registered with the Application.
        Activity activity2 = ActivityTracker.getInstance().getCurrentActivity();
        if (activity2 != null) {
            activity2.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * detach host node
     * must call when inherited
     */
    @Override
    public void detach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseEffect.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3776293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3776293);
            return;
        }
        // Only unregisters; machRef, parserRef and the recorded activity are left as they are.
        unregisterLifecycle();
    }

    @Override
    public void setParser(MachParser parser) {
        Object[] objArr = {parser};
        ChangeQuickRedirect changeQuickRedirect = BaseEffect.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15651691)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15651691);
        } else {
            this.parserRef = new WeakReference<>(parser);
        }
    }

    /**
     * Empty hook for subclasses, called when the activity recorded in attach pauses.
     */
    public void onHostPaused() {
    }

    /**
     * Empty hook for subclasses, called when the activity recorded in attach resumes.
     */
    public void onHostResumed() {
    }

    /**
     * Registered with the Application, so it hears every activity's events and forwards only those
     * of the recorded activity. Both references are weak, so the Application's callback list keeps
     * neither the effect nor the activity alive.
     */
    public static class EffectLifecycleCallbacks extends ActivityLifecycleAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * WeakRef to the host activity
         */
        public WeakReference<Activity> activityRef;

        public WeakReference<BaseEffect> effectRef;

        public EffectLifecycleCallbacks(BaseEffect effect) {
            Object[] objArr = {effect};
            ChangeQuickRedirect changeQuickRedirect = EffectLifecycleCallbacks.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11509797)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11509797);
            } else {
                this.effectRef = new WeakReference<>(effect);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect = EffectLifecycleCallbacks.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8955381)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8955381);
                return;
            }
            BaseEffect effect = this.effectRef.get();
            // The check compares identity, not equals, so another instance of the same activity
            // class is ignored. An unset activityRef (before attach) or a collected effect also
            // drops the event.
            if (this.activityRef != null && activity == this.activityRef.get() && effect != null) {
                effect.onHostPaused();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect = EffectLifecycleCallbacks.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1408210)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1408210);
                return;
            }
            BaseEffect effect = this.effectRef.get();
            // Same filter as onActivityPaused.
            if (this.activityRef != null && activity == this.activityRef.get() && effect != null) {
                effect.onHostResumed();
            }
        }

        public void setActivity(Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect = EffectLifecycleCallbacks.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2979382)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2979382);
            } else {
                // Replaces any earlier activity, so a later attach moves the filter to the new
                // host.
                this.activityRef = new WeakReference<>(activity);
            }
        }
    }
}

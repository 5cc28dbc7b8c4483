/*
 * Base for fragments that show a debug view built either from a layout resource or in code.
 * onCreateView inflates the resource from getLayoutId when that id is positive, and falls back to
 * createRootView when no view exists yet. It can also make the root swallow touches, and keeps the
 * result in rootView, which findView and refreshParentId read. onViewCreated records the parent's
 * id and asks the activity's decor view to lay out again. Activity results are passed down to
 * child fragments, and rootView is cleared only in onDestroy.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseDebugFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String className;
    /**
     * Id of the view that rootView was last seen attached to; it stays 0 until refreshParentId
     * finds a parent and keeps its old value when rootView has none.
     */
    public int parentId;
    /**
     * Root view returned by onCreateView; it outlives onDestroyView and is set to null only in
     * onDestroy.
     */
    public View rootView;

    public BaseDebugFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8122258)) {
            PatchProxy.accessDispatch(args, this, redirect, 8122258);
            return;
        }
        // getClass() gives the concrete subclass, so a subclass named DemoKitFragment stores
        // "DemoKitFragment" here.
        this.className = getClass().getSimpleName();
    }

    public final void refreshParentId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16701556)) {
            PatchProxy.accessDispatch(args, this, redirect, 16701556);
            return;
        }
        View view = this.rootView;
        if (view != null) {
            View parent = (View) view.getParent();
            if (parent != null) {
                this.parentId = parent.getId();
            }
        }
    }

    /**
     * Subclasses return true to make onCreateView install a listener that marks every touch on the
     * root view as handled.
     */
    public boolean consumesTouch() {
        return false;
    }

    /**
     * Fallback used when no layout was inflated. The default returns rootView, which is null on a
     * first creation, so a subclass with no layout id must override this to get a view.
     */
    public View createRootView(Bundle bundle) {
        return this.rootView;
    }

    /**
     * Looks up id under rootView and casts the result to the caller's type. rootView must be set,
     * so call this only between onCreateView and onDestroy; a wrong T fails with
     * ClassCastException where the result is assigned.
     */
    public final <T extends View> T findView(@IdRes int id) {
        Object[] args = {new Integer(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12032852)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 12032852);
        }
        return this.rootView.findViewById(id);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] args = {new Integer(requestCode), new Integer(resultCode), intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 977337)) {
            PatchProxy.accessDispatch(args, this, redirect, 977337);
            return;
        }
        // Forwards the result to each child fragment in turn.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14524997)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 14524997);
        }
        // A layout id of 0 or below means the subclass builds its view in createRootView instead.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            this.rootView = layoutInflater.inflate(layoutId, viewGroup, false);
        }
        // createRootView is consulted only while rootView is null. Because rootView survives
        // onDestroyView, a view kept from an earlier onCreateView is returned again when no layout
        // is inflated.
        if (this.rootView == null) {
            this.rootView = createRootView(bundle);
        }
        if (consumesTouch()) {
            View view = this.rootView;
            if (view != null) {
                // Returning true consumes each touch that reaches the root, so it does not fall
                // through to views behind this fragment.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1436614)) {
            PatchProxy.accessDispatch(args, this, redirect, 1436614);
            return;
        }
        super.onDestroy();
        if (this.rootView != null) {
            this.rootView = null;
        }
    }

    @Override
    public void onDestroyView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9561868)) {
            PatchProxy.accessDispatch(args, this, redirect, 9561868);
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11168939)) {
            PatchProxy.accessDispatch(args, this, redirect, 11168939);
            return;
        }
        super.onViewCreated(view, bundle);
        // parentId is refreshed here because the view may already be placed in its container by
        // now.
        refreshParentId();
        try {
            // Asks the window's decor view for a new layout pass; any exception from this is
            // printed and ignored, so view creation still completes.
            if (view.getContext() instanceof Activity) {
                ((Activity) view.getContext()).getWindow().getDecorView().requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

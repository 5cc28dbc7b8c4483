/*
 * Gives creator blocks helpers built around the content view that BaseBlock.performCreate makes.
 * createView hands off to onCreateView, so a subclass only inflates its layout. The view lookups,
 * the tip and the loading mark all go through contentView and the block's activity. Blocks added
 * with addBlock are created at once and join childBlocks, so BaseBlock passes its lifecycle calls
 * on to them. Until performCreate has set contentView and the activity, every helper here returns
 * null or does nothing.
 */
package com.sankuai.waimai.ugc.creator.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sankuai.waimai.ugc.creator.framework.BaseBlock;

/**
 * A block of a creator page: finds its views, adds child blocks, and shows tips and a loading mark.
 */
public class BaseComponent extends BaseBlock {
    public ProgressBar loadingView;

    public BaseComponent() {
    }

    public BaseComponent(Fragment fragment) {
        super(fragment);
    }

    /** Builds the view; createView asks this unless a block overrides createView itself. */
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // BaseBlock.performCreate calls createView, which comes here, so a subclass may override
        // either of the two.
        return onCreateView(inflater, container);
    }

    /**
     * Creates the block's view at once, with this block's host; the caller puts the view where it belongs.
     */
    public void addBlock(BaseBlock block) {
        // Listed before it is created, so it gets onResume, onPause, onDestroyView and onDestroy
        // from this block. It gets a null container, so its view stays unattached.
        childBlocks.add(block);
        block.performCreate(getActivity(), getFragment(), LayoutInflater.from(getContext()), null);
    }

    public View findViewById(int id) {
        // Null before performCreate, or when createView gave no view.
        return contentView == null ? null : contentView.findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public View getView() {
        return contentView;
    }

    public FragmentManager getFragmentManager() {
        // Inside a fragment, the fragment's child manager is used. Otherwise the activity must be
        // a FragmentActivity or the cast throws.
        if (getFragment() != null) {
            return getFragment().getChildFragmentManager();
        }
        return ((FragmentActivity) getActivity()).getSupportFragmentManager();
    }

    public void showTip(int resId) {
        // Skipped until performCreate has set the activity.
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** A progress mark over the block's view, when that view is a FrameLayout. */
    public void showLoading() {
        // The bar is made once and then reused. When the content view is not a FrameLayout no bar
        // exists, so showLoading does nothing.
        if (loadingView == null && contentView instanceof FrameLayout) {
            loadingView = new ProgressBar(getContext());
            ((FrameLayout) contentView).addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @NonNull
    public String getBlockName() {
        return getClass().getSimpleName();
    }
}

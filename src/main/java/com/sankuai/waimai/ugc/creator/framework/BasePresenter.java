/*
 * Base for presenters that keep the fragment given at construction and build its view when
 * BaseFragment.onCreateView calls onCreateView.
 */
package com.sankuai.waimai.ugc.creator.framework;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds and drives the view of a BaseFragment.
 */
public abstract class BasePresenter {
    public final Fragment fragment;

    public BasePresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);
}

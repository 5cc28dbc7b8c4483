/*
 * Makes a DialogFragment whose view comes from a presenter. Each time the view is built,
 * onCreateView asks the subclass for a new presenter through createPresenter, keeps it in
 * basePresenter and returns the view that presenter builds.
 */
package com.sankuai.waimai.ugc.creator.framework;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A creator fragment whose view its presenter builds. Added into a container it is a plain fragment; shown with show()
 * it is a dialog.
 */
public abstract class BaseFragment extends DialogFragment {
    public BasePresenter basePresenter;

    public abstract BasePresenter createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Any earlier presenter is replaced, so basePresenter always belongs to the current view.
        basePresenter = createPresenter();
        return basePresenter.onCreateView(inflater, container);
    }
}

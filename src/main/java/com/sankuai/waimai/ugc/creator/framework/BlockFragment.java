/*
 * Hosts one root block in a support fragment. onCreateView makes the block and runs its
 * performCreate with this fragment as host. onResume, onPause and onDestroyView are then passed on
 * to it. The block lives only as long as the fragment's view, so a view built again later gets a
 * new block.
 */
package com.sankuai.waimai.ugc.creator.framework;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that shows one block: createBlock gives it, the fragment creates it and passes its lifecycle on. A pager
 * that marks the page shown or hidden reaches onVisibilityChanged.
 */
public abstract class BlockFragment extends Fragment {
    public BaseBlock rootBlock;

    public abstract BaseBlock createBlock();

    public void onVisibilityChanged(boolean visible) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootBlock = createBlock();
        return rootBlock.performCreate(getActivity(), this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super stores the new value, so setting the same hint twice calls
        // onVisibilityChanged only once.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootBlock != null) {
            rootBlock.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rootBlock != null) {
            rootBlock.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootBlock != null) {
            // The block is destroyed together with the view, since the next view makes a new one.
            // Clearing rootBlock keeps a later onResume or onPause from reaching the old block.
            rootBlock.onDestroyView();
            rootBlock.onDestroy();
            rootBlock = null;
        }
    }
}

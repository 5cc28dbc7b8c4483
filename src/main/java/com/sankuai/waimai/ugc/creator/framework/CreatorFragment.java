/*
 * Narrows the presenter to a CreatorPresenter and gives each page a tag, the full name of its
 * class, so all pages of one class share a tag.
 */
package com.sankuai.waimai.ugc.creator.framework;

/**
 * A creator page shown over the current one (show), under a tag of its own class.
 */
public abstract class CreatorFragment extends BaseFragment {
    @Override
    public abstract CreatorPresenter createPresenter();

    public String getFragmentTag() {
        return getClass().getName();
    }
}

/*
 * Ties a presenter to a CreatorFragment, which it passes up as its fragment.
 */
package com.sankuai.waimai.ugc.creator.framework;

/**
 * The presenter of a CreatorFragment.
 */
public abstract class CreatorPresenter extends BasePresenter {
    public CreatorPresenter(CreatorFragment fragment) {
        super(fragment);
    }
}

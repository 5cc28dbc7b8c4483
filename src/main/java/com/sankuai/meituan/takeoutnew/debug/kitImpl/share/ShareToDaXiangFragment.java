/*
 * Supplies only its layout id to BaseDebugFragment and inherits everything else.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.share;

import com.sankuai.meituan.takeoutnew.debug.LayoutIds;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.BaseDebugFragment;

public class ShareToDaXiangFragment extends BaseDebugFragment {
    @Override
    public int getLayoutId() {
        return LayoutIds.kit_share_to_daxiang_fragment;
    }
}

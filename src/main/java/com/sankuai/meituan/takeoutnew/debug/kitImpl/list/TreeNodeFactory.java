/*
 * Creates TreeNodes with ids drawn from one static AtomicInteger, so ids follow creation order
 * starting at 0 and stay unique within the process, even across threads.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

public class TreeNodeFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static AtomicInteger idCounter = new AtomicInteger();

    public static TreeNode createNode(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, null, changeQuickRedirect, 5808448)) {
            return (TreeNode) PatchProxy.accessDispatch(new Object[]{title}, null, changeQuickRedirect, 5808448);
        }

        return new TreeNode(title)
                .setId(idCounter.getAndIncrement());
    }
}

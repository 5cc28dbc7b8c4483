/*
 * Builds a one-level debug menu tree for WebView tooling and hands it to the list base class once
 * the view exists. The root is created expanded, and each child carries its own action: a dialog
 * for jumping to a typed URL, two router jumps into the in-app browser, and a switch whose changes
 * are saved and pushed into KNBWebManager.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.list.ListFragment;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.list.TreeNode;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.list.TreeNodeFactory;
import com.sankuai.meituan.takeoutnew.debug.utils.UrlJumpDialog;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.RouterConstants;

public class WebViewDebugFragment extends ListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch redirect is registered for this method, the patched code runs and the menu
        // below is never built.
        if (PatchProxy.isSupport(objArr, this, redirect, 15310113)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15310113);
            return;
        }
        TreeNode root = TreeNodeFactory.createNode("WebView 测试工具");
        root.setExpanded(true);
        root.addChild(TreeNodeFactory.createNode("KNB 打开指定链接 ").setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlJumpDialog.show(WebViewDebugFragment.this.getActivity());
            }
        }));
        root.addChild(TreeNodeFactory.createNode("KNB Debug 列表").setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner_url value is percent-encoded so its own colon and slashes stay part of
                // the query parameter instead of being read as part of the router URI.
                Router.open(WebViewDebugFragment.this.getActivity(), RouterConstants.BASE_URI + "/browser?inner_url=http%3A%2F%2Ftest.example%2Fnode%2Fautoknb%2Findex");
            }
        }));
        root.addChild(TreeNodeFactory.createNode("KNB API 测试").setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(WebViewDebugFragment.this.getActivity(), RouterConstants.BASE_URI + "/browser?inner_url=https%3A%2F%2Fapi.example%2Fpage%2F40");
            }
        }));
        // The node is checkable with key WebViewAddressBar and initial value false; each switch
        // change goes through the interceptor below.
        root.addChild(TreeNodeFactory.createNode("显示底部地址栏").setCheckable(true).setKeyAndValue("WebViewAddressBar", false).setSwitchListener(new TreeNode.SwitchInterceptor() {
            @Override
            public boolean intercept(String key, boolean isOpen, boolean isUser) {
                // The new state is persisted first, then the same flag drives both KNB debug mode
                // and debug URL display, so the two settings change together.
                DebugStorage.putBoolean(WebViewDebugFragment.this.getContext(), key, isOpen);
                KNBWebManager.enableDebugMode(isOpen);
                KNBWebManager.showDebugUrl(isOpen);
                return false;
            }
        }));
        selectChildren(root);
    }
}

/*
 * Shows bundle files as an expandable tree and leaves the file system to subclasses, which supply
 * the root path, the directory test, the listing and the action for a picked file. onViewCreated
 * builds the tree from the "" root with loadRootNodes, which recurses through loadChildren, and
 * only then runs initViews, so the adapter is created over a list that already exists. The same
 * nodes list is cleared and refilled in place by refresh and by the search button's filterBundles,
 * which then pass it to the adapter again. Clicking a directory row turns its arrow, and clicking
 * a file row reports that file's path through onItemSelected.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BundleManageFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in createAdapter during initViews; refresh and filterBundles use it with no null
     * check, so they need the view to be set up first.
     */
    public BundleTreeAdapter adapter;
    /**
     * Top-level rows of the tree; the list is built once, then cleared and refilled in place
     * rather than replaced.
     */
    public List<BundleNode> nodes;
    /**
     * Root node for the "" path, shown as "mach"; it is set only when "" is a directory.
     */
    public BundleNode<BundleFileItem> rootNode;
    public EditText searchInput;
    public RadioGroup templateGroup;
    public String template;

    public BundleManageFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5691993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5691993);
            return;
        }
        // Starts as "test"; the radio group listener switches it between "test" and "prod".
        this.template = "test";
    }

    public abstract String getRootPath();

    public abstract boolean isDirectory(String str);

    public abstract void onItemSelected(String str);

    public abstract String[] subFiles(String str);

    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6010771)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6010771);
            return;
        }
        // Rebuilds the tree into the same list before handing it to the adapter again.
        loadRootNodes();
        this.adapter.setNodes(this.nodes);
    }

    public void initViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 213457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 213457);
            return;
        }
        // createAdapter also stores the adapter in the adapter field, which refresh and
        // filterBundles rely on.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(AssistantViewIds.file_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(createAdapter());
        this.templateGroup = (RadioGroup) view.findViewById(AssistantViewIds.rg_search_template);
        this.templateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than rb_test counts as "prod", including -1, which RadioGroup
                // passes when the check is cleared.
                if (i == AssistantViewIds.rb_test) {
                    BundleManageFragment.this.template = "test";
                } else {
                    BundleManageFragment.this.template = "prod";
                }
            }
        });
        this.searchInput = (EditText) view.findViewById(AssistantViewIds.et_search_template);
        view.findViewById(AssistantViewIds.btn_search).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BundleManageFragment.filterBundles(BundleManageFragment.this);
            }
        });
    }

    public final RecyclerView.Adapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12276734)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12276734);
        }
        // The adapter gets the nodes list itself, with one binder for file rows and one for
        // directory rows.
        this.adapter = new BundleTreeAdapter(this.nodes, Arrays.asList(new NodeBinder[]{new FileNodeBinder(), new DirectoryNodeBinder()}));
        this.adapter.setListener(new BundleTreeAdapter.OnTreeNodeListener() {

            @Override
            @RequiresApi(api = 12)
            public boolean onItemClick(BundleNode bundleNode, RecyclerView.ViewHolder zVar) {
                // A non-leaf node turns its arrow, using the opposite of its current expand flag
                // as the new state; a leaf is passed on only when its content is a
                // BundleFileItem2, the type loadChildren gives to entries that are not
                // directories.
                if (!bundleNode.isLeaf()) {
                    onExpandChanged(!bundleNode.isExpand(), zVar);
                } else if (bundleNode.getContent() instanceof BundleFileItem2) {
                    BundleManageFragment.this.onItemSelected(((BundleFileItem2) bundleNode.getContent()).path);
                }
                return true;
            }

            @Override
            public boolean onItemLongClick(BundleNode bundleNode, RecyclerView.ViewHolder zVar) {
                return false;
            }

            @Override
            @SuppressLint({"NewApi"})
            @RequiresApi(api = 12)
            public void onExpandChanged(boolean z, RecyclerView.ViewHolder zVar) {
                // The cast assumes the holder came from DirectoryNodeBinder; the arrow turns 90
                // degrees forward on expand and back on collapse, relative to its current angle.
                ImageView arrowView = ((DirectoryNodeBinder.ViewHolder) zVar).getArrow();
                arrowView.animate().rotationBy(z ? 90.0f : -90.0f).start();
            }
        });
        return this.adapter;
    }

    /**
     * Adds the listing of a directory under the given node, depth first: each directory entry
     * becomes a BundleFileItem node that a recursive call fills, and any other entry becomes a
     * BundleFileItem2 leaf. A null path, a path that is not a directory, or a null or empty
     * listing adds nothing. Entries go back into isDirectory and subFiles exactly as subFiles
     * returned them, so subclasses must accept the paths from their own listings.
     */
    public final void loadChildren(BundleNode<BundleFileItem> bundleNode, String str) {
        Object[] objArr = {bundleNode, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11760131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11760131);
        } else if (str != null && isDirectory(str)) {
            String[] subFiles = subFiles(str);
            if (subFiles != null && subFiles.length != 0) {
                for (String str2 : subFiles) {
                    if (isDirectory(str2)) {
                        BundleNode<BundleFileItem> bundleNode2 = new BundleNode<>(new BundleFileItem(str2));
                        bundleNode.addChild(bundleNode2);
                        loadChildren(bundleNode2, str2);
                    } else {
                        bundleNode.addChild(new BundleNode<>(new BundleFileItem2(str2)));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tree from the "" path, which subclasses must treat as their root; if "" is not
     * a directory, nodes ends up empty.
     */
    public final void loadRootNodes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4200371)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4200371);
            return;
        }
        // Clearing keeps the same list object, so an adapter created over it earlier still holds
        // the current rows.
        List<BundleNode> list = this.nodes;
        if (list != null) {
            list.clear();
        } else {
            this.nodes = new ArrayList();
        }
        if (isDirectory("")) {
            // The constructor would give "" as the display name, so the name is replaced with
            // "mach".
            BundleFileItem bundleFileItem = new BundleFileItem("");
            bundleFileItem.fileName = "mach";
            this.rootNode = new BundleNode<>(bundleFileItem);
            this.nodes.add(this.rootNode);
            loadChildren(this.rootNode, "");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8307328)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8307328);
            return;
        }
        // The tree must be loaded before initViews builds the adapter, which takes the nodes list
        // at that moment.
        super.onViewCreated(view, bundle);
        loadRootNodes();
        initViews(view);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13116469) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13116469) : layoutInflater.inflate(AssistantLayouts.mach_assistant_fragment_bundle_manage, viewGroup, false);
    }

    /**
     * Static bridge to the instance method, called from the search button's listener.
     */
    public static void filterBundles(BundleManageFragment bundleManageFragment) {
        bundleManageFragment.filterBundles();
    }

    /**
     * Replaces the tree with one subtree for each entry of the getRootPath listing that passes the
     * search text, matched case-insensitively against the entry's path or the first name in its
     * own listing. For example, with text "cart", an entry "root/shop" whose listing starts with
     * "root/shop/Cart.js" is kept. Empty text keeps every entry. Any exception ends the method
     * silently and skips setNodes.
     */
    public final void filterBundles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15736879)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15736879);
            return;
        }
        try {
            List<BundleNode> list = this.nodes;
            if (list != null) {
                list.clear();
            } else {
                this.nodes = new ArrayList();
            }
            String[] subFiles = subFiles(getRootPath());
            if (subFiles != null && subFiles.length > 0) {
                // The search text is read once and used for every entry.
                String obj = this.searchInput.getText().toString();
                for (int i = 0; i < subFiles.length; i++) {
                    String str = subFiles[i];
                    // An entry with a null or empty listing is matched on its own path only.
                    String[] subFiles2 = subFiles(str);
                    String str2 = (subFiles2 != null && subFiles2.length > 0) ? subFiles2[0] : "";
                    if (TextUtils.isEmpty(obj) || str.toLowerCase().contains(obj.toLowerCase()) || str2.toLowerCase().contains(obj.toLowerCase())) {
                        BundleFileItem bundleFileItem = new BundleFileItem(str);
                        String[] split = str.split(File.separator);
                        // The display name is the last path segment; split drops trailing empty
                        // strings, so "a/b/" also gives "b".
                        bundleFileItem.fileName = split[split.length - 1];
                        BundleNode<BundleFileItem> bundleNode = new BundleNode<>(bundleFileItem);
                        this.nodes.add(bundleNode);
                        loadChildren(bundleNode, str);
                    }
                }
            }
            this.adapter.setNodes(this.nodes);
        } catch (Exception unused) {
        }
    }
}

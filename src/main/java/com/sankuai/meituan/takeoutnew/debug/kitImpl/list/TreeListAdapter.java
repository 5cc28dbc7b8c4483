/*
 * Concrete tree adapter that renders each TreeNode as a row with title, description and a
 * depth-indented divider. Checkable nodes also get a Switch tied to a boolean stored under the
 * node's key. The constructor routes row clicks and long clicks to the node's own View listeners,
 * which run after the base class has toggled expansion. createView reuses rows through the
 * ViewHolder kept in the view tag, and bindSwitch resets the switch listener on each bind so a
 * recycled row writes only to the key of the node it now shows; a node's SwitchInterceptor may
 * veto storing a change.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;
import com.sankuai.meituan.takeoutnew.debug.LayoutIds;
import com.sankuai.meituan.takeoutnew.debug.utils.RunEnvStore;

import java.util.List;

public class TreeListAdapter<T> extends SimpleTreeAdapter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TreeListAdapter(ListView mTree, Context context, List<TreeNode> mDatas,
                           int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException {
        super(mTree, context, mDatas, defaultExpandLevel);
        if (PatchProxy.isSupport(new Object[]{mTree, context, mDatas, new Integer(defaultExpandLevel)}, this, changeQuickRedirect, 12464897)) {
            PatchProxy.accessDispatch(new Object[]{mTree, context, mDatas, new Integer(defaultExpandLevel)}, this, changeQuickRedirect, 12464897);
            return;
        }
        tag = TreeListAdapter.class.getSimpleName();
        setClickListener(new SimpleTreeAdapter.OnNodeClickListener() {
            @Override
            public void onClick(TreeNode node, int position) {
                if (node.getClickListener() != null) {
                    // The node's listener receives a null View, so it must not rely on its
                    // argument.
                    node.getClickListener().onClick(null);
                }
            }
        });
        setLongClickListener(new SimpleTreeAdapter.OnNodeLongClickListener() {
            @Override
            public void onLongClick(TreeNode node, int position) {
                // As with clicks, the View argument is null; whether the long click is consumed is
                // decided in the base adapter.
                if (node.getLongClickListener() != null) {
                    node.getLongClickListener().onLongClick(null);
                }
            }
        });
    }

    public String tag;

    /**
     * 更新设置界面的一行元素
     *
     * @param node：树节点对象
     * @param position：该行在列表中的位置
     * @return：返回更新了的设置界面的一行元素
     */
    @Override
    public View createView(TreeNode node, int position, View view, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{node, new Integer(position), view, parent}, this, changeQuickRedirect, 9415599)) {
            return (View) PatchProxy.accessDispatch(new Object[]{node, new Integer(position), view, parent}, this, changeQuickRedirect, 9415599);
        }
        ViewHolder holder;
        // A null view means there is no recycled row to reuse; otherwise the holder stored in its
        // tag saves the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(LayoutIds.takeout_dev_setting_list_item, parent, false);
            holder = new ViewHolder();

            holder.label = (TextView) view.findViewById(DebugViewIds.id_treeTreeBean_label);
            holder.desc = (TextView) view.findViewById(DebugViewIds.id_treeTreeBean_desc);

            holder.switchView = (Switch) view.findViewById(DebugViewIds.id_env_switch);
            holder.divider = view.findViewById(DebugViewIds.view_divider);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The divider is indented 80 px per level below the first: depth 1 gets 0, depth 3 gets
        // 160. The float is truncated back to int before multiplying.
        float deep = node.getDepth()-1;
        holder.divider.setPadding((int)deep * 80,0,0,0);

        holder.label.setText(node.getTitle());
        holder.desc.setText(node.getDesc());

        // Rows are recycled between checkable and plain nodes, so the switch visibility is set on
        // both branches.
        if (node.isCheckable()) {
            holder.switchView.setVisibility(View.VISIBLE);
            bindSwitch(
                    context,
                    view,
                    holder.switchView,
                    node.getKey(),
                    node.isStoredValue(),
                    node.getSwitchListener()
            );
        } else {
            holder.switchView.setVisibility(View.GONE);
        }

        return view;
    }

    public void bindSwitch(final Context context, View view, final Switch switchView, final String key, final boolean storedValue, @Nullable final TreeNode.SwitchInterceptor interceptor) {
        if (PatchProxy.isSupport(new Object[]{context, view, switchView, key, new Byte(storedValue ? (byte) 1 : (byte) 0), interceptor}, this, changeQuickRedirect, 2976271)) {
            PatchProxy.accessDispatch(new Object[]{context, view, switchView, key, new Byte(storedValue ? (byte) 1 : (byte) 0), interceptor}, this, changeQuickRedirect, 2976271);
            return;
        }
        // Reads the saved state for key from RunEnvStore, passing the node's storedValue along
        // with it.
        boolean value = RunEnvStore.getBoolean2(context, key, storedValue);
        // Detaching the listener first stops setChecked from firing the listener left by this
        // switch's previous binding, which could store this value under another node's key.
        switchView.setOnCheckedChangeListener(null);
        setSwitchChecked(switchView, value);

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean hasIntercepted = false;
                if (interceptor != null) {
                    // The interceptor sees the new state and the node's storedValue, not the value
                    // that was read from RunEnvStore.
                    hasIntercepted = interceptor.intercept(key, isChecked, storedValue);
                }
                if (!hasIntercepted) {
                    RunEnvStore.setBoolean2(context, key, isChecked);
                    // After a user toggle the switch already shows isChecked, so this call leaves
                    // its state unchanged.
                    switchView.setChecked(isChecked);
                }
            }
        });
    }

    public final void setSwitchChecked(Switch switchView, boolean value) {
        if (PatchProxy.isSupport(new Object[]{switchView, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11881539)) {
            PatchProxy.accessDispatch(new Object[]{switchView, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11881539);
            return;
        }
        switchView.setChecked(value);
    }

    /**
     * ViewHolder类：包含一个item里的控件。
     */
    public final class ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public TextView label;

        public TextView desc;

        public Switch switchView;
        /**
         * Its left padding carries the depth indent set in createView.
         */
        public View divider;

        public ViewHolder() {
            if (PatchProxy.isSupport(new Object[]{TreeListAdapter.this}, this, changeQuickRedirect, 10240904)) {
                PatchProxy.accessDispatch(new Object[]{TreeListAdapter.this}, this, changeQuickRedirect, 10240904);
            }
        }
    }

}

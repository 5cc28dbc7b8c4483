/*
 * ListView adapter that shows each EnvItem's title in the platform single-choice row and checks
 * the row whose position equals selectedIndex. Callers move the selection with setSelectedIndex
 * and read it back with getSelectedIndex.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.switchenv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sankuai.meituan.takeoutnew.debug.kitImpl.base.EnvItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice option list for the env dialogs; the selected row shows checked.
 */
public class EnvAdapter extends BaseAdapter {

    public List<EnvItem> items = new ArrayList<>();
    /**
     * -1: nothing selected.
     */
    public int selectedIndex = -1;

    public void setItems(List<EnvItem> items) {
        this.items = items == null ? new ArrayList<EnvItem>() : items;
        notifyDataSetChanged();
    }

    /**
     * There is no range check, so an index past the end checks no row, just as -1 does.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EnvItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, and the cast relies on
        // simple_list_item_single_choice having a CheckedTextView as its root.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(items.get(position).title);
        // Set on every call so that a recycled row does not keep a stale check.
        view.setChecked(position == selectedIndex);
        return view;
    }
}

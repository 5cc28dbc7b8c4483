/*
 * Inflates one kit_item_env row per EnvItem and fills in its title, subtitle and end icon. Taps go
 * through BaseKitAdapter's listener.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.health.doctor.R;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;

/**
 * Rows of SwitchEnvFragment: title, current value and the "more" icon (layout kit_item_env, the
 * same row the screen's one-key entry uses).
 */
public class EnvItemAdapter extends BaseKitAdapter<EnvItem> {

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false applies the parent's layout params while
        // leaving it to RecyclerView to add the view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.kit_item_env, parent, false);
    }

    @Override
    public void bindItemView(View itemView, EnvItem item, int position) {
        ((TextView) itemView.findViewById(DebugViewIds.name)).setText(item.title);
        TextView subtitle = (TextView) itemView.findViewById(R.id.kit_env_subtitle);
        subtitle.setText(item.subtitle);
        // Rows are recycled, so visibility is set on every bind, and a null or empty subtitle
        // hides the line.
        subtitle.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        ImageView icon = (ImageView) itemView.findViewById(DebugViewIds.right_icon);
        // An icon of 0 hides the view. Otherwise the resource is set and the view is shown again,
        // in case a recycled row had it hidden.
        if (item.icon != 0) {
            icon.setImageResource(item.icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}

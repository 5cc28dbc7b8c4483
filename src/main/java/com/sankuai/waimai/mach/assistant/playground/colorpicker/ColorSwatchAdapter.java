/*
 * Fills a grid of color swatches from a color array and tracks which position is selected. getView
 * reuses rows through a ColorViewHolder stored as each row's tag and calls bind to redraw that
 * row. Bind shows the color, a check mark on the selected position and a tint chosen for contrast.
 * A click moves the selection, redraws the grid and reports the color to the
 * ColorSelectedListener. The adapter's colors, selectedIndex and shape fields are read directly by
 * the inner holder.
 */
package com.sankuai.waimai.mach.assistant.playground.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;

/**
 * Adapter for a grid of color swatches.
 */
public class ColorSwatchAdapter extends BaseAdapter {

    /**
     * When this is set and PatchProxy.isSupport accepts a call, each guarded method hands its
     * arguments to accessDispatch and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as passed, not copied; getCount is its length and getItem and bind index into it, so a
     * null array fails on the first getCount.
     */
    public int[] colors;

    /**
     * The position that shows the check mark; -1 means none, since positions start at 0. The
     * constructor does not check it against the array length.
     */
    public int selectedIndex;
    public ColorSelectedListener listener;
    /**
     * Read only when a holder is created: 0 picks the square item layout and any other value the
     * circle one, so a later change affects only newly built rows.
     */
    public int shape;

    public ColorSwatchAdapter(ColorSelectedListener listener, int[] colors, int selectedIndex, @ColorShape int shape) {
        Object[] objArr = {listener, colors, new Integer(selectedIndex), new Integer(shape)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8629850)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8629850);
            return;
        }
        this.listener = listener;
        this.colors = colors;
        this.selectedIndex = selectedIndex;
        this.shape = shape;
    }

    public void clearSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5216882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5216882);
            return;
        }
        // With -1 no position can match in bind, so the redraw removes every check mark.
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {new Integer(position), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15146173)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15146173);
        }
        View row = convertView;
        ColorViewHolder holder;

        // A new row is built only when no recycled view is offered; the holder tags itself onto
        // its view, which the else branch relies on to get it back.
        if (row == null) {
            holder = new ColorViewHolder(parent.getContext());
            row = holder.itemView;
        } else {
            holder = (ColorViewHolder) row.getTag();
        }

        // Binding runs on every call because a recycled row may still show another position's
        // color, icon and listeners.
        holder.bind(position);

        return row;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6221378)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6221378);
        }
        // Returns the color boxed as an Integer.
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the colors array changes.
        return position;
    }

    /**
     * Holds one row's views and redraws them for whatever position it is bound to; being an inner
     * class, it reads and writes the adapter's fields.
     */
    public final class ColorViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ColorPanelView colorPanelView;
        public ImageView imageView;
        public View itemView;
        public int borderColor;

        public ColorViewHolder(Context context) {
            Object[] objArr = {ColorSwatchAdapter.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4063857)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4063857);
                return;
            }
           final int layout = shape == 0 ? AssistantLayouts.mach_assistant_playground_cpv_color_item_square : AssistantLayouts.mach_assistant_playground_cpv_color_item_circle;
            itemView = View.inflate(context, layout, null);
            colorPanelView = itemView.findViewById(AssistantViewIds.cpv_color_panel_view);
            imageView = itemView.findViewById(AssistantViewIds.cpv_color_image_view);
            // Keeps the inflated panel's own border color so bind can restore it after a
            // translucent swatch has been given a derived border.
            borderColor = colorPanelView.getBorderColor();

            itemView.setTag(this);
        }

        public void bind(final int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2153027)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2153027);
                return;
            }
            // The alpha decides the border and check mark tint below.
            final int color = colors[position];
            final int alpha = Color.alpha(color);
            colorPanelView.setColor(color);

            // Resource 0 is passed for unselected rows, so they show no check mark.
            final int iconId = selectedIndex == position ? com.sankuai.waimai.mach.assistant.DrawableResources
                    .mach_assistant_playground_cpv_preset_checked : 0;

            imageView.setImageResource(iconId);

            // Translucent colors get a border and a contrasting check mark tint
            if (alpha != 0xFF) {
                // Example: alpha 0xC0 (192) is above 165, so the panel keeps its saved border and
                // the check is tinted white. Alpha 0x80 (128) falls to the else branch. The tint
                // is set even on rows with no check mark.
                if (alpha > 165) {
                    // Use the panel's original border color
                    colorPanelView.setBorderColor(borderColor);
                    imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    // Use the color in the view with alpha as border color
                    colorPanelView.setBorderColor(0xFF000000 | color);
                    imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
            } else {
                // Fully opaque colors (alpha 0xFF) pick their tint by luminance instead.
                updateColorFilter(position);
            }

            // Listeners are set again on every bind because each captures this row's position.
            bindClickListeners(position);
        }

        /**
         * For opaque colors, tints the check mark black when the selected color is light; otherwise clears the tint.
         */
        public final void updateColorFilter(int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6721432)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6721432);
                return;
            }
            // Example: white has luminance 1.0, at least 0.65, so when selected its check is
            // tinted black. Pure red is about 0.21, so its filter is cleared. Unselected rows are
            // always cleared.
            if (position != selectedIndex || ColorUtils.calculateLuminance(colors[position]) < 0.65) {
                imageView.setColorFilter(null);
            } else {
                imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
        }

        /**
         * Sets the required click listeners.
         */
        public final void bindClickListeners(final int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8022530)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8022530);
                return;
            }
            colorPanelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The grid is redrawn only when the selection actually moves, but the listener
                    // is told on every click, including a repeat click on the selected swatch.
                    if (selectedIndex != position) {
                        selectedIndex = position;
                        notifyDataSetChanged();
                    }
                    listener.onColorSelected(colors[position]);
                }
            });

            colorPanelView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click (and no selection
                    // change) follows it.
                    colorPanelView.handleLongClick();
                    return true;
                }
            });
        }
    }

    /**
     * Gets the clicked swatch's color value, not its position.
     */
    public interface ColorSelectedListener {
        void onColorSelected(int color);
    }

}

/*
 * Draws tags through the platform's VirtualTagView. The constructor installs a TagListAdapter
 * whose click handler forwards taps to React. buildItems turns the adapter's TagSpec list into
 * positioned ListTag items for the layout width it is given. The view manager writes the specs,
 * spacings and line limit into public adapter fields and then notifies the adapter. Each tag's
 * index, text and optional link travel as attributes, which become the click event's payload.
 */
package com.sankuai.waimai.reactnative.tag;

import android.content.Context;
import android.graphics.Paint;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sankuai.waimai.platform.widget.tag.api.TagAction;
import com.sankuai.waimai.platform.widget.tag.virtualview.VirtualTagView;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.BoxTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.IntPairTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.ListTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.OffsetTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The RN dynamic-tag view: the element's tags (text on a filled, bordered, rounded box) in rows
 * that wrap at the view's width, drawn by the platform's tag renderers. A tapped tag is told to
 * JavaScript as "onTagClick" with its index, text and link.
 */
public class WMRNDynamicTagView extends VirtualTagView<VirtualTagView.LayoutInfo, WMRNDynamicTagView.TagListAdapter> {

    public WMRNDynamicTagView(Context context) {
        super(context);
        TagListAdapter tagAdapter = new TagListAdapter();
        tagAdapter.listener = new TagAdapter.ClickHandler() {
            @Override
            public boolean handle(TagAction action, Map<String, String> attr) {
                // Returns false and sends nothing when the view is not hosted in a React context
                // or the tag carried no attributes.
                if (!(getContext() instanceof ReactContext) || attr == null) {
                    return false;
                }
                WritableMap event = Arguments.createMap();
                // Every attribute is copied as a string, so JS receives index as text, e.g. "2",
                // and sees link only for tags that had one.
                for (Map.Entry<String, String> entry : attr.entrySet()) {
                    event.putString(entry.getKey(), entry.getValue());
                }
                ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onTagClick", event);
                return true;
            }
        };
        setAdapter(tagAdapter);
    }

    @Override
    public LayoutInfo createMeasureInfo() {
        return new LayoutInfo();
    }

    /**
     * One tag, sizes in pixels; colors are ARGB, a null one is not drawn.
     */
    public static class TagSpec {
        public String text = "";
        public int textColor = 0xFF333333;
        public float textSize;
        public boolean bold;
        public Integer backgroundColor;
        public Integer borderColor;
        public float borderWidth;
        public float cornerRadius;
        public int paddingHorizontal;
        public int height;
        public String link;
    }

    /**
     * Lays the tags out left to right, starting a new row when a tag would pass the width, and
     * stops at maxLines rows (0: no limit).
     */
    public static class TagListAdapter extends TagAdapter<LayoutInfo> {
        public List<TagSpec> tags = new ArrayList<>();
        public int itemSpacing;
        public int lineSpacing;
        public int maxLines;
        /**
         * One shared Paint is set to each tag's size and boldness before measuring, so a width
         * never depends on the previous tag.
         */
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public List<ListTag> buildItems(LayoutInfo info) {
            List<ListTag> items = new ArrayList<>();
            int x = 0;
            int y = 0;
            int line = 1;
            int lineHeight = 0;
            for (int i = 0; i < tags.size(); i++) {
                TagSpec tag = tags.get(i);
                paint.setTextSize(tag.textSize);
                paint.setFakeBoldText(tag.bold);
                // Width is the measured text width rounded up, plus padding on both sides; e.g.
                // 30.2 px of text with padding 8 gives 31 + 16 = 47.
                int w = (int) Math.ceil(paint.measureText(tag.text)) + 2 * tag.paddingHorizontal;
                int h = tag.height;
                // Wraps only when the row already holds a tag, so a tag wider than the view is
                // still placed, alone at the start of a row. Example: width 100, spacing 4 and
                // widths 40, 50, 30 place tags at x 0 and 44, then 98 + 30 > 100 starts row two.
                if (x > 0 && x + w > info.width) {
                    // Reaching the limit ends the loop, so every later tag is dropped too, even a
                    // short one that would have fit.
                    if (maxLines > 0 && line >= maxLines) {
                        break;
                    }
                    line++;
                    x = 0;
                    // The next row starts below the tallest tag of the row just closed, plus
                    // lineSpacing.
                    y += lineHeight + lineSpacing;
                    lineHeight = 0;
                }
                TextInfo text = TextInfo.obtain(tag.text, tag.textSize, tag.textColor, tag.bold);
                text.x = tag.paddingHorizontal;
                text.padding = tag.paddingHorizontal;
                List<ElementTag> children = new ArrayList<>();
                // The text element sits at 0,0 inside the tag with the tag's full size, using the
                // same position and size pair as the list item added below.
                children.add(ElementTag.obtain(IntPairTag.obtain(0, 0), OffsetTag.obtain(w, h), null, text));
                BoxTag.ImageTag fill = null;
                if (tag.backgroundColor != null) {
                    // A fill with no image and no gradient is drawn in this color.
                    fill = BoxTag.ImageTag.obtain();
                    fill.color = tag.backgroundColor;
                    fill.resolve();
                }
                BoxTag.ArcTag border = null;
                // A rounded tag with no border colour still gets an ArcTag, whose color is then
                // null.
                if (tag.borderColor != null || tag.cornerRadius > 0) {
                    border = BoxTag.ArcTag.obtain();
                    border.color = tag.borderColor;
                    border.strokeWidth = tag.borderWidth;
                    border.radii = new float[]{tag.cornerRadius, tag.cornerRadius, tag.cornerRadius, tag.cornerRadius};
                }
                Map<String, String> attributes = new HashMap<>();
                // index is the tag's place in tags, which matches the JS array because setTags
                // keeps every entry in order.
                attributes.put("index", String.valueOf(i));
                attributes.put("text", tag.text);
                TagAction action = null;
                if (tag.link != null) {
                    action = new TagAction();
                    action.link = tag.link;
                    attributes.put("link", tag.link);
                }
                items.add(ListTag.obtainList(IntPairTag.obtain(x, y), OffsetTag.obtain(w, h),
                        BoxTag.obtain(fill, border, 0), children, action, attributes));
                // itemSpacing is added after each tag, so it only separates tags within a row; it
                // is dropped when a row wraps and x resets.
                x += w + itemSpacing;
                lineHeight = Math.max(lineHeight, h);
            }
            return items;
        }
    }
}

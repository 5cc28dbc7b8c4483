/*
 * An Android View that measures and paints tags without child views. During measure it turns the
 * spec into a content size, stores it in a lazily created LayoutInfo, and asks the TagAdapter for
 * positioned ListTag items; unless a mode is exact, the view's size is the bounding box of those
 * items plus padding. On the next draw after that, the items become BaseTagRenderer objects
 * painted inside the padding box. Touches are hit-tested against the same item boxes and passed to
 * the adapter's ClickHandler, while renderers reach the host's TagCallback through CallbackBridge
 * and Settings2.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.api.TagAction;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.IntPairTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.ListTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.OffsetTag;
import com.sankuai.waimai.report.ReportEvent;
import com.sankuai.waimai.report.Reporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * T is the measurement holder handed to the adapter and A the adapter type; subclasses must supply
 * createMeasureInfo and may extend onMeasureInfo.
 */
public abstract class VirtualTagView<T extends VirtualTagView.LayoutInfo, A extends VirtualTagView.TagAdapter<T>>
        extends View {
    /**
     * Consulted by every PatchProxy check in this class; when PatchProxy reports support for a
     * method id, the dispatched call stands in for the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by CallbackBridge at call time; while null or lacking a renderer, resource events
     * are dropped and getDrawable yields null.
     */
    public Settings2 settings;
    /**
     * Should be set through setAdapter so the data observer moves with it; assigning the field
     * directly skips observer registration.
     */
    public A adapter;

    /**
     * Item hit by the last ACTION_DOWN, kept until ACTION_UP or ACTION_CANCEL clears it.
     */
    public ListTag touchedItem;
    /**
     * Created on the first measure and reused afterwards, so its width and height are overwritten
     * on every pass.
     */
    public T measureInfo;
    /**
     * Handed to BaseTagRenderer.create for every renderer built in createItems.
     */
    public RenderCallback callback;
    public Paint paint;

    /**
     * Layout results from the adapter, replaced in onMeasure; the content of drawItems is rebuilt
     * from them only in onDraw.
     */
    public List<ListTag> items;
    /**
     * Renderers for the current items, built lazily on the first draw after contentChanged is set.
     */
    public List<BaseTagRenderer<?>> drawItems;

    /**
     * Content size of the previous measure pass, starting at 0; a change forces a rebuild even
     * when layoutDirty is false.
     */
    public int lastHeight;
    public int lastWidth;

    /*决定是否需要使用重新测量的标志位 来判断是否需要重新测量*/
    public boolean layoutDirty;
    /*是否要清空已经计算完的list队列 并重新组装绘制item*/
    public boolean contentChanged;

    /**
     * Delegates to the three-argument constructor, which does all field setup; the PatchProxy
     * check here runs only after that.
     */
    public VirtualTagView(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4691329)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4691329);
        }
    }

    public VirtualTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1739438)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1739438);
        }
    }

    /**
     * Sets up shared state; layoutDirty starts true so the first measure always asks the adapter,
     * and contentChanged starts false so nothing is built before that.
     */
    public VirtualTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, new Integer(defStyleAttr)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7044633)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7044633);
            return;
        }
        measureInfo = null;
        callback = new CallbackBridge();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        items = new ArrayList<>();
        drawItems = new ArrayList<>();
        layoutDirty = true;
        contentChanged = false;
        // Fired when the adapter calls notifyChanged; marking layout dirty makes the next
        // onMeasure rebuild items even at an unchanged exact size.
        dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                layoutDirty = true;
                requestLayout();
                invalidate();
            }
        };
    }

    /*在绘制时，根据标签数据组装对应的绘制类*/
    @SuppressWarnings("unchecked")
    public final List<BaseTagRenderer<?>> createItems(List<ListTag> elements) {
        Object[] args = {elements};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9255791)) {
            return (List<BaseTagRenderer<?>>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9255791);
        }
        List<BaseTagRenderer<?>> result = new ArrayList<>();
        for (ElementTag<?> element : elements) {
            // 根据位置等信息，组装对应的绘制类
            final BaseTagRenderer<?> item = BaseTagRenderer.create(callback, element);
            // Elements for which BaseTagRenderer.create returns null are skipped, so the result
            // can be shorter than the input list.
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Called from onMeasure whenever measureInfo is null, which normally means only the first
     * pass.
     */
    public abstract T createMeasureInfo();

    /**
     * Hook run from applyMeasure after width and height are written and before the adapter builds
     * items, so subclasses can fill extra fields of T.
     */
    @CallSuper
    public void onMeasureInfo(T info) {

    }

    /**
     * width and height are content sizes without padding, or Integer.MAX_VALUE for an unspecified
     * dimension.
     */
    public final void applyMeasure(T info, int width, int height) {
        Object[] args = {info, new Integer(width), new Integer(height)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7803898)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7803898);
            return;
        }
        info.width = width;
        info.height = height;
        onMeasureInfo(info);
    }

    /*绘制定制化标签的内容*/
    public final void drawItems(Canvas canvas, Paint paint) {
        Object[] args = {canvas, paint};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6807158)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6807158);
            return;
        }
        // The report events bracket the whole loop, and are recorded even when there is nothing to
        // draw.
        Reporter.record(ReportEvent.TAG_DRAW_START);
        if (!drawItems.isEmpty()) {
            // Each renderer draws in content coordinates because onDraw has already clipped and
            // translated by the padding; null is passed as the window path.
            for (BaseTagRenderer<?> item : drawItems) {
                // 渲染 标签图 调用这个
                item.draw(canvas, paint, null);
            }
        }
        Reporter.record(ReportEvent.TAG_DRAW_END);
    }

    /**
     * Called at the end of every onDraw, after the canvas state is restored; empty by default.
     */
    public void onAfterDraw() {

    }

    /**
     * Calls release on every current renderer before the list drops its references, so each one is
     * released once per clear.
     */
    public final void clearItems() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1320929)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1320929);
            return;
        }
        for (BaseTagRenderer<?> item : drawItems) {
            item.release();
        }
        drawItems.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3745146)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3745146);
            return;
        }
        // Renderers are rebuilt only on the first draw after onMeasure set contentChanged; other
        // draws reuse drawItems, so invalidate alone does not rebuild them here.
        if (contentChanged) {
            contentChanged = false;
            clearItems();
            if (!items.isEmpty()) {
                drawItems.addAll(createItems(items));
            }
        }

        // Clip to the padding box and move the origin to its top-left corner, so item positions
        // are relative to content, matching the padding subtraction in onTouchEvent;
        // restoreToCount undoes both.
        final int saveId = canvas.save();
        canvas.clipRect(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom()
        );
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawItems(canvas, paint);
        canvas.restoreToCount(saveId);
        onAfterDraw();
    }

    /**
     * Extends DataSetObservable so notifyChanged reaches the view's dataObserver; buildItems is
     * called from onMeasure with the filled-in LayoutInfo.
     */
    public abstract static class TagAdapter<Options extends LayoutInfo> extends DataSetObservable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public interface ClickHandler {
            boolean handle(TagAction action, Map<String, String> attr);
        }

        public ClickHandler listener;

        /**
         * Returns false when no listener is set; otherwise the handler's answer decides whether
         * the touch-down is claimed by the view.
         */
        public boolean dispatchEvent(final TagAction action, final Map<String, String> attr) {
            Object[] args = {action, attr};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6511321)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6511321)).booleanValue();
            }
            return listener != null && listener.handle(action, attr);
        }

        /**
         * May return null, which onMeasure treats as no items; the returned elements are copied
         * into items rather than the list being kept.
         */
        public abstract List<ListTag> buildItems(Options options);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13621626)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13621626);
            return;
        }
        // Content size is the spec size minus padding for AT_MOST and EXACTLY, or
        // Integer.MAX_VALUE when UNSPECIFIED. Example: AT_MOST 300 with 10 px left and right
        // padding gives 280. The value is not clamped, so padding larger than the spec size gives
        // a negative size.
        int widthModel = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        final int contentWidth;
        if ((widthModel == View.MeasureSpec.AT_MOST) ||
                (widthModel == View.MeasureSpec.EXACTLY)) {
            contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        } else {
            contentWidth = Integer.MAX_VALUE;
        }

        final int contentHeight;
        if ((heightModel == View.MeasureSpec.AT_MOST) ||
                (heightModel == View.MeasureSpec.EXACTLY)) {
            contentHeight = heightSize - getPaddingTop() - getPaddingBottom();
        } else {
            contentHeight = Integer.MAX_VALUE;
        }
        // Lazily created once, then refilled by applyMeasure on each pass before the adapter reads
        // it.
        if (measureInfo == null) {
            measureInfo = createMeasureInfo();
        }
        applyMeasure(measureInfo, contentWidth, contentHeight);
        if (adapter != null) {
            // Rebuild when marked dirty, when either mode is AT_MOST, or when the content size
            // differs from the last pass; only a clean pass with EXACTLY or UNSPECIFIED modes and
            // an unchanged size keeps the old items. contentChanged then tells onDraw to rebuild
            // renderers.
            if (layoutDirty || widthModel == View.MeasureSpec.AT_MOST || heightModel == View.MeasureSpec.AT_MOST
                    || contentWidth != lastWidth || contentHeight != lastHeight) {
                // 通过adapter 遍历出所有 标签的位置信息
                final List<ListTag> newItems = adapter.buildItems(measureInfo);
                //设置需要重新绘制的标志位
                contentChanged = true;
                // 清空上一次遍历的标签数据
                items.clear();
                if (newItems != null) {
                    //添加最新的 标签数据
                    items.addAll(newItems);
                }
                //设置不需要重新测量的标志位
                layoutDirty = false;
            }
        } else {
            //设置需要重新绘制的标志位
            contentChanged = true;
            //清空所有的标签数据
            items.clear();
        }
        //保存上次测量尺寸
        lastWidth = contentWidth;
        // Both sizes are saved even when no rebuild happened or the adapter is null, so the next
        // comparison uses this pass's size.
        lastHeight = contentHeight;
        // Sizes come from the items just built; see measureWidth for a traced example.
        setMeasuredDimension(
                (int) (measureWidth(widthModel, widthSize) + 0.5f),
                (int) (measureHeight(heightModel, heightSize) + 0.5f)
        );
    }

    /**
     * EXACTLY returns the spec size untouched. Otherwise the width is the largest position.first
     * plus offset.first over all items plus horizontal padding, capped at the spec size for
     * AT_MOST. Example: items ending at 120 and 200, 10 px padding per side, AT_MOST 300 gives
     * min(220, 300) = 220. With no items the result is 0, without padding.
     */
    public final int measureWidth(int mode, int size) {
        Object[] args = {new Integer(mode), new Integer(size)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14983663)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14983663)).intValue();
        }
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        } else {
            int maxWidth = 0;
            if (items != null && !items.isEmpty()) {
                for (ElementTag<?> item : items) {
                    final int right = item.position.first + item.offset.first;
                    if (right > maxWidth) {
                        maxWidth = right;
                    }
                }
                if (mode == View.MeasureSpec.AT_MOST) {
                    return Math.min(maxWidth + getPaddingLeft() + getPaddingRight(), size);
                } else {
                    return maxWidth + getPaddingStart() + getPaddingEnd();
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Same rule vertically, using position.second plus offset.second; AT_MOST caps at the spec
     * size, UNSPECIFIED adds top and bottom padding uncapped, and no items gives 0.
     */
    public final int measureHeight(int mode, int size) {
        Object[] args = {new Integer(mode), new Integer(size)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6898741)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6898741)).intValue();
        }
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        } else {
            int maxHeight = 0;
            if (items != null && !items.isEmpty()) {
                for (ElementTag<?> item : items) {
                    final int bottom = item.position.second + item.offset.second;
                    if (bottom > maxHeight) {
                        maxHeight = bottom;
                    }
                }
                if (mode == View.MeasureSpec.AT_MOST) {
                    return Math.min(maxHeight + getPaddingBottom() + getPaddingTop(), size);
                } else {
                    return maxHeight + getPaddingBottom() + getPaddingTop();
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns the first item in list order whose box contains the point, edges included, so where
     * boxes overlap the earlier item wins; null when none match. x and y must already be in
     * content coordinates.
     */
    @Nullable
    public final ListTag findItemAt(float x, float y) {
        Object[] args = {new Float(x), new Float(y)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12480629)) {
            return (ListTag) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12480629);
        }
        for (ListTag item : items) {
            final IntPairTag position = item.position;
            final OffsetTag size = item.offset;
            if (x >= position.first && x <= position.first + size.first
                    && y >= position.second && y <= position.second + size.second) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] args = {event};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13344011)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13344011)).booleanValue();
        }
        // Subtract padding so touch coordinates match the item positions used when drawing.
        final float x = event.getX() - getPaddingLeft();
        final float y = event.getY() - getPaddingTop();
        switch (event.getAction()) {
            // Returning true claims the gesture so the matching UP reaches this view; with no item
            // hit, no adapter, or a handler returning false, DOWN reports not handled.
            case MotionEvent.ACTION_DOWN:
                touchedItem = findItemAt(x, y);
                return touchedItem != null && adapter != null && adapter.dispatchEvent(touchedItem.action,
                        touchedItem.attributes);
            // The remembered item is not hit-tested again, so lifting outside it still passes it
            // to performTagClick; the event then continues to View.onTouchEvent.
            case MotionEvent.ACTION_UP:
                if (touchedItem != null) {
                    performTagClick(touchedItem.action, touchedItem.attributes);
                    touchedItem = null;
                }
                break;
            // Drops the item without calling performTagClick.
            case MotionEvent.ACTION_CANCEL:
                touchedItem = null;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Every layout request, including those from setPadding and the framework, also marks layout
     * dirty so the next measure rebuilds items.
     */
    @Override
    public void requestLayout() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14523855)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14523855);
            return;
        }
        layoutDirty = true;
        super.requestLayout();
    }

    public A getAdapter() {
        return adapter;
    }

    /**
     * Calls super.requestLayout rather than this class's override, so passing false really leaves
     * the flag false and the next measure may reuse items.
     */
    public void setLayoutDirty(boolean dirty) {
        Object[] args = {new Byte(dirty ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10020441)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10020441);
            return;
        }
        layoutDirty = dirty;
        super.requestLayout();
    }

    /**
     * Moves the observer from the old adapter to the new one; null detaches it, and onMeasure then
     * clears items. Forces a rebuild, a layout and a redraw.
     */
    public void setAdapter(A adapter) {
        Object[] args = {adapter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3958989)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3958989);
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerObserver(dataObserver);
        }
        this.adapter = adapter;
        layoutDirty = true;
        requestLayout();
        invalidate();
    }

    /**
     * Padding changes the content size; the requestLayout call here also marks layout dirty.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        Object[] args = {new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9532343)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9532343);
            return;
        }
        super.setPadding(left, top, right, bottom);
        requestLayout();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        Object[] args = {new Integer(start), new Integer(top), new Integer(end), new Integer(bottom)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 161908)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 161908);
            return;
        }
        super.setPaddingRelative(start, top, end, bottom);
        requestLayout();
    }

    /**
     * Assigned in the constructor and attached to whichever adapter setAdapter installs.
     */
    public DataSetObserver dataObserver;

    /*标签抬起时的点击处理，当前无默认实现*/
    public final void performTagClick(TagAction action, Map<String, String> attr) {
        Object[] args = {action, attr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4792976)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4792976);
        }
    }

    /**
     * Takes effect on the next renderer callback; nothing is redrawn here.
     */
    public void setSettings(Settings2 settings2) {
        this.settings = settings2;
    }

    /**
     * Holder for the host TagCallback, made through builder().setRenderer(...).build(); the
     * constructor copies the renderer from the builder.
     */
    public static class Settings2 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static class Builder2 {
            public static ChangeQuickRedirect changeQuickRedirect;
            public TagCallback renderer;

            public Builder2 setRenderer(TagCallback renderer) {
                this.renderer = renderer;
                return this;
            }

            public Settings2 build() {
                Object[] args = new Object[0];
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6669924)) {
                    return (Settings2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6669924);
                }
                return new Settings2(this);
            }
        }

        public Settings2(Builder2 builder) {
            Object[] args = {builder};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15775878)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15775878);
            } else {
                renderer = builder.renderer;
            }
        }

        public TagCallback renderer;

        public static Builder2 builder() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13378002)) {
                return (Builder2) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13378002);
            }
            return new Builder2();
        }
    }

    /**
     * Carries content width and height from onMeasure to the adapter, padding excluded and
     * Integer.MAX_VALUE when unbounded; subclasses add their own fields.
     */
    public static class LayoutInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int width;
        public int height;

        public int getWidth2() {
            return width;
        }

        public int getHeight2() {
            return height;
        }
    }

    /**
     * View-side interface every renderer receives at creation; this view passes a CallbackBridge.
     */
    public interface RenderCallback {
        void onEvent(String filed, int eventId, int itemId, TagCallback.ResourceCallback render);

        void invalidate2();

        Drawable getDrawable(@DrawableRes int res, int drawableWidth, int drawableHeight);
    }

    /**
     * Inner class, so each bridge belongs to one view and reads that view's settings at call time
     * rather than at creation.
     */
    public class CallbackBridge implements RenderCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CallbackBridge() {
            Object[] args = {VirtualTagView.this};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13062369)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13062369);
            }
        }

        @Override
        public void onEvent(String filed, int eventId, int itemId, TagCallback.ResourceCallback render) {
            Object[] args = {filed, new Integer(eventId), new Integer(itemId), render};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14359471)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14359471);
                return;
            }
            // Dropped when settings or its renderer is missing; otherwise the four arguments are
            // forwarded unchanged.
            if (null != VirtualTagView.this.settings && null != VirtualTagView.this.settings.renderer) {
                VirtualTagView.this.settings.renderer.onEvent(filed, eventId, itemId, render);
            }
        }

        @Override
        public void invalidate2() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8158047)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8158047);
            } else {
                // Redraws without a new measure, so renderers stay as built and are not recreated.
                VirtualTagView.this.invalidate();
            }
        }

        @Override
        public Drawable getDrawable(@DrawableRes int res, int drawableWidth, int drawableHeight) {
            Object[] args = {new Integer(res), new Integer(drawableWidth), new Integer(drawableHeight)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14204803)) {
                return (Drawable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14204803);
            }
            // Falls back to null when no renderer is configured.
            if (null != VirtualTagView.this.settings && null != VirtualTagView.this.settings.renderer) {
                return VirtualTagView.this.settings.renderer.getDrawable(res, drawableWidth, drawableHeight);
            }
            return null;
        }
    }
}

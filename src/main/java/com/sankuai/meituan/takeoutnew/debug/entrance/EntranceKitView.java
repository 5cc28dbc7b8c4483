/*
 * Builds a round text icon and handles its touches itself. Touch down records the finger and the
 * stored position. A move beyond the touch slop becomes a drag that writes the new position to
 * FloatIconPosition and lays the view out again. A release without a drag opens the settings
 * screen. The layout-param overrides place a new icon at the stored position in both page and
 * overlay mode.
 */
package com.sankuai.meituan.takeoutnew.debug.entrance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.debug.DevSettingActivity;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.AbsKitView;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatIconPosition;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatManagerRegistry;
import com.sankuai.meituan.takeoutnew.debug.utils.SizeUtils;

/**
 * The floating debug entrance: a small round icon that opens DevSettingActivity when tapped and
 * can be dragged; its position is kept through FloatIconPosition.
 */
public class EntranceKitView extends AbsKitView {

    public static final int SIZE_DP = 44;

    public float downRawX;
    public float downRawY;
    public int downPosX;
    public int downPosY;
    public boolean dragging;

    @Override
    public View onCreateView(final Context context) {
        TextView icon = new TextView(context);
        icon.setText("DEV");
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(11);
        icon.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xCC333333);
        icon.setBackground(background);
        // Width and height share one minimum, so the oval background is drawn as a circle unless
        // the text needs more room.
        int size = SizeUtils.dpToPx(context, SIZE_DP);
        icon.setMinWidth(size);
        icon.setMinHeight(size);
        // Moves shorter than the system touch slop on both axes still count as a tap.
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        // The drag is measured from the position stored at touch down, not from
                        // the current params, so each move sets an absolute position.
                        downPosX = FloatIconPosition.getPosX();
                        downPosY = FloatIconPosition.getPosY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Once dragging starts it is not reset within the gesture, so returning
                        // inside the slop still moves the icon and suppresses the tap.
                        if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                            return true;
                        }
                        dragging = true;
                        // Positions are clamped at 0 on the left and top: starting from (100,
                        // 200), a move of (-150, 30) goes to (0, 230).
                        moveTo(Math.max(0, downPosX + (int) dx), Math.max(0, downPosY + (int) dy));
                        return true;
                    case MotionEvent.ACTION_UP:
                        // ACTION_CANCEL falls to default, so an interrupted gesture opens nothing.
                        if (!dragging) {
                            openDebugPanel(v.getContext());
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
        return icon;
    }

    /**
     * The position is stored first, so it is kept even when the view is not built or attached yet.
     * The view is then moved according to its kind of params.
     */
    public void moveTo(int x, int y) {
        FloatIconPosition.setPosX(x);
        FloatIconPosition.setPosY(y);
        View view = getRootView();
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // An overlay window is moved through the window manager held by the registry; without that
        // manager, only the params object changes.
        if (params instanceof WindowManager.LayoutParams) {
            ((WindowManager.LayoutParams) params).x = x;
            ((WindowManager.LayoutParams) params).y = y;
            WindowManager windowManager = FloatManagerRegistry.getInstance().getWindowManager();
            if (windowManager != null) {
                windowManager.updateViewLayout(view, params);
            }
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).leftMargin = x;
            ((FrameLayout.LayoutParams) params).topMargin = y;
            view.setLayoutParams(params);
        }
    }

    public void openDebugPanel(Context context) {
        Intent intent = new Intent(context, DevSettingActivity.class);
        // NEW_TASK lets the start work when the view's context is not an activity, as with a view
        // built for an overlay window.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public FrameLayout.LayoutParams getNormalLayoutParams() {
        FrameLayout.LayoutParams params = super.getNormalLayoutParams();
        // Reads the stored position, so a rebuilt icon reappears where it was last dragged.
        params.leftMargin = FloatIconPosition.getPosX();
        params.topMargin = FloatIconPosition.getPosY();
        return params;
    }

    @Override
    public WindowManager.LayoutParams getSystemLayoutParams() {
        WindowManager.LayoutParams params = super.getSystemLayoutParams();
        // Same as the page case, expressed as window offsets from the top-left gravity.
        params.x = FloatIconPosition.getPosX();
        params.y = FloatIconPosition.getPosY();
        return params;
    }
}

/*
 * A draggable text console kept as a singleton and laid over an activity's decor view, showing
 * appended text capped at 5000 characters. Nothing happens until `enabled` is true, because
 * append, show and reset all return early otherwise. show inflates the layout once and wires the
 * close, clear and header-drag handlers. On later calls it detaches the view from its old parent
 * and re-adds it centred, full width and 700 px tall. close runs reset before clearing `enabled`.
 * reset detaches and drops the views and empties the buffer, so the next show inflates a new view.
 */
package com.sankuai.waimai.touchmatrix.utils;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.waimai.touchmatrix.LayoutIds;
import com.sankuai.waimai.touchmatrix.NamedConstant;

public class FloatConsole {
    public View consoleView;
    public TextView outText;
    public Button clearButton;
    public Button closeButton;
    public View headerView;
    /**
     * Gates every public action. In this class only close writes it, setting it to false, so
     * callers set it to true directly.
     */
    public volatile boolean enabled = false;
    /**
     * Text kept across shows. append trims it to the newest 5000 characters, and the clear button
     * and reset empty it.
     */
    public StringBuilder buffer = new StringBuilder();

    public static FloatConsole getInstance() {
        return InstanceHolder.getInstance();
    }

    public void append(String data) {
        if (!enabled) {
            return;
        }

        buffer.append(data);

        // 最多保留固定长度的数据
        final int maxDispCount = 5000;
        // Example: a buffer of 5200 characters loses its first 200, leaving the newest 5000.
        if (buffer.length() > maxDispCount) {
            buffer.delete(0, buffer.length() - maxDispCount);
        }

        // Before the first show, text is only buffered. show does not copy the buffer into the
        // view, so the text appears on the next append.
        if (outText != null) {
            outText.setText(buffer.toString());
            scrollToBottom();
        }
    }

    public void show(Activity activity) {
        if (!enabled) {
            return;
        }

        if (consoleView == null) {
            // Inflated with a null parent so it can be added to any activity's decor view with the
            // explicit params below.
            consoleView = LayoutInflater.from(activity).inflate(LayoutIds.wm_tmatrix_float_console_layout, null);
            outText = (TextView) consoleView.findViewById(NamedConstant.out_text);
            closeButton = (Button) consoleView.findViewById(NamedConstant.float_console_close);
            clearButton = (Button) consoleView.findViewById(NamedConstant.float_console_clear_msg);
            headerView = consoleView.findViewById(NamedConstant.float_console_header);
            // The header is the drag handle that touchListener uses to move the whole console.
            headerView.setOnTouchListener(touchListener);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buffer != null) {
                        buffer.delete(0, buffer.length());
                    }
                    if (outText != null) {
                        outText.setText(buffer.toString());
                    }
                }
            });
        } else {
            // The view may still be attached to an earlier activity's decor view. A View can have
            // only one parent, so addView below would throw without this removal.
            if (consoleView.getParent() != null) {
                ViewGroup showRoot = (ViewGroup) consoleView.getParent();
                showRoot.removeView(consoleView);
            }
        }

        ViewGroup showRoot = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                700);
        layoutParams.gravity = Gravity.CENTER;
        showRoot.addView(consoleView, layoutParams);
        outText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void close() {
        // reset returns early when disabled, so it must run before `enabled` is cleared.
        reset();
        enabled = false;
    }

    public void scrollToBottom() {
        // Estimates the content height as line count times line height. Example: 30 lines of 40 px
        // give 1200 px, and in a 700 px view it scrolls to y = 500.
        int scrollDelta = outText.getLineCount() * outText.getLineHeight();
        if (scrollDelta > outText.getHeight()) {
            outText.scrollTo(0, scrollDelta - outText.getHeight());
        }
    }

    public void reset() {
        if (!enabled) {
            return;
        }
        // 仅在控制台已挂载时移除并清空
        if (consoleView != null && consoleView.getParent() != null) {
            ViewGroup showRoot = (ViewGroup) consoleView.getParent();
            showRoot.removeView(consoleView);
            consoleView = null;
            outText = null;
            closeButton = null;
            clearButton = null;
            buffer.delete( 0, buffer.length());
        }
    }

    /**
     * Raw screen coordinates of the finger and console position captured at ACTION_DOWN, used as
     * the base for each move.
     */
    public float downX, downY;
    public float viewStartX, viewStartY;
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (view == null || event == null || consoleView == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    viewStartX = consoleView.getX();
                    viewStartY = consoleView.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    viewStartX = 0;
                    viewStartY = 0;
                    downX = 0;
                    downY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The offset is measured from the down point, not from the previous move.
                    // Example: down at rawX 100 with view x 20, then a move to rawX 160, gives x =
                    // 80.
                    float deltaX = event.getRawX() - downX;
                    float deltaY = event.getRawY() - downY;
                    consoleView.setX(viewStartX + deltaX);
                    consoleView.setY(viewStartY + deltaY);
                    break;
                default:
                    break;
            }
            // Consuming ACTION_DOWN is needed for the move events that follow to reach this
            // listener.
            return true;
        }
    };

    public FloatConsole() {}

    /**
     * The instance is created when the holder class is first initialised through getInstance.
     */
    public static final class InstanceHolder {
        public static final FloatConsole INSTANCE = new FloatConsole();

        public static FloatConsole getInstance() {
            return INSTANCE;
        }
    }
}

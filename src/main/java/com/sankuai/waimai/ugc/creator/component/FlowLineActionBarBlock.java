/*
 * Builds the top bar of a creator step from its layout and turns taps on its back and confirm
 * buttons into onBack and onNext calls on the ActionBarListener that is set. bindViews runs inside
 * performCreate after onCreateView and finds the title and confirm views. The text setters touch
 * those views, so they must only run after that.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;

/**
 * The bar over a creator step: back on the left, the title, and the button that goes on to the next step.
 */
public class FlowLineActionBarBlock extends BaseComponent {
    public interface ActionBarListener {
        void onBack();

        void onNext();
    }

    public int style;
    public TextView titleText;
    public TextView rightButton;
    public ActionBarListener actionBarListener;

    public FlowLineActionBarBlock(int style) {
        this.style = style;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated unattached (false); whoever hosts the block adds the view.
        return inflater.inflate(LayoutIds.wm_ugc_media_flowline_actionbar_block, container, false);
    }

    @Override
    public void bindViews(View view) {
        titleText = (TextView) findViewById(CreatorViewIds.tv_actionbar_title);
        rightButton = (TextView) findViewById(CreatorViewIds.flow_line_actionbar_confirm_btn);
        // The listener is read at tap time, so setActionBarListener may run before or after
        // bindViews. While none is set, taps do nothing.
        findViewById(CreatorViewIds.flow_line_actionbar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionBarListener != null) {
                    actionBarListener.onBack();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionBarListener != null) {
                    actionBarListener.onNext();
                }
            }
        });
    }

    public void setRightButtonText(int resId) {
        // Needs bindViews to have run first, because rightButton is null before that.
        rightButton.setText(resId);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setActionBarListener(ActionBarListener listener) {
        this.actionBarListener = listener;
    }
}

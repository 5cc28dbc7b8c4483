// Stand-in for React Native's FPS view (com.facebook.react.devsupport.j): an overlay that shows the frame rate; no frames
// are counted on this host, so it shows a fixed label.
package com.facebook.react.devsupport;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;

public class j extends FrameLayout {
    public j(ReactContext reactContext) {
        super(reactContext);
        TextView label = new TextView(reactContext);
        label.setTextColor(Color.GREEN);
        label.setText("FPS");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}

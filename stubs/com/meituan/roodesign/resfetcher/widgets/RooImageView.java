// Stand-in for the Roo design library's RooImageView: an ImageView that can also take its image by drawable name.
package com.meituan.roodesign.resfetcher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RooImageView extends ImageView {
    public RooImageView(Context context) {
        super(context);
    }

    public RooImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the app's drawable of that name; an unknown name clears the image. */
    public void setImageResourceByResName(String name) {
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (id == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(id);
        }
    }
}

// Stand-in for the Roo design runtime resource fetcher (com.meituan.roodesign.resfetcher.runtime): shows an image named
// by its resource name; the real SDK may fetch it remotely, here it is the app's own drawable of that name.
package com.meituan.roodesign.resfetcher.runtime;

import android.content.Context;
import android.widget.ImageView;

public class ResourceFetcher {

    /** Sets the drawable called name on view; a name the app lacks leaves the view as it is. */
    public static void setImage(ImageView view, String name) {
        if (view == null || name == null) {
            return;
        }
        Context context = view.getContext();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        }
    }
}

/*
 * Contract for an owner that can close itself and expose its Activity.
 */
package com.sankuai.waimai.touchmatrix.rebuild.factory;

import android.app.Activity;

public interface DialogHost {
    void close();
    Activity getActivity();

}

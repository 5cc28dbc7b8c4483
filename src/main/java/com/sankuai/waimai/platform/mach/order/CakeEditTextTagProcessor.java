/*
 * Reuses EditTextTagProcessor's createComponent, so this tag also gets a new InputComponent per
 * call. Only the tag name differs.
 */
package com.sankuai.waimai.platform.mach.order;

import android.support.annotation.NonNull;

/**
 * Maps the "wm-cake-order-edit-text" tag to an InputComponent, as EditTextTagProcessor does for
 * its tag.
 */
public class CakeEditTextTagProcessor extends EditTextTagProcessor {

    @Override
    @NonNull
    public String getTagName() {
        return "wm-cake-order-edit-text";
    }
}

// Stand-in for the SSO login SDK (com.meituan.ssologin): the styleable attribute arrays (AuthCodeView[0] = codeLength,
// the number of code cells), taken from the app's declare-styleable in res/values/login.xml.
package com.meituan.ssologin;

import com.sankuai.health.doctor.R;

public final class Styleables {
    public static final int[] AuthCodeView = R.styleable.AuthCodeView;

    private Styleables() {
    }
}

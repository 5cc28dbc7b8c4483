// Stand-in for the Meituan locate SDK (com.meituan.android.common.locate): the locator the app's location holder gives out.
package com.meituan.android.common.locate;

public class h {
}

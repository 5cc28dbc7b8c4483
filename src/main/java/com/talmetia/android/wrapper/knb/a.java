package com.talmetia.android.wrapper.knb;

/**
 * The plain KNB web page activity that app pages extend; all behaviour is KnbWebActivity's.
 */
public class a extends KnbWebActivity {
}

package com.sankuai.waimai.foundation.core.base.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the waimai pages; the leak monitor watches its instances.
 */
public class BaseActivity extends AppCompatActivity {
}

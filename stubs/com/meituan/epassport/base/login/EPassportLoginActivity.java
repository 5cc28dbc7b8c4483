// Stand-in for the EPassport SDK (com.meituan.epassport.base.login): the SDK's own login screen; here a plain
// AppCompat activity for subclasses to build on (the SDK's screen is not rebuilt).
package com.meituan.epassport.base.login;

import android.support.v7.app.AppCompatActivity;

public class EPassportLoginActivity extends AppCompatActivity {
}

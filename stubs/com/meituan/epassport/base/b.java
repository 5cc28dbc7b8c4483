// Stand-in for the EPassport SDK (com.meituan.epassport.base): base of the login fragments (H2 = show/hide the
// loading dialog, I2 = toast a string resource, J2 = toast a text).
package com.meituan.epassport.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class b extends Fragment {
    private ProgressDialog loading;

    public void H2(boolean show) {
        if (show) {
            if (loading == null && getActivity() != null) {
                loading = new ProgressDialog(getActivity());
                loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loading.setCancelable(false);
            }
            if (loading != null && !loading.isShowing()) {
                loading.show();
            }
        } else if (loading != null) {
            loading.dismiss();
        }
    }

    public void I2(int resId) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void J2(String text) {
        Context context = getContext();
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        super.onDestroyView();
    }
}

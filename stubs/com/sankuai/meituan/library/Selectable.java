// Stand-in for the Meituan host library (com.sankuai.meituan.library): the host's privacy-prompt provider (the callers
// name it Selectable), registered in the service table as "ptPrivacyProvider".
package com.sankuai.meituan.library;

import android.app.Activity;

public interface Selectable {
    /** Shows the host's privacy prompt over activity; callback hears the outcome. */
    void requestPrivacy(Activity activity, CameraMoveReason callback);
}

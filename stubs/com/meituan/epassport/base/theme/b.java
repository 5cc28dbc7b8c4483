// Stand-in for the EPassport SDK (com.meituan.epassport.base.theme): the login UI theme, made through the builder b.a.
package com.meituan.epassport.base.theme;

import android.content.Context;

public class b {
    /** The switch set through b.a.y(...), kept as given. */
    public final boolean y;

    b(boolean y) {
        this.y = y;
    }

    public static class a {
        private final Context context;
        private boolean y = true;

        public a(Context context) {
            this.context = context;
        }

        public a y(boolean value) {
            this.y = value;
            return this;
        }

        public b w() {
            return new b(y);
        }
    }
}

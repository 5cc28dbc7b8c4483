package com.meituan.android.common.statistics.dispatcher;

import com.meituan.robust.ChangeQuickRedirect;

public final class Dispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * INSTANCE is created when Holder is first used, not when Dispatcher loads. JVM class
     * initialization makes this thread-safe.
     */
    public static final class Holder{
        public static ChangeQuickRedirect changeQuickRedirect;
        public static Dispatcher INSTANCE = new Dispatcher();
    }

}

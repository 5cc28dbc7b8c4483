// Stand-in for the Judas analytics SDK (com.dianping.judas.util): logs a caught throwable.
package com.dianping.judas.util;

public final class a {
    private a() {
    }

    public static void b(Throwable throwable) {
        ExceptionLogger.log(throwable);
    }
}

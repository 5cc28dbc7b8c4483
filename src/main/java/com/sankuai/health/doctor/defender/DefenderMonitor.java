/*
 * DefenderMonitor's q() installs EndWatcher to mark the end of the launch phase once. It registers
 * one EndWatcher for activity callbacks and passes a second to b0.r with 10000. Activity creation,
 * a non-main activity stopping, or the second watcher's run() each call scheduleEnd. scheduleEnd's
 * runnable calls h.n().i().o().h(), prints a log line and sets the static ended flag. Both static
 * flags are shared by every EndWatcher, so a runnable that finds ended already true does nothing.
 */
package com.sankuai.health.doctor.defender;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.metrics.a0;
import com.meituan.metrics.b0;
import com.meituan.metrics.h;

public class DefenderMonitor extends a0 {
    public static class EndWatcher implements Application.ActivityLifecycleCallbacks, Runnable {
        public static volatile boolean ended = false;
        public volatile static boolean createHandled = false;
        /**
         * Taken from h.n().i() when the watcher is constructed.
         */
        public com.meituan.metrics.c metrics;

        public EndWatcher() {
            metrics = h.n().i();
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            if (!createHandled) {
                // 5000 is used if the stored value read below throws; if h.n().p() is true,
                // metrics.d().h() overrides the stored value.
                long delay = 5000;
                try {
                    delay = metrics.o().b().getLong("how_long_end_millis", 5000);
                    if (h.n().p()) {
                        delay = metrics.d().h();
                    }
                } catch (Throwable e) {
                }
                scheduleEnd(delay, "OnCreate");
                // Static, so only the first activity creation seen by any EndWatcher schedules
                // this end.
                createHandled = true;
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            String name = "";
            // A null activity leaves the name empty, which counts as not main and so schedules an
            // immediate end.
            if (activity != null) {
                name = activity.getClass().getSimpleName();
            }
            System.out.printf("%s:  \t\t%s%n", "safeguard", name);
            // Only an activity whose simple class name is exactly "MainActivity" is excluded.
            boolean isMain = !TextUtils.isEmpty(name)
                    && TextUtils.equals(name, "MainActivity");
            if (!ended && !isMain) {
                scheduleEnd(0, "Stopped");
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }

        @Override
        public void run() {
            // The watcher passed to b0.r in q() reaches here and, if no end has happened yet,
            // schedules one with zero delay.
            if (!ended) {
                scheduleEnd(0, "Run");
            }
        }

        public static boolean isEnded() {
            return ended;
        }

        public static boolean setEnded(final boolean ended) {
            return EndWatcher.ended = ended;
        }

        public static void logEnd(EndWatcher endWatcher, String from) {
            endWatcher.printEnd(from);
        }

        public final void printEnd(String from) {
            System.out.println("LD LchEnd:\t\t" + from);
        }

        public final void scheduleEnd(long delay, final String from) {
            b0.r(new Runnable() {
                @Override
                public void run() {
                    // The check runs when the posted runnable executes, not when scheduleEnd is
                    // called, so earlier scheduled ends that have not run yet can still be
                    // skipped.
                    if (!isEnded()) {
                        h.n().i().o().h();
                        logEnd(EndWatcher.this, from);
                        setEnded(true);
                    }
                }
            }, delay);
        }
    }


    public DefenderMonitor(Context context, com.meituan.metrics.c metricsConfig) {
        super(context, metricsConfig);
    }

    @Override
    public void q() {
        // 检测用户没有使用 onActivityOnCreate 时结束
        h.n().g().registerActivityLifecycleCallbacks(new EndWatcher());
        // A second watcher with 10000, so the end still happens if no activity creation triggers
        // it.
        b0.r(new EndWatcher(), 10000);

    }
}

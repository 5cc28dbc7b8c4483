/*
 * Base class for named rules with a shared started flag; start() and stop() return early when
 * already in the target state, otherwise flip the flag and then run the onStart or onStop hook.
 */
package com.meituan.android.common.aidata.cep.rule;

import com.meituan.android.common.aidata.entity.RealtimeEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractRule {

    public String name = null;

    public AtomicBoolean started = new AtomicBoolean(false);

    public AbstractRule(String name) {
        this.name = name;
    }

    public void start() {
        if (isStarted()) {
            return;
        }

        started.compareAndSet(false, true);

        this.onStart();
    }

    public void stop() {
        if (!isStarted()) {
            return;
        }

        started.compareAndSet(true, false);

        this.onStop();
    }

    public String getName() {
        return this.name;
    }

    public abstract void onStart();

    public abstract void onStop();

    /**
     * RuleManager calls this for each event that ResourceManager reports as related, and only
     * while the rule is started.
     */
    public abstract void onEvent(RealtimeEvent event);

    public boolean isStarted() {
        return started.get();
    }
}

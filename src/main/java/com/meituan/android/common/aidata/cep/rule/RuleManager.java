/*
 * Process-wide registry of rules keyed by name, created lazily with double-checked locking. On
 * construction it subscribes to DataManager with a null first argument, and each delivered
 * RealtimeEvent is passed to every started rule that ResourceManager reports as related. Rules are
 * added, looked up and removed by name, and the concurrent map lets these calls run while events
 * are being dispatched.
 */
package com.meituan.android.common.aidata.cep.rule;

import android.text.TextUtils;

import com.meituan.android.common.aidata.cep.rule.cep.CepRule;
import com.meituan.android.common.aidata.data.DataManager;
import com.meituan.android.common.aidata.data.api.DataCallback;
import com.meituan.android.common.aidata.entity.RealtimeEvent;
import com.meituan.android.common.aidata.resources.manager.ResourceManager;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RuleManager {

    /**
     * Volatile is what lets double-checked locking publish a fully constructed instance to other
     * threads.
     */
    public volatile static RuleManager instance = null;

    public ConcurrentHashMap<String, AbstractRule> rules = null;

    public static RuleManager getInstance() {

        if (instance == null) {
            synchronized (RuleManager.class) {
                if (instance == null) {
                    instance = new RuleManager();
                }
            }
        }

        return instance;
    }

    public RuleManager() {
        this.rules = new ConcurrentHashMap<>();

        // Each constructed RuleManager registers its own listener, so every instance receives
        // events separately.
        DataManager.getInstance().registerListener(null, new DataCallback() {
            @Override
            public void onData(RealtimeEvent event) {
                if (rules != null && rules.size() > 0) {
                    for (AbstractRule rule : rules.values()) {
                        if (rule.isStarted()) {
                            boolean isRelated = ResourceManager.getInstance().isRuleRelated(rule, event);
                            if (isRelated) {
                                new StringBuilder().append("receive realtime event :")
                                        .append(event.toString());

                                rule.onEvent(event);
                            }
                        }
                    }
                }
            }

        });
    }

    public void addRule(AbstractRule rule) {
        if (rule == null || TextUtils.isEmpty(rule.getName())) {
            return;
        }

        // A name already present keeps its original rule, and the new one is ignored rather than
        // replacing it.
        if (!rules.containsKey(rule.getName())) {
            rules.put(rule.getName(), rule);
        }
    }
    public void removeCepRules(){
        if(rules!=null){
            // Removing through the iterator is allowed on a ConcurrentHashMap; only CepRule
            // instances are dropped, and other rule types stay registered.
            Iterator<Map.Entry<String, AbstractRule>> iterator = rules.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, AbstractRule> next = iterator.next();
                if(next.getValue() instanceof CepRule){
                    iterator.remove();
                }
            }
        }
    }

    public AbstractRule getRule(String rule) {
        // ConcurrentHashMap rejects null keys, so this check keeps a null name from throwing.
        if (!TextUtils.isEmpty(rule)) {
            return rules.get(rule);
        }

        return null;
    }

    public boolean hasRule(String rule) {
        if (!TextUtils.isEmpty(rule)) {
            return rules.containsKey(rule);
        }

        return false;
    }

    public void removeRule(AbstractRule rule) {
        if (rule == null) {
            return;
        }



        if (rules.containsKey(rule.getName())) {
            rules.remove(rule.getName());
        }
    }

}

/*
 * Optional switches that UpdateInitAdapter forwards to the upgrade manager's configuration.
 */
package com.talmetia.android.wrapper.update;

public interface FeatureConfig {

    String getItemId();

    boolean isSelfCheckUpgrade();

    boolean isSingleProcess();

    boolean isNeedDd();

    boolean isDistributeByDd();
}

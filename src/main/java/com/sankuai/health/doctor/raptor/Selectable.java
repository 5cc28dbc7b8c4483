package com.sankuai.health.doctor.raptor;

/**
 * A monitor config's handler for its failure records (MonitorConfig.getHandler()); the recorder
 * gets it with each failure. No config in the app supplies one.
 */
public interface Selectable {
}

/*
 * Gives each kind of platform log its type name through getType().
 */
package com.sankuai.waimai.platform.capacity.log.type;

/**
 * A kind of platform log, named by getType().
 */
public abstract class BaseLogType {

    public abstract String getType();
}

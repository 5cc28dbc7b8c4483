/*
 * Supplies MachPro pages with the common request parameters as a map of strings.
 */
package com.sankuai.waimai.platform.machpro.module;

import java.util.Map;

/**
 * Gives MachPro pages the common request parameters.
 */
public interface ICommonParameter {
    Map<String, String> commonParameter();
}

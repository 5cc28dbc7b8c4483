package com.sankuai.meituan.takeoutnew.debug.floatwindow;

/**
 * Common base of ActivityFloatManager (views inside each activity) and GlobalFloatManager (views in
 * an overlay window). FloatManagerRegistry holds exactly one of them.
 */
public abstract class BaseFloatManager implements FloatViewController {
}

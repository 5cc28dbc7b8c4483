/*
 * Serializable common base type that the color and zoom effect models extend.
 */
package com.sankuai.waimai.irmo.mach.effect.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 特效基础模型
 */
public class BaseEffectBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
}

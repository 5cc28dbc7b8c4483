/*
 * Small static numeric helpers, each independent of the others: an MD5 hex digest, clamping to
 * [0,1] or to a given range, angle normalization into [0,360), an offset from 1000, and mapping a
 * point in the unit square onto a 3×3 grid of region codes.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;

/**
 * 数学计算工具类
 */
public final class MapMathUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 计算 MD5 摘要
     *
     * @param input 输入数据
     * @return MD5 Key
     */
    public static String md5Hex(byte[] input) {
        if (PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, 4057989)) {
            return (String) PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, 4057989);
        }
        final char[] HEX_DIGITS =
                new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input);
            byte[] summary = messageDigest.digest();
            // Each digest byte yields two hex characters, high nibble first. The >>> 4 works on
            // the sign-extended byte and & 0xf keeps only those four bits, so byte 0xAB (-85)
            // becomes "ab". MD5's 16 bytes give a 32-character string.
            char[] hex = new char[summary.length * 2];
            int k = 0;
            for (byte b : summary) {
                hex[k++] = HEX_DIGITS[(b >>> 4) & 0xf];
                hex[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(hex);
        } catch (Exception e) {
            // Any failure returns the literal four-character string "null", not a null reference.
            return "null";
        }
    }

    /**
     * 0 ~ 1 它会确保数字始终在 0和 1之间。
     *
     * @param value value
     * @return [0,1]
     */
    public static float clampUnit(float value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 14765501)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 14765501);
        }
        if (value < 0.0F) {
            value = 0.0F;
        }
        // NaN fails both comparisons and is returned unchanged.
        return (value >= 1.0F ? 1.0F : value);
    }

    /**
     * 0-1 确保数字始终在 0和 1之间。
     *
     * @param value value
     * @return v
     */
    public static float clampAlpha(float value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 2420813)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 2420813);
        }
        if (value < 0.0F) {
            value = 0.0F;
        }
        return (value >= 1.0F ? 1.0F : value);
    }

    /**
     * 根据平面点计算落在矩形的哪个区域
     *
     * @param x x
     * @param y y
     * @return regionCode
     */
    public static int getRegionCode(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, null, changeQuickRedirect, 6090214)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{x, y}, null, changeQuickRedirect, 6090214);
        }
        // Rows split y at 0.25 and 0.75 and columns split x the same way, with each boundary
        // belonging to the lower cell. The centre cell is 0; (0.9, 0.5) returns 2 and (0.1, 0.1)
        // returns 5. Negative coordinates fall into the lowest row or column. Every point with x
        // or y above 1 passes all the tests and returns 8.
        if (x <= .25 && y <= .25) return 5;
        if (x <= .75 && y <= .25) return 3;
        if (x <= 1 && y <= .25) return 6;

        if (x <= .25 && y <= .75) return 1;
        if (x <= .75 && y <= .75) return 0;
        if (x <= 1 && y <= .75) return 2;

        if (x <= .25 && y <= 1) return 7;
        if (x <= .75 && y <= 1) return 4;
        return 8;
    }

    /**
     * 归一化角度
     * @param degrees degrees
     * @return New degree value
     */
    public static float normalizeDegrees(float degrees) {
        if (PatchProxy.isSupport(new Object[]{degrees}, null, changeQuickRedirect, 15913014)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{degrees}, null, changeQuickRedirect, 15913014);
        }
        // Adding 360 until the value is non-negative and then taking % 360 maps -30 to 330, 725 to
        // 5 and 360 to 0. The loop runs about |degrees|/360 times for large negatives.
        while (degrees < 0F) {
            degrees += 360F;
        }
        return degrees % 360F;
    }

    /**
     * 将负数转成正数，再加上 1000。
     * @param value value
     * @return need value
     */
    public static float shiftToPositive(float value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 10581636)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 10581636);
        }
        // Both -5 and 5 give 1005, so the sign does not affect the result; 0 gives 1000.
        float operand = value <= 0 ? Math.abs(value) : value;
        return 1000 + operand;
    }

    /**
     * clamp.
     * @param num num
     * @param lower lower
     * @param upper upper
     * @return need.
     */
    public static float clampRange(float num, float lower, float upper) {
        if (PatchProxy.isSupport(new Object[]{num, lower, upper}, null, changeQuickRedirect, 2451500)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{num, lower, upper}, null, changeQuickRedirect, 2451500);
        }
        // If lower exceeds upper the result is always lower: clampRange(5, 10, 0) returns 10.
        return Math.max(lower, Math.min(upper, num));
    }

}

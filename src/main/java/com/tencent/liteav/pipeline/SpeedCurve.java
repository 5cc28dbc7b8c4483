/*
 * Keeps a lazily created shared list of speed segments and answers speed queries from it. Each
 * segment carries a type a and bounds b and c, and the bounds are multiplied by 1000 before use.
 * speedForType turns a type into the multiplier used by speedAt and mapDuration. With no segments,
 * or after clear, the queries return 1.0, false, or the input unchanged.
 */
package com.tencent.liteav.pipeline;

import java.util.List;

public class SpeedCurve {

    public static SpeedCurve                instance;
    public        List<com.tencent.liteav.i.i> segments;

    public static SpeedCurve getInstance() {
        if (instance == null) {
            instance = new SpeedCurve();
        }
        return instance;
    }

    // ── 按时间点返回速度 ──────────────────────────────────────────────────────

    public float speedAt(long timeUs) {
        if (segments == null || segments.size() == 0) {
            return 1.0f;
        }
        // Bounds are exclusive, so a time exactly on b*1000 or c*1000 gets 1.0; the first matching
        // segment wins.
        for (com.tencent.liteav.i.i seg : segments)
            if (timeUs > seg.b * 1_000L && timeUs < seg.c * 1_000L)
                return speedForType(seg.a);
        return 1.0f;
    }

    // ── 按变速段换算时长 ──────────────────────────────────────────────────────

    public long mapDuration(long origin) {
        SpeedCurve curve = SpeedCurve.getInstance();
        List<com.tencent.liteav.i.i> segments = curve.getSegments();
        if (segments == null) {
            return origin;
        }
        // Each segment changes the total by its scaled length minus its original length. Example:
        // b 1000, c 3000, type 4 give dur 2,000,000 and mapped 1,000,000, so origin drops by
        // 1,000,000.
        for (int i = 0; i < segments.size(); i++) {
            com.tencent.liteav.i.i seg = segments.get(i);
            float multi = speedForType(seg.a);
            long dur = (seg.c - seg.b) * 1_000L;
            long mapped = (long) (dur / multi);
            origin += mapped - dur;
        }
        return origin;
    }

    // ── 是否存在类型不为原速（2）的变速段 ──────────────────────────────────────

    public boolean hasSpeedChange() {
        if (segments == null || segments.size() == 0) {
            return false;
        }
        // Type 2 maps to 1.0, so only other types count as a change.
        for (com.tencent.liteav.i.i seg : segments)
            if (seg.a != 2) {
                return true;
            }
        return false;
    }

    // ── 清空状态 ──────────────────────────────────────────────────────────────

    public void clear() {
        // Setting the field to null after clearing makes every query take its no-segment path.
        if (segments != null) {
            segments.clear();
        }
        segments = null;
    }

    // ── 速度类型映射为倍率 ────────────────────────────────────────────────────

    public float speedForType(int type) {
        switch (type) {
            case 0:
                return 0.25f;   // 极慢
            case 1:
                return 0.5f;    // 慢
            case 2:
                return 1.0f;    // 原速
            case 3:
                return 1.5f;    // 快
            case 4:
                return 2.0f;    // 极快
            // Unknown types fall back to 1.0 rather than failing.
            default:
                return 1.0f;
        }
    }

    public List<com.tencent.liteav.i.i> getSegments() {
        return segments;
    }
}

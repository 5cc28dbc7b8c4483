/*
 * Process-wide atomic sequence number, initially the map type and replaceable through setSequence.
 */
package com.sankuai.meituan.mapsdk.maps;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceCounter {

    public static AtomicInteger sequence = new AtomicInteger(MapsInitializer.getMapType());

   public static void setSequence(int seq) {
        sequence.set(seq);
    }
}

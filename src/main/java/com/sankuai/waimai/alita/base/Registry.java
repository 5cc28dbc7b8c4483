/*
 * An insertion-ordered map whose values are iterated from a copy taken under the instance lock.
 */
package com.sankuai.waimai.alita.base;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entries registered by key, gone through in the order they were registered. A key registered again replaces its
 * entry.
 */
public class Registry<K, E> implements Iterable<E> {
    /**
     * LinkedHashMap keeps a re-registered key in its first position while replacing its value.
     */
    public final Map<K, E> entries = new LinkedHashMap<>();

    /** A snapshot, so entries may be registered while going through it. */
    @Override
    public synchronized Iterator<E> iterator() {
        return new java.util.ArrayList<>(entries.values()).iterator();
    }
}

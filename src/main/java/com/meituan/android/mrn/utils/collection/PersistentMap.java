/*
 * Keeps entries in an insertion-ordered LinkedHashMap and mirrors them into one string entry of a
 * CIPStorageCenter channel. The constructor loads the stored JSON first, then lays the initial
 * entries over it and writes back, so initial values win over stored ones for the same key. Reads
 * use memory only, while put, remove and clear change memory and then rewrite the whole JSON text,
 * so every write costs time in proportion to the map's size.
 */
package com.meituan.android.mrn.utils.collection;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map kept in a CIPS channel: all entries are stored as one JSON object (serialized key to
 * serialized value) under the map's name, and every change is written at once. Stored entries are
 * read when the map is made; the initial entries are then added over them.
 */
public class PersistentMap<K, V> extends AbstractMap<K, V> {
    /**
     * Entries iterate in first-insertion order, and putting an existing key again keeps its old
     * position.
     */
    public final Map<K, V> entries = new LinkedHashMap<>();
    public final CIPStorageCenter storage;
    public final String name;
    public final ValueConverter<K> keyConverter;
    public final ValueConverter<V> valueConverter;

    public PersistentMap(Map<K, V> initial, Context context, String channel, String name,
                         ValueConverter<K> keyConverter, ValueConverter<V> valueConverter) {
        this.storage = CIPStorageCenter.instance(context, channel);
        this.name = name;
        this.keyConverter = keyConverter;
        this.valueConverter = valueConverter;
        // storage, name and both converters are assigned first because load uses all four. With
        // stored {"a":"1"} and initial {a=2, b=3}, the map ends as {a=2, b=3}, and that is what
        // gets saved.
        load();
        // A null or empty initial map causes no write at all.
        if (initial != null && !initial.isEmpty()) {
            entries.putAll(initial);
            save();
        }
    }

    public final void load() {
        String text = storage.getString(name, null);
        if (text == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                K k = keyConverter.deserialize(key);
                // A JSON null becomes a null value, but an entry whose key deserializes to null is
                // dropped.
                V v = json.isNull(key) ? null : valueConverter.deserialize(json.getString(key));
                if (k != null) {
                    entries.put(k, v);
                }
            }
        } catch (JSONException e) {
            // Unreadable storage counts as empty.
        }
    }

    public final void save() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<K, V> entry : entries.entrySet()) {
                String key = keyConverter.serialize(entry.getKey());
                if (key != null) {
                    // A key whose serialized form is null stays in memory but is never written, so
                    // it is gone after the next load.
                    json.put(key, entry.getValue() == null ? JSONObject.NULL : valueConverter.serialize(entry.getValue()));
                }
            }
        } catch (JSONException e) {
            // Keys are strings, so put does not fail.
        }
        storage.setString(name, json.toString());
    }

    @Override
    public synchronized V get(Object key) {
        return entries.get(key);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        V old = entries.put(key, value);
        save();
        return old;
    }

    @Override
    public synchronized V remove(Object key) {
        // Returns early for an absent key, so nothing is rewritten when nothing changes.
        if (!entries.containsKey(key)) {
            return null;
        }
        V old = entries.remove(key);
        save();
        return old;
    }

    @Override
    public synchronized void clear() {
        entries.clear();
        save();
    }

    /** A snapshot of the entries; changing it does not change the map. */
    @Override
    public synchronized Set<Map.Entry<K, V>> entrySet() {
        // AbstractMap builds size, isEmpty, keySet and values on this method, so each of those
        // copies every entry.
        return new LinkedHashMap<>(entries).entrySet();
    }
}

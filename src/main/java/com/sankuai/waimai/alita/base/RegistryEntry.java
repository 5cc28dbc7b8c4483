/*
 * Holds one mutable value, read back through getValue.
 */
package com.sankuai.waimai.alita.base;

/**
 * One entry of a Registry: the value it holds.
 */
public class RegistryEntry<V> {
    public V value;

    public V getValue() {
        return value;
    }
}

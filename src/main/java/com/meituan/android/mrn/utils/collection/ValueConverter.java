/*
 * Pairs serialize with deserialize so PersistentMap can store keys and values as text; STRING
 * returns its input unchanged both ways.
 */
package com.meituan.android.mrn.utils.collection;

/**
 * Turns keys or values of a PersistentMap into stored text and back.
 */
public interface ValueConverter<T> {

    /** Strings are stored as they are. */
    ValueConverter<String> STRING = new ValueConverter<String>() {
        @Override
        public String serialize(String value) {
            return value;
        }

        @Override
        public String deserialize(String text) {
            return text;
        }
    };

    /**
     * PersistentMap skips any key for which this returns null.
     */
    String serialize(T value);

    T deserialize(String text);
}

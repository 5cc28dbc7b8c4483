// Stand-in for React Native (com.facebook.react.bridge): the array the bridge hands over; here it holds its items in an ArrayList.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray implements WritableArray {
    private final ArrayList<Object> items = new ArrayList<>();

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isNull(int index) {
        return items.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) items.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) items.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) items.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) items.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) items.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) items.get(index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> copy = new ArrayList<>();
        for (Object item : items) {
            copy.add(WritableNativeMap.plain(item));
        }
        return copy;
    }

    @Override
    public void pushNull() {
        items.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        items.add(value);
    }

    @Override
    public void pushDouble(double value) {
        items.add(value);
    }

    @Override
    public void pushInt(int value) {
        items.add(value);
    }

    @Override
    public void pushString(String value) {
        items.add(value);
    }

    @Override
    public void pushArray(WritableArray array) {
        // The array is kept by reference and any WritableArray is accepted, so later changes to it
        // still show here; React Native's own class takes only native arrays and consumes them.
        items.add(array);
    }

    @Override
    public void pushMap(WritableMap map) {
        items.add(map);
    }

    @Override
    public String toString() {
        // Prints the ArrayList's form, not the JSON text the native array gives.
        return toArrayList().toString();
    }
}

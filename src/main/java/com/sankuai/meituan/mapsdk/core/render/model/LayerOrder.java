/*
 * Constants carry the integer codes 0, 1 and 2 returned by getValue, in declaration order.
 */
package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * How a layer is placed among the others: by the renderer, by its order value, or by its order among symbols.
 */
public enum LayerOrder {
    Auto(0),
    Order(1),
    OrderSymbol(2);

    private final int value;

    LayerOrder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

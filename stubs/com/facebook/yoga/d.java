// Stand-in for the maker's Yoga layout fork (com.facebook.yoga, node class "d"): a node's laid-out box; s() is its
// width and p() its height, in pixels.
package com.facebook.yoga;

public class d {
    private float width;
    private float height;

    public float s() {
        return width;
    }

    public float p() {
        return height;
    }
}

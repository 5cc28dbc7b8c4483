/*
 * A process-wide singleton that holds a string Stack in a public field, which callers use
 * directly.
 */
package com.sankuai.waimai.touchmatrix.utils;

import java.util.Stack;

public class StringStack {
    public static StringStack getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null for an empty stack, where Stack.peek would throw EmptyStackException.
     */
    public String peek() {
        if (stack.isEmpty()) {
            return null;
        }
        return stack.peek();
    }

    public Stack<String> stack;

    public StringStack() {
        stack = new Stack<>();
    }

    public static class InstanceHolder {
        public static final StringStack INSTANCE = new StringStack();

        public static StringStack getInstance() {
            return INSTANCE;
        }
    }
}

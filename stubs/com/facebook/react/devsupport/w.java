// Stand-in for React Native's StackTraceHelper (com.facebook.react.devsupport.w): JS stack frames from JSON.
package com.facebook.react.devsupport;

import org.json.JSONArray;
import org.json.JSONObject;

public class w {

    /** One frame read from JSON. */
    public static class a implements com.facebook.react.devsupport.interfaces.f {
        private final String file;
        private final String method;
        private final int line;
        private final int column;

        public a(String file, String method, int line, int column) {
            this.file = file;
            this.method = method;
            this.line = line;
            this.column = column;
        }

        @Override
        public String a() {
            return method;
        }

        @Override
        public int b() {
            return line;
        }

        @Override
        public int d() {
            return column;
        }

        @Override
        public String e() {
            return file;
        }
    }

    /** Frames from objects with "file", "methodName", "lineNumber" and "column" (-1 when absent). */
    public static com.facebook.react.devsupport.interfaces.f[] c(JSONArray stack) {
        int size = stack == null ? 0 : stack.length();
        com.facebook.react.devsupport.interfaces.f[] frames = new com.facebook.react.devsupport.interfaces.f[size];
        for (int i = 0; i < size; i++) {
            // A non-object entry, or a missing "file" or "methodName", gives a frame with empty
            // text here; React Native's StackTraceHelper throws a RuntimeException wrapping the
            // JSONException.
            JSONObject frame = stack.optJSONObject(i);
            if (frame == null) {
                frame = new JSONObject();
            }
            frames[i] = new a(frame.optString("file", ""), frame.optString("methodName", ""),
                    frame.optInt("lineNumber", -1), frame.optInt("column", -1));
        }
        return frames;
    }
}

// Stand-in for the Titans web-container SDK (com.dianping.titans.js.jshandler): one bridge call from a web page, answered
// through jsCallback; here the answers are kept for the caller's side to read.
package com.dianping.titans.js.jshandler;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseJsHandler {
    private final CopyOnWriteArrayList<String> answers = new CopyOnWriteArrayList<>();

    /** Runs the call. */
    public abstract void exec();

    /** Answers the page with this JSON text. */
    public void jsCallback(String result) {
        answers.add(result);
    }

    public void jsCallback(JSONObject result) {
        jsCallback(result == null ? "{}" : result.toString());
    }

    /** The answers given so far, in order. */
    public List<String> getAnswers() {
        return new java.util.ArrayList<>(answers);
    }
}

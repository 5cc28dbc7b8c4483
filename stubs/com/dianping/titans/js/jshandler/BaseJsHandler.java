// Stand-in for the Titans web-container SDK (com.dianping.titans.js.jshandler): one bridge call from a web page, answered
// through jsCallback; here the answers are kept for the caller's side to read.
package com.dianping.titans.js.jshandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseJsHandler {
    private volatile JSONObject args = new JSONObject();
    private final CopyOnWriteArrayList<String> answers = new CopyOnWriteArrayList<>();

    /** Runs the call. */
    public abstract void exec();

    /** The call's arguments from the page (never null). */
    public JSONObject getArgs() {
        return args;
    }

    public void setArgs(JSONObject args) {
        this.args = args == null ? new JSONObject() : args;
    }

    /** Answers the page with this JSON text. */
    public void jsCallback(String result) {
        answers.add(result);
    }

    public void jsCallback(JSONObject result) {
        jsCallback(result == null ? "{}" : result.toString());
    }

    /** Answers the page with a failure: {"status": "fail", "errorCode", "errorMsg"}. */
    public void jsCallbackError(int errorCode, String errorMsg) {
        JSONObject error = new JSONObject();
        try {
            error.put("status", "fail");
            error.put("errorCode", errorCode);
            error.put("errorMsg", errorMsg);
        } catch (JSONException ignored) {
            // Keys are fixed.
        }
        jsCallback(error);
    }

    /** The answers given so far, in order. */
    public List<String> getAnswers() {
        return new java.util.ArrayList<>(answers);
    }
}

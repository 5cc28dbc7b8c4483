/*
 * Callbacks for an operation's start, its failure, and its success carrying a list of results.
 */
package com.sankuai.health.doctor.logcenter;

import java.util.List;

public interface LogUploadListener {
    void onFail();

    void onStart();

    void onSuccess(List<Object> list);
}

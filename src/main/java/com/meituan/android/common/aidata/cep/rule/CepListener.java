/*
 * Receives a rule's name, event fields, the matched StreamData list, a window value and a result
 * string.
 */
package com.meituan.android.common.aidata.cep.rule;

import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;

public interface CepListener {
    void onMatch(String name, String etype, String nm, String val_cid, List<StreamData> pattern, int window, String result);
}

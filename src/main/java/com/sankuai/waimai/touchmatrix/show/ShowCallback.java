/*
 * Callbacks that report the display state of a show record: when it starts, each update with an
 * int value, and when it closes.
 */
package com.sankuai.waimai.touchmatrix.show;

import com.sankuai.waimai.touchmatrix.data.ShowRecord;

/** 展示组件概述
 * 展示过程把view展示出来，并且返回对应的展示状态。
 * 展示组件需要告知外部知道自己展示的状态。
 */
public interface ShowCallback {

    void onStart(ShowRecord reqRecord);

    void onUpdate(ShowRecord reqRecord, int newUpdated);

    void onClose(ShowRecord reqRecord);
}

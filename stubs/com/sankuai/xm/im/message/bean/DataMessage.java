// Stand-in for the XM (DaXiang) IM SDK (com.sankuai.xm.im.message.bean): an IM message that carries raw bytes.
package com.sankuai.xm.im.message.bean;

public class DataMessage extends IMMessage {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}

// Stand-in for the XM (DaXiang) IM SDK (com.sankuai.xm.im.message.bean): one IM message.
package com.sankuai.xm.im.message.bean;

public class IMMessage {
    private long chatId;
    private long peerUid;
    private long fromUid;
    private int pubCategory;
    private String extension;

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public int getPubCategory() {
        return pubCategory;
    }

    public void setPubCategory(int pubCategory) {
        this.pubCategory = pubCategory;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}

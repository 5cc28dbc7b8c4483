// Stand-in for the XM (DaXiang) IM SDK (com.sankuai.xm.im.message.bean): what identifies a session (chat id, channel, category).
package com.sankuai.xm.im.message.bean;

public class SessionId {
    private final long chatId;
    private final short channel;
    private final int category;

    public SessionId(long chatId, short channel, int category) {
        this.chatId = chatId;
        this.channel = channel;
        this.category = category;
    }

    public long getChatId() {
        return chatId;
    }

    public short getChannel() {
        return channel;
    }

    public int getCategory() {
        return category;
    }
}

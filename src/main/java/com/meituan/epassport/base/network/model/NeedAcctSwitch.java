/*
 * Serializable description of one account offered for switching: ticket, login name, display name,
 * last login time, business lines, a master flag and extra data. MobileSwitchResponse holds a list
 * of these. The constructor fills every field except exData, which stays null until setExData is
 * called.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class NeedAcctSwitch implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NeedAcctSwitch(String ticket, String login, String name, String lastLoginTime, List<String> bizLines, boolean master) {
        // The boolean is boxed as a Byte of 1 or 0 so it can be placed in the Object[] handed to
        // PatchProxy; for example, master true becomes Byte 1.
        Object[] args = {ticket, login, name, lastLoginTime, bizLines, new Byte(master ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = NeedAcctSwitch.changeQuickRedirect;
        // When PatchProxy reports a patch for this constructor, the call is dispatched to it and
        // returns early, so none of the field assignments below run.
        if (PatchProxy.isSupport(args, this, redirect, 6949566)) {
            PatchProxy.accessDispatch(args, this, redirect, 6949566);
            return;
        }
        this.ticket = ticket;
        this.login = login;
        this.name = name;
        this.lastLoginTime = lastLoginTime;
        this.bizLines = bizLines;
        this.master = master;
    }


    /**
     * 用户的ticket
     */
    public String ticket;
    /**
     * 用户的登陆名
     */
    public String login;
    /**
     * 用户名称
     */
    public String name;

    /**
     * 用户上次的登陆时间
     */
    public String lastLoginTime;

    /**
     * 用户对应的业务线列表
     */
    public List<String> bizLines;


    /**
     * 是否主账号
     */
    public boolean master;

    /**
     * 扩充数据
     */
    public List<AccountExData> exData;

    public List<String> getBizLines() {
        return bizLines;
    }

    public List<AccountExData> getExData() {
        return exData;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public String getTicket() {
        return ticket;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    /**
     * getLasLoginTime and getLastLoginTime return the same field, as do the two matching setters
     * below, so either spelling reads or writes lastLoginTime.
     */
    public String getLasLoginTime() {
        return lastLoginTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }


    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLasLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setExData(List<AccountExData> exData) {
        this.exData = exData;
    }

    public void setBizLines(List<String> bizLines) {
        this.bizLines = bizLines;
    }
}

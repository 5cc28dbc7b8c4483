/*
 * Carries a numeric download failure code and a readable message. The constructor derives the
 * message from the code through resolveErrorMsg, and setErrorMsg may replace it later, as
 * saveBundle does for code 6.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro.manager.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * mach 下载错误信息，包含error types
 * mach下载错误信息，包含的错误类型定义
 */
public class MPDownloadError {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String errorMsg;
    public int errorCode;

    public MPDownloadError(int errorCode) {
        if (PatchProxy.isSupport(new Object[] {
                Integer.valueOf(errorCode)}, this, changeQuickRedirect, 9607025)) {
            PatchProxy.accessDispatch(new Object[] {
                    Integer.valueOf(errorCode)}, this, changeQuickRedirect, 9607025);
            return;
        }
        this.errorCode = errorCode;
        // The message is fixed at construction, so later changes to errorCode do not update it.
        this.errorMsg = resolveErrorMsg();
    }

    public final String resolveErrorMsg() {
        // Codes map as 0 success, 1 canceled, 2 network, 3 MD5, 4 unzip, 5 move and 6 unknown; any
        // other code gets an empty message.
        switch (errorCode) {
            case 0:
                return "下载成功";
            case 1:
                return "下载被取消";
            case 2:
                return "下载网络错误";
            case 3:
                return "下载MD5校验失败";
            case 4:
                return "下载解压失败";
            case 5:
                return "下载移动文件失败";
            case 6:
                return "未知错误";
            default:
                return "";
        }
    }

    public void setErrorMsg(String msg) {
        // The message may be set to null, for example when an exception has no message; toString
        // then prints null.
        this.errorMsg = msg;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6670521)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6670521);
        } else {
            return "MPDownloadError{" +
                    "errorCode=" + errorCode +
                    ", errorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }
}

/*
 * Serializable holder for three strings describing an e-license QR code: a mini program id, a
 * sequence and the QR code string, reached through DataBaseModel.elicenseQrCode. Accessors only
 * read or replace the fields and do no checks, so any of them may be null.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class ElicenseQrCode implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String miniProgramId;
    public String sequence;
    public String qrCodeStr;

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }
}

/*
 * Extends k with three public string fields, which stay null until whoever builds the answer sets
 * them.
 */
package com.sankuai.health.doctor.knb;

import com.dianping.titansmodel.k;

/**
 * getUserInfo answer: the Titans user fields plus the doctor app's own uuid, doctorId and
 * accountType.
 */
public class AccountJsResult extends k {
    public String uuid;
    public String doctorId;
    public String accountType;
}

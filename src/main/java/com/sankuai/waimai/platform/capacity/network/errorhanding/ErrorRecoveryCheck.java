/*
 * Declares one boolean query, isRecoverable, for implementers to answer.
 */
package com.sankuai.waimai.platform.capacity.network.errorhanding;

public interface ErrorRecoveryCheck {
    boolean isRecoverable();
}

/*
 * Decides whether a response code means the session was refused. 401 always counts, and other
 * codes count when the preferences list them.
 */
package com.sankuai.waimai.platform.capacity.network.errorhanding;

import com.sankuai.waimai.foundation.utils.TypedPreferences;

import java.util.Set;

/**
 * Tells the response codes that mean the user's session is refused: 401 (not signed in) and the
 * codes the net config lists as "user_locked_codes".
 */
public class UserLockedHandler {
    public static final int CODE_UNAUTHORIZED = 401;
    public final TypedPreferences<String> sp = new TypedPreferences<>("waimai_net_config");

    public boolean canHandle(int code) {
        // 401 is answered without reading the preferences.
        if (code == CODE_UNAUTHORIZED) {
            return true;
        }
        Set<String> codes = sp.getStringSet("user_locked_codes");
        // Codes are compared as decimal strings. For example, 500 matches "500" but not "0500" or
        // " 500".
        return codes.contains(String.valueOf(code));
    }
}

/*
 * Declares the three login states a user manager can announce.
 */
package com.sankuai.waimai.foundation.core.service.user;

/**
 * Login states the user managers announce.
 */
public interface UserLoginService {

    enum LoginState {
        LOGIN,
        LOGOUT,
        CANCEL
    }
}

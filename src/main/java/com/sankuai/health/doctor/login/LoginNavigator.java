/*
 * Switches between two login screens; DoctorLoginActivity swaps its container fragment for each.
 */
package com.sankuai.health.doctor.login;

public interface LoginNavigator {
    void showAltLogin();

    void showLoginFragment();
}

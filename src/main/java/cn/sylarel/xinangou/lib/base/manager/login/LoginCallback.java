/*
 * Hears a login's progress: loginStart when it begins, then loginSuccess or loginFailed as the
 * request reports.
 */
package cn.sylarel.xinangou.lib.base.manager.login;

public interface LoginCallback {
    void loginStart();

    void loginSuccess();

    void loginFailed();
}

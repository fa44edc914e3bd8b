package cn.sylarel.xinangou.lib.base.manager.login;

/**
 * One way of signing in; the callback hears the start and the outcome.
 */
public interface ILoginRequest {
    void login(LoginCallback callback);
}

// Stand-in for the WeChat sign-in service, which can't be had here (sign-in services are not rebuilt).
package cn.sylarel.stub.wechat;

/**
 * Authorizes the WeChat user of this device and answers an auth code for that user, or a cancel
 * when no WeChat user is signed in.
 */
public final class WechatSignIn {
    public interface Callback {
        void onCode(String code);

        void onCancel();
    }

    private static String sOpenid = "wx_user";

    /**
     * The WeChat user signed in on this device; null for none.
     */
    public static void setUser(String openid) {
        sOpenid = openid;
    }

    public static void authorize(Callback callback) {
        if (sOpenid == null) {
            callback.onCancel();
        } else {
            callback.onCode("wxcode_" + sOpenid);
        }
    }
}

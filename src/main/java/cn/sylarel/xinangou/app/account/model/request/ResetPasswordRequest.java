/*
 * Holds a phone number, its verification code and a password, fixed at construction in that order
 * and serialized by Gson under phone, verifyCode and password.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest implements IRequest {
    @SerializedName("phone")
    private String phone;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("password")
    private String password;

    public ResetPasswordRequest(String phone, String verifyCode, String password) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}

/*
 * Registration body with five fields set once through the constructor, whose argument order
 * matches the field order: phone, verifyCode, nickname, password, inviteCode. Gson writes each
 * under its own name. Only phone and password can be read back, through the two getters, and
 * nothing here rejects null or empty values.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest implements IRequest {
    @SerializedName("phone")
    private String phone;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("password")
    private String password;
    @SerializedName("inviteCode")
    private String inviteCode;

    public RegisterRequest(String phone, String verifyCode, String nickname, String password, String inviteCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.nickname = nickname;
        this.password = password;
        this.inviteCode = inviteCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}

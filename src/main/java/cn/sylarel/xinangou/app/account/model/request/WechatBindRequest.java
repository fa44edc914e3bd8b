/*
 * Registration-style body with unionidUUID added in front, so the constructor order is
 * unionidUUID, phone, verifyCode, nickname, password, inviteCode. Gson writes all six under their
 * own field names; unlike RegisterRequest, none of them can be read back through this class.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class WechatBindRequest implements IRequest {
    @SerializedName("unionidUUID")
    private String unionidUUID;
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

    public WechatBindRequest(String unionidUUID, String phone, String verifyCode, String nickname, String password, String inviteCode) {
        this.unionidUUID = unionidUUID;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.nickname = nickname;
        this.password = password;
        this.inviteCode = inviteCode;
    }
}

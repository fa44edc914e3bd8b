/*
 * Request body pairing a phone number with its verification code; Gson writes the two fields under
 * the keys phone and verifyCode, both set once by the constructor.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class ChangePhoneRequest implements IRequest {
    @SerializedName("phone")
    private String phone;
    @SerializedName("verifyCode")
    private String verifyCode;

    public ChangePhoneRequest(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}

/*
 * Request holding just the phone number a verification code is asked for, serialized by Gson under
 * the key phone.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class GetVerificationCodeRequest implements IRequest {
    @SerializedName("phone")
    private String phone;

    public GetVerificationCodeRequest(String phone) {
        this.phone = phone;
    }
}

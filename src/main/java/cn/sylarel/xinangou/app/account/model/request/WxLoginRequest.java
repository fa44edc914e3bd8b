/*
 * Request holding one code string, sent by Gson under the key code and set only by the
 * constructor.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class WxLoginRequest implements IRequest {
    @SerializedName("code")
    private String code;

    public WxLoginRequest(String code) {
        this.code = code;
    }
}

/*
 * Reply to a WeChat login: everything LoginResult holds, plus a bind-phone flag and a union id.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class WxLoginResponse extends LoginResult {
    /**
     * This is a boxed Boolean read from "isNeedBindPhone". It is null when the key is absent, so
     * unboxing it directly would throw.
     */
    @SerializedName("isNeedBindPhone")
    private Boolean needBindPhone;
    /**
     * Read from the JSON key "unionidUUID", not "unionid".
     */
    @SerializedName("unionidUUID")
    private String unionid;

    public Boolean getNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(Boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }


}

/*
 * Carries the new nickname, written by Gson under the key nickname; the constructor stores the
 * value without any checks.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class ModifyNickNameRequest implements IRequest {
    @SerializedName("nickname")
    private String nickname;

    public ModifyNickNameRequest(String nickname) {
        this.nickname = nickname;
    }
}

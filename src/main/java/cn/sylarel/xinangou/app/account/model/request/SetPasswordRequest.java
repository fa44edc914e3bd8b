/*
 * Request carrying a single password, serialized by Gson under the key password and never read
 * back here.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class SetPasswordRequest implements IRequest {
    @SerializedName("password")
    private String password;

    public SetPasswordRequest(String password) {
        this.password = password;
    }
}

/*
 * Wraps the sex value as a plain string sent under the key sex; the getter returns it unchanged.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class SexRequest implements IRequest {
    @SerializedName("sex")
    private String sex;

    public SexRequest(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }
}

/*
 * Request body for the head-icon update, carrying the new image URL, which the presenters hand
 * back to the view on success.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

import com.google.gson.annotations.SerializedName;

public class ModifyPicRequest implements IRequest {
    /**
     * Gson uses the key "headIconNewUrl" for this field.
     */
    @SerializedName("headIconNewUrl")
    private String headIconNewUrl;

    public String getHeadIconNewUrl() {
        return headIconNewUrl;
    }

    public void setHeadIconNewUrl(String headIconNewUrl) {
        this.headIconNewUrl = headIconNewUrl;
    }
}

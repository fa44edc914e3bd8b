/*
 * Response for getServiceUrl, holding one URL read from the JSON key "serviceUrl" and exposed
 * through getUrl and setUrl.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class ServiceUrl {
    @SerializedName("serviceUrl")
    private String serviceUrl;

    public String getUrl() {
        return serviceUrl;
    }

    public void setUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}

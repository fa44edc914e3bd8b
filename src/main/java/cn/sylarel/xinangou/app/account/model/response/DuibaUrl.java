/*
 * Response holding one URL that Gson reads from the JSON key "duibaUrl". The accessors are named
 * getUrl and setUrl rather than after the key.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class DuibaUrl {
    @SerializedName("duibaUrl")
    private String duibaUrl;

    public String getUrl() {
        return duibaUrl;
    }

    public void setUrl(String url) {
        this.duibaUrl = url;
    }
}

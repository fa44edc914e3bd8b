/*
 * Response holding one url string, read by Gson from the key url.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class AuthResult {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}

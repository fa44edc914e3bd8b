/*
 * Response carrying the token string that Gson reads from the key token.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResult {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}

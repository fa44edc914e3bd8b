/*
 * Read-only message item with a title, content, time, link url and picture, each a string filled
 * by Gson from the matching JSON key; time is kept as text and not parsed.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    @SerializedName("url")
    private String url;
    @SerializedName("pic")
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}

/*
 * Gson model of an ad list whose items each carry an id, a picture address and a link. AdvManager
 * saves an item as JSON, so changing the serialized names also changes the saved JSON.
 */
package cn.sylarel.xinangou.lib.base.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvResponse {
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("id")
        private String id;
        @SerializedName("pic")
        private String pic;
        @SerializedName("url")
        private String url;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}

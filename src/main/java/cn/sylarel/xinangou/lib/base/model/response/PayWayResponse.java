/*
 * Gson model of the pay way list that PayManager.getPayWayList returns. Each entry carries an id,
 * a name, an intro and an icon.
 */
package cn.sylarel.xinangou.lib.base.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayWayResponse {
    /**
     * Null when the answer has no "list" field.
     */
    @SerializedName("list")
    private List<PayWay> list;

    public List<PayWay> getList() {
        return list;
    }

    public static class PayWay {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("intro")
        private String intro;
        @SerializedName("icon")
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getIcon() {
            return icon;
        }
    }
}

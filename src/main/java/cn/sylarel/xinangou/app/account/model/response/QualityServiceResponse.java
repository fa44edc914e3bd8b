/*
 * Wraps the list under the key perfectService; each entry gives a name, an icon, a url and two
 * flags for whether it needs login and an opened shop. The list is null when the JSON has no such
 * key.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualityServiceResponse {
    @SerializedName("perfectService")
    private List<PerfectServiceBean> perfectService;

    public List<PerfectServiceBean> getPerfectService() {
        return perfectService;
    }

    public static class PerfectServiceBean {
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("url")
        private String url;
        /**
         * Both flags stay false when the JSON omits them, so such an entry needs neither login nor
         * a shop.
         */
        @SerializedName("needLogin")
        private boolean needLogin;
        @SerializedName("needOpenShop")
        private boolean needOpenShop;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public boolean getNeedLogin() {
            return needLogin;
        }

        public boolean getNeedOpenShop() {
            return needOpenShop;
        }
    }
}

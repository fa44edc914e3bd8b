package cn.sylarel.xinangou.app.account.model.response;

import java.util.List;

public class QualityServiceResponse {
    private List<PerfectServiceBean> perfectService;

    public List<PerfectServiceBean> getPerfectService() { return perfectService; }

    public static class PerfectServiceBean {
        private String name;
        private String icon;
        private String url;
        private boolean needLogin;
        private boolean needOpenShop;

        public String getName() { return name; }

        public String getIcon() { return icon; }

        public String getUrl() { return url; }

        public boolean getNeedLogin() { return needLogin; }

        public boolean getNeedOpenShop() { return needOpenShop; }
    }
}

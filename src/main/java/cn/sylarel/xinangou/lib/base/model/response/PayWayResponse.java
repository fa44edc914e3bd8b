package cn.sylarel.xinangou.lib.base.model.response;

import java.util.List;

public class PayWayResponse {
    private List<PayWay> list;

    public List<PayWay> getList() { return list; }

    public static class PayWay {
        private String id;
        private String name;
        private String intro;
        private String icon;

        public String getId() { return id; }

        public String getName() { return name; }

        public String getIntro() { return intro; }

        public String getIcon() { return icon; }
    }
}

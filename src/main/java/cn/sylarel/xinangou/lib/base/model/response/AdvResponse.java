package cn.sylarel.xinangou.lib.base.model.response;

import java.util.List;

public class AdvResponse {
    private List<Item> items;

    public List<Item> getItems() { return items; }

    public static class Item {
        private String id;
        private String pic;
        private String url;

        public String getId() { return id; }

        public String getPic() { return pic; }

        public String getUrl() { return url; }
    }
}

package cn.sylarel.xinangou.lib.base.model.response;

public class ShareInfoResult {
    private String title;
    private String link;
    private String content;
    private String pic;

    public String getTitle() { return title; }

    public String getLink() { return link; }

    public String getContent() { return content; }

    public String getPic() { return pic; }
}

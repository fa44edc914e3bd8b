package cn.sylarel.xinangou.app.account.model.response;

public class Message {
    private String id;
    private String title;
    private String content;
    private String time;
    private String url;
    private String pic;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getTime() { return time; }

    public String getUrl() { return url; }

    public String getPic() { return pic; }
}

package cn.sylarel.xinangou.lib.base.model.response;

public class Page {
    private int currentPage;
    private int totalPage;

    public int getCurrentPage() { return currentPage; }

    public int getTotalPage() { return totalPage; }
}

package cn.sylarel.xinangou.lib.base.model.response;

import java.util.List;

public class PageData<T> {
    private List<T> list;
    private Page page;

    public List<T> getList() { return list; }

    public Page getPage() { return page; }
}

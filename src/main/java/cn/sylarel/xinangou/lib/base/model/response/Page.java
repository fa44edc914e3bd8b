/*
 * Gson model of paging state: the current page and the page count, both 0 when absent.
 */
package cn.sylarel.xinangou.lib.base.model.response;

import com.google.gson.annotations.SerializedName;

public class Page {
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("totalPage")
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}

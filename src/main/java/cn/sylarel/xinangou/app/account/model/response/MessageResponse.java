/*
 * Response for queryMessageCategory, holding two MessageCategory lists read from the JSON keys
 * "grid" and "list". Gson leaves either list null when its key is missing from the reply.
 */
package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse {
    @SerializedName("grid")
    private List<MessageCategory> grid;
    @SerializedName("list")
    private List<MessageCategory> list;

    public List<MessageCategory> getGrid() {
        return grid;
    }

    public void setGrid(List<MessageCategory> grid) {
        this.grid = grid;
    }

    public List<MessageCategory> getList() {
        return list;
    }

    public void setList(List<MessageCategory> list) {
        this.list = list;
    }
}

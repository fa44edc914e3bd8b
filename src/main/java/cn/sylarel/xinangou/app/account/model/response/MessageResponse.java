package cn.sylarel.xinangou.app.account.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse {
    @SerializedName("grid")
    private List<MessageCategory> gird;
    @SerializedName("list")
    private List<MessageCategory> list;

    public List<MessageCategory> getGird() {
        return gird;
    }

    public void setGird(List<MessageCategory> gird) {
        this.gird = gird;
    }

    public List<MessageCategory> getList() {
        return list;
    }

    public void setList(List<MessageCategory> list) {
        this.list = list;
    }
}

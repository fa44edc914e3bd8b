package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class SexRequest implements IRequest {
    private String sex;

    public SexRequest(String sex) {
        this.sex = sex;
    }

    public String getSex() { return sex; }
}

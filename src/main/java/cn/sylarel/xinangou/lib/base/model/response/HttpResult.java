package cn.sylarel.xinangou.lib.base.model.response;

public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() { return code == 0; }

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public T getData() { return data; }
}

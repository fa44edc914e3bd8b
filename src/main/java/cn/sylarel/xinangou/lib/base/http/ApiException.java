package cn.sylarel.xinangou.lib.base.http;

/**
 * A request that the server answered with a failure; the message is the server's own text.
 */
public class ApiException extends RuntimeException {
    private final int mCode;

    public ApiException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}

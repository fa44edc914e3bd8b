package cn.sylarel.xinangou.lib.base.http;

import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps an HttpResult: a success emits its data (which may be null), a failure becomes an
 * ApiException carrying the server's message.
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, Observable<T>> {
    @Override
    public Observable<T> call(HttpResult<T> result) {
        if (result == null) {
            return Observable.error(new ApiException(-1, "服务器无响应"));
        }
        if (!result.isSuccess()) {
            return Observable.error(new ApiException(result.getCode(), result.getMsg()));
        }
        return Observable.just(result.getData());
    }
}

package cn.sylarel.xinangou.lib.base.http;

import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.xinangou.lib.base.BaseApplication;

import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * Shared error handling: the failure is logged and the user is told the server's message, or that
 * the network failed.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "request failed");
        ToastUtils.showShortToast(BaseApplication.getContext(),
                e instanceof ApiException ? e.getMessage() : "网络连接失败，请稍后重试");
    }
}

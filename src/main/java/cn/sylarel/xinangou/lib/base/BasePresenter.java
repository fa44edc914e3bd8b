package cn.sylarel.xinangou.lib.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the view and every request the presenter starts; detaching the view cancels them, so no
 * callback reaches a screen that is gone.
 */
public class BasePresenter<V> implements IPresenter<V> {
    protected V mView;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mSubscriptions.clear();
        mView = null;
    }

    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}

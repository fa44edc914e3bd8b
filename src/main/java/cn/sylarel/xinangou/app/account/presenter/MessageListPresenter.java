/*
 * Loads one page of messages of the type set by setType for the current account role, and passes
 * it to the view. A refresh replaces the list and a load-more appends to it. mPageNo is the last
 * page the server reported, so a load-more asks for the page after it and each response overwrites
 * it. The account role sets receiverType: supplier 1, purchasing 2, anything else 0. The request
 * is registered through addSubscribe.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.Message;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.enums.AccountType;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;
import cn.sylarel.xinangou.lib.base.model.response.Page;
import cn.sylarel.xinangou.lib.base.model.response.PageData;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MessageListPresenter extends BasePresenter<MessageListContract.View> implements
        MessageListContract.Presenter {
    /**
     * Current page as reported by the server; it starts at 1, so a load-more sent before any
     * refresh asks for page 2.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Message type sent as "type"; it stays 0 until setType is called, so setType must come before
     * requestData.
     */
    private int mType;

    private ApiService mApiService;

    public MessageListPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public void requestData(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", mType);
        // Example: after a response with currentPage 3, a refresh asks for page 1 and a load-more
        // for page 4. mPageNo changes only when a response arrives, so two load-mores sent before
        // a reply both ask for the same page.
        params.put("pageNo", isRefresh ? 1 : mPageNo + 1);
        params.put("pageSize", mPageSize);
        AccountType currentAccount = AccountManager.getInstance().getCurrentAccountType();
        // Switching on an enum reads its ordinal, so a null account type throws
        // NullPointerException here.
        switch (currentAccount) {
            case SUPPLIER:
                params.put("receiverType", 1);
                break;
            case PURCHASING:
                params.put("receiverType", 2);
                break;
            default:
                params.put("receiverType", 0);
                break;
        }
        // The plain composeParams form is used here, while MessagePresenter passes "2.0" as an
        // extra argument for its list call.
        params = ParamsManager.composeParams("mtop.mc.getMsgList", params);
        Observable<HttpResult<PageData<Message>>> observable = mApiService.queryMessageList(params);
        // The scheduler transformer is applied first; then HttpResultFunc turns each HttpResult
        // into its PageData payload before the subscriber sees it.
        addSubscribe(observable.compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<PageData<Message>>())
                .subscribe(new BaseSubscriber<PageData<Message>>() {
                    @Override
                    public void onNext(PageData<Message> messageResult) {
                        // This request's own flag, so that a pull and a load-more in flight
                        // together each replace or append as asked.
                        if (isRefresh) {
                            mView.replaceData(messageResult.getList());
                        } else {
                            mView.addData(messageResult.getList());
                        }
                        Page page = messageResult.getPage();
                        // The page number is taken from the server, not counted locally, so a
                        // refresh resets it to whatever page the server returned.
                        mPageNo = page.getCurrentPage();
                        // Example: currentPage 2 of totalPage 5 gives true; 5 of 5 gives false and
                        // ends load-more.
                        mView.setHasMoreItems(page.getCurrentPage() < page.getTotalPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onError and onCompleted end a stream exclusively, so on
                        // failure the view gets showErrorView but not onRefreshComplete.
                        super.onError(e);
                        mView.showErrorView();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onRefreshComplete();
                    }
                }));
    }
}

/*
 * Serves the message overview screen: it fetches message categories for the current role and marks
 * a message type as read. requestMessage builds one flat list. For a supplier, the grid entries
 * come first, each set to layout type 0, followed by the list entries. Any other role gets only
 * the list entries. readMessageMark sends the read mark and, on success, asks MessageManager to
 * refresh the message count. Both requests map the role to receiverType the same way: supplier 1,
 * purchasing 2, otherwise 0.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.MessageCategory;
import cn.sylarel.xinangou.app.account.model.response.MessageResponse;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.enums.AccountType;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.MessageManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements
        MessageContract.Presenter {

    private ApiService mApiService;

    public MessagePresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void requestMessage() {
        Map<String, Object> params = new HashMap<>();
        // Final so that the callback can read it; the role is captured when the request is built,
        // so a role change during the request does not change which entries are kept.
        final AccountType accountType = AccountManager.getInstance().getCurrentAccountType();
        switch (accountType) {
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
        // This call passes version "2.0" to composeParams, unlike the other requests in this file.
        params = ParamsManager.composeParams("mtop.mc.getAbbrMsgList", params, "2.0");
        Observable<HttpResult<MessageResponse>> observable = mApiService.queryMessageCategory(params);
        addSubscribe(observable.compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<MessageResponse>())
                .subscribe(new BaseSubscriber<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse messageResponse) {
                        // The list starts empty, so a null response or null grid and list still
                        // reach replaceData as an empty list, which clears the view.
                        List<MessageCategory> list = new ArrayList<>();
                        if (messageResponse != null) {
                            // Grid entries are kept only for suppliers; a grid returned for any
                            // other role is dropped.
                            if (accountType == AccountType.SUPPLIER && messageResponse.getGrid() != null) {
                                // Example: a supplier response with 3 grid and 5 list entries
                                // yields 8 items, of which the first 3 have layout type 0. The
                                // layout type is set on the response objects themselves before
                                // they are added.
                                int count = messageResponse.getGrid().size();
                                for (int i = 0; i < count; i++) {
                                    messageResponse.getGrid().get(i).setLayoutType(0);
                                }
                                list.addAll(messageResponse.getGrid());
                            }
                            if (messageResponse.getList() != null) {
                                list.addAll(messageResponse.getList());
                            }
                        }
                        mView.replaceData(list);

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, only onRefreshComplete is called, with no error view, so
                        // whatever the view showed before stays on screen.
                        super.onError(e);
                        mView.onRefreshComplete();
                    }
                }));
    }

    @Override
    public void readMessageMark(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        final AccountType accountType = AccountManager.getInstance().getCurrentAccountType();
        switch (accountType) {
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
        params = ParamsManager.composeParams("mtop.mc.markMsgRead", params);
        Observable<HttpResult<Object>> observable = mApiService.markMessageRead(params);
        addSubscribe(observable.compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The count is refreshed only after the server accepts the mark, so a
                        // failed mark leaves the count unchanged.
                        MessageManager.getInstance().refreshMessageCount();
                    }
                }));
    }
}

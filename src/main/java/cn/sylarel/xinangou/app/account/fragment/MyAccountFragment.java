/*
 * Builds the account tab: a profile header, points label, share banner, a paged grid of quality
 * services and a set of rows that each open a screen or trigger a presenter call. Login state
 * drives the header through a subscription to the user preference made in assignViews: a null user
 * draws the logged-out look, otherwise the profile is drawn, and the subscription is cleared in
 * onDestroyView. The presenter is asked for share info, the share image, auth status, the duiba
 * and service-manager URLs and the quality-service list, and reports back through the
 * MyContract.View methods here. User info is refreshed in doAction, on every onResume and on
 * pull-to-refresh, whose completion also reloads the share image.
 */
package cn.sylarel.xinangou.app.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylarel.android.utils.CollectionUtils;
import cn.sylarel.android.utils.IntentUtils;
import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.activity.AccountActivity;
import cn.sylarel.xinangou.app.account.activity.MySettingActivity;
import cn.sylarel.xinangou.app.account.adapter.QualityServiceAdapter;
import cn.sylarel.xinangou.app.account.model.response.QualityServiceResponse;
import cn.sylarel.xinangou.app.account.presenter.MyContract;
import cn.sylarel.xinangou.app.account.presenter.MyPresenter;
import cn.sylarel.xinangou.appstub.PropertiesManager;
import cn.sylarel.xinangou.lib.base.BaseFragment;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.AdvManager;
import cn.sylarel.xinangou.lib.base.manager.MessageManager;
import cn.sylarel.xinangou.lib.base.manager.ShopManager;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;
import cn.sylarel.xinangou.lib.base.utils.ImageHelper;
import cn.sylarel.xinangou.lib.base.utils.LoginInterceptor;
import cn.sylarel.xinangou.lib.base.utils.Routers;
import cn.sylarel.xinangou.lib.base.views.GridPagerAdapter;
import cn.sylarel.xinangou.lib.base.views.GridViewPager;
import cn.sylarel.xinangou.lib.base.widgets.MaterialToolBar;
import cn.sylarel.xinangou.lib.base.widgets.refresh.PullRefreshLayoutBase;
import cn.sylarel.xinangou.lib.base.widgets.refresh.PullToRefreshLayout;
import cn.sylarel.xinangou.lib.share.ShareBottomDialog;
import cn.sylarel.xinangou.lib.share.ShareInfo;
import cn.sylarel.xinangou.lib.statistics.AnalyticsManager;

import com.f2prateek.rx.preferences.Preference;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Observer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Also a java.util.Observer, registered with MessageManager and AccountManager in
 * registerListeners and removed again in onDestroy.
 */
public class MyAccountFragment extends BaseFragment<MyPresenter> implements MyContract.View, View.OnClickListener, Observer {
    private MaterialToolBar mToolBar;
    private RelativeLayout mRlAccountInfo;
    private ImageView mIvMyPic;
    private TextView mTvMyName;
    private RelativeLayout mRlMyIdentity;
    private RelativeLayout mRlMyOrderService;
    private RelativeLayout mRlMyPhone;
    private RelativeLayout mRlMyQq;
    private TextView mTvMyQq;
    private TextView mTvIdentity;
    private ImageView mIvMyshare;
    private TextView mTvMyjifen;
    private RelativeLayout mRlDuiba;
    private RelativeLayout mRlManager;

    /**
     * Holds the user-preference subscription; onDestroyView calls clear, which unsubscribes it but
     * keeps the container usable for a new subscription when the view is rebuilt.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Observable store of the signed-in user, where a null value means nobody is logged in.
     */
    private Preference<MyResponse> mUserPreference;
    private RelativeLayout mUserSetting;
    private PullToRefreshLayout mPullToRefreshLayout;
    private LinearLayout mLlGoodServices;
    private GridViewPager mGridViewPager;

    @Override
    protected MyPresenter initPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_new;
    }

    @Override
    protected void assignViews(View view) {
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        mToolBar = (MaterialToolBar) view.findViewById(R.id.toolbar);
        mToolBar.setNavigationIcon(null);
        // The share item asks the presenter for share info, which is then shown through
        // showShareDialog; returning true marks the click as handled.
        mToolBar.getMenu().add("分享").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mPresenter.getShareInfo();
                return true;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mRlAccountInfo = (RelativeLayout) view.findViewById(R.id.rl_my_account_info);
        mLlGoodServices = (LinearLayout) view.findViewById(R.id.ll_my_good_services);
        mGridViewPager = (GridViewPager) view.findViewById(R.id.grid_view_pager_good_services);
        mIvMyPic = (ImageView) view.findViewById(R.id.iv_my_pic);
        mTvMyName = (TextView) view.findViewById(R.id.tv_my_name);
        mRlMyIdentity = (RelativeLayout) view.findViewById(R.id.rl_my_identity);
        mRlMyOrderService = (RelativeLayout) view.findViewById(R.id.rl_my_order_service);
        mRlMyPhone = (RelativeLayout) view.findViewById(R.id.rl_my_phone);
        mRlMyQq = (RelativeLayout) view.findViewById(R.id.rl_my_qq);
        mTvMyQq = (TextView) view.findViewById(R.id.tv_my_qq);
        mTvIdentity = (TextView) view.findViewById(R.id.tv_identity);
        mIvMyshare = (ImageView) view.findViewById(R.id.iv_my_share);
        mRlManager = (RelativeLayout) view.findViewById(R.id.rl_my_manager);
        mUserSetting = (RelativeLayout) view.findViewById(R.id.rl_my_setting);
        mTvMyjifen = (TextView) view.findViewById(R.id.tv_my_jifen);
        mRlDuiba = (RelativeLayout) view.findViewById(R.id.rl_my_duiba);
        mUserPreference = AccountManager.getInstance().getUserPreference();
        // The preference observable emits its current value on subscribe and then every change, so
        // the header is drawn once right away and again after each login, logout or profile
        // update.
        mCompositeSubscription.add(mUserPreference.asObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<MyResponse>() {
            @Override
            public void onNext(MyResponse myResponse) {
                if (myResponse == null) { // 未登录
                    doNotLogin();
                } else {
                    doShowLoginInfo(myResponse);
                }
            }
        }));
        // Draws the share banner from whatever AdvManager holds at view creation.
        checkShowAdv();
    }

    /**
     * Resets the header to the logged-out look: default avatar, login prompt, "未认证" with no icon,
     * and a points label that opens the login route.
     */
    private void doNotLogin() {
        mIvMyPic.setImageResource(R.drawable.img_user_head);
        mTvMyName.setText("点击登录");
        mTvIdentity.setText("未认证");
        //设置图片
        Drawable drawable_renzheng = getResources().getDrawable(R.drawable.ic_renzheng);//左
        Drawable drawable_jiantou = getResources().getDrawable(R.drawable.ic_jiantou);//右
        drawable_renzheng.setBounds(0, 0, drawable_renzheng.getMinimumWidth(), drawable_renzheng.getMinimumHeight());
        drawable_jiantou.setBounds(0, 0, drawable_renzheng.getMinimumWidth(), drawable_renzheng.getMinimumHeight());
        // Clearing the compound drawables removes the verification icon left by an earlier
        // logged-in render on the same view.
        mTvIdentity.setCompoundDrawables(null, null, null, null);
        mTvMyjifen.setText("未登录");

        // Replaces the listener set by doShowLoginInfo, so after logout a tap goes to login
        // instead of the previous user's score URL.
        mTvMyjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open("sylarel://userLogin", getContext());
                AnalyticsManager.onEvent(getActivity(), "b_myintegral");
            }
        });
    }

    /**
     * myResponse is final because the points click listener captures it to open this user's score
     * URL.
     */
    private void doShowLoginInfo(final MyResponse myResponse) {
        ImageHelper.loadImage(getActivity(), myResponse.getHeadIcon(), mIvMyPic);
        mTvMyName.setText(myResponse.getNickname());
        // Verified users get the icon left of the identity text with 12 px of padding; unverified
        // users get all icons cleared so none remains from an earlier verified render.
        if (myResponse.getAuthStatus()) {
            mTvIdentity.setText("已认证");
            //设置图片
            Drawable drawable_renzheng = getResources().getDrawable(R.drawable.ic_renzheng);//左
            Drawable drawable_jiantou = getResources().getDrawable(R.drawable.ic_jiantou);//右
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable_renzheng.setBounds(0, 0, drawable_renzheng.getMinimumWidth(), drawable_renzheng.getMinimumHeight());
            drawable_jiantou.setBounds(0, 0, drawable_renzheng.getMinimumWidth(), drawable_renzheng.getMinimumHeight());
            mTvIdentity.setCompoundDrawables(drawable_renzheng, null, null, null);
            mTvIdentity.setCompoundDrawablePadding(12);
        } else {
            mTvIdentity.setText("未认证");
            //设置图片
            Drawable drawable_renzheng = getResources().getDrawable(R.drawable.ic_renzheng);//左
            Drawable drawable_jiantou = getResources().getDrawable(R.drawable.ic_jiantou);//右
            drawable_renzheng.setBounds(0, 0, drawable_renzheng.getMinimumWidth(), drawable_renzheng.getMinimumHeight());
            drawable_jiantou.setBounds(0, 0, drawable_renzheng.getMinimumWidth(), drawable_renzheng.getMinimumHeight());
            mTvIdentity.setCompoundDrawables(null, null, null, null);
        }
        Log.e("accountMy", "更新积分");
        // The score is concatenated as it is, so a score of 120 reads "积分 120".
        mTvMyjifen.setText("积分 " + myResponse.getScore());
        mTvMyjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Routers.open(myResponse.getScoreUrl(), getContext());
            }
        });
    }

    /**
     * Shows the banner only when AdvManager reports sharing is on, and in that case reports a view
     * event with code "1004" and the share id; the banner click in onClick reports the matching
     * info event with the same code and id.
     */
    private void checkShowAdv() {
        if (AdvManager.getInstance().getIsShare()) {
            mIvMyshare.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(getActivity(), AdvManager.getInstance().getSharePic(), mIvMyshare);
            AdvManager.getInstance().uploadTrackView("1004", AdvManager.getInstance().getShareId());
        } else {
            mIvMyshare.setVisibility(View.GONE);
        }
    }

    /**
     * Every row here sends its click to onClick, which switches on the view id, so each view added
     * to this list needs a matching case there.
     */
    @Override
    protected void registerListeners() {
        mRlAccountInfo.setOnClickListener(this);
        mRlManager.setOnClickListener(this);
        mUserSetting.setOnClickListener(this);
        mRlMyIdentity.setOnClickListener(this);
        mRlMyOrderService.setOnClickListener(this);
        mRlMyPhone.setOnClickListener(this);
        mRlMyQq.setOnClickListener(this);
        mIvMyshare.setOnClickListener(this);
        mRlDuiba.setOnClickListener(this);
        mPullToRefreshLayout.setOnRefreshListener(new PullRefreshLayoutBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onNext does nothing, because the header is redrawn only by the preference
                // subscription made in assignViews; this callback just ends the spinner.
                AccountManager.getInstance().refreshUserInfo(new BaseSubscriber<MyResponse>() {
                    @Override
                    public void onNext(MyResponse myResponse) {
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path also calls onRefreshComplete, so a failed request does
                        // not leave the pull-to-refresh spinner running.
                        onRefreshComplete();
                        super.onError(e);
                    }
                });
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Paired with the removeObserver calls in onDestroy rather than onDestroyView, so the
        // registration spans the whole fragment lifetime.
        MessageManager.getInstance().addObserver(this);
        AccountManager.getInstance().addObserver(this);
    }

    @Override
    protected void getExtras(Bundle bundle) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void doAction() {
        // First load: refreshes user info with no callback of its own, then asks the presenter for
        // the share image and the version name.
        AccountManager.getInstance().refreshUserInfo();
        mPresenter.getShareImage();
        mPresenter.getVersionName(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Clears the view subscription before the base class tears the view down, so no later
        // emission reaches views that are gone.
        mCompositeSubscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        MessageManager.getInstance().removeObserver(this);
        AccountManager.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_account_info://账户设置信息
                LoginInterceptor.interceptor(getActivity(), new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.rl_my_identity://我的身份认证
                // The identity and order-service rows need a login: without one they open login,
                // show a toast and break before doing anything else.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getActivity());
                    ToastUtils.showShortToast(getContext(), "还没有登录，请先登录哦~");
                    break;
                }
                // Identity verification also needs a shop; without one a dialog offers the quick
                // shop-creation route, and only a logged-in user who has a shop reaches the
                // presenter's auth-status request.
                if (!ShopManager.getInstance().checkShopExists()) {
                    new AlertDialog.Builder(mActivity)
                            .setMessage("您还未开通商铺，请开通商铺后认证")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("开通商铺", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Routers.open("sylarel://makeShopQuick", mActivity);
                                }
                            }).show();
                    break;
                }
                mPresenter.getAuthStatus();
                break;
            case R.id.rl_my_order_service: //我的订货服务
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getActivity());
                    ToastUtils.showShortToast(getContext(), "还没有登录，请先登录哦~");
                    break;
                }
                AnalyticsManager.onEvent(getActivity(), "b_my_service");
                // The order-service route is not fixed in code but read from the app properties
                // under SUPPLIER_MY_ORDER_SERVICE.
                Routers.open(PropertiesManager.getInstance().getProperties(mActivity, "SUPPLIER_MY_ORDER_SERVICE"), mActivity);
                break;
            case R.id.rl_my_duiba://积分兑吧
                AnalyticsManager.onEvent(getActivity(), "b_Integralmall");
                mPresenter.getDuibaAutoLoginUrl();
                break;
            case R.id.rl_my_phone://客服电话
                IntentUtils.call(getActivity(), "4000000000");
                AnalyticsManager.onEvent(getActivity(), "b_Servicetel");
                break;
            case R.id.rl_my_qq://客服QQ
                // The chat link is built from the text currently shown in mTvMyQq, so that label
                // must hold the contact number; if isQQClientAvailable finds no client, only a
                // toast is shown.
                if (isQQClientAvailable(getActivity())) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mTvMyQq.getText().toString() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    AnalyticsManager.onEvent(getActivity(), "b_ServiceQQ");
                } else {
                    ToastUtils.showShortToast(getActivity(), "请先安装手机QQ哦~");
                }
                break;
            case R.id.rl_my_manager://服务经理
                AnalyticsManager.onEvent(getActivity(), "b_servicemanager");
                mPresenter.getServiceMgrUrl();
                break;
            case R.id.rl_my_setting://设置
                AnalyticsManager.onEvent(getActivity(), "b_Set");
                MySettingActivity.start(getActivity());
                break;
            case R.id.iv_my_share:
                // Reports the click with the same code and share id that checkShowAdv used for the
                // view event, then opens the share URL.
                AdvManager.getInstance().uploadTrackInfo("1004", AdvManager.getInstance().getShareId());
                Routers.open(AdvManager.getInstance().getShareUrl(), getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void showVersionName(String versionName) {
        StringBuilder builder = new StringBuilder();
        builder.append("版本：").append(versionName);
    }

    @Override
    public void showShareDialog(ShareInfoResult shareInfoResult) {
        // Wraps the result in a one-item Observable: filter drops a null result so no dialog
        // opens, map copies title, link, content and picture into a ShareInfo, and the subscriber
        // shows the bottom dialog. No scheduler is set, so all of this runs on the calling thread.
        Observable.just(shareInfoResult)
                .filter(new Func1<ShareInfoResult, Boolean>() {
                    @Override
                    public Boolean call(ShareInfoResult shareInfoResult) {
                        return shareInfoResult != null;
                    }
                })
                .map(new Func1<ShareInfoResult, ShareInfo>() {
                    @Override
                    public ShareInfo call(ShareInfoResult shareInfoResult) {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setTitle(shareInfoResult.getTitle());
                        shareInfo.setTitleUrl(shareInfoResult.getLink());
                        shareInfo.setText(shareInfoResult.getContent());
                        shareInfo.setImageUrl(shareInfoResult.getPic());
                        return shareInfo;
                    }
                }).subscribe(new BaseSubscriber<ShareInfo>() {
            @Override
            public void onNext(ShareInfo shareInfo) {
                ShareBottomDialog.newInstance(shareInfo).show(getActivity().getSupportFragmentManager());
            }
        });
    }

    @Override
    public void onRefreshComplete() {
        mPresenter.getShareImage();
        mPullToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showImage() {
        if (AdvManager.getInstance().getIsShare()) {
            mIvMyshare.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(getActivity(), AdvManager.getInstance().getSharePic(), mIvMyshare);
        } else {
            mIvMyshare.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuthUrl(String url) {
        // Logs the auth-service URL, then opens it through the router.
        Logger.d("认证服务 URL : " + url);
        Routers.open(url, getActivity());
    }

    @Override
    public void gotoDuiba(String url) {
        Routers.open(url, getActivity());
    }

    @Override
    public void gotoService(String url) {
        Routers.open(url, getActivity());
    }

    @Override
    public void showQualityService(QualityServiceResponse response) {
        // The section is hidden when the response is null or its list is null or empty. Otherwise
        // a new GridPagerAdapter is set on each call, built with the values 2 and 4, and it
        // creates one QualityServiceAdapter per page whose taps go to checkAuthority. This runs
        // after every onResume and every unhide, so the grid is rebuilt each time.
        if (response != null && !CollectionUtils.isNullOrEmpty(response.getPerfectService())) {
            mLlGoodServices.setVisibility(View.VISIBLE);
            mGridViewPager.setAdapter(new GridPagerAdapter<QualityServiceResponse.PerfectServiceBean>(response.getPerfectService(), 2, 4) {
                @Override
                public RecyclerView.Adapter getGridAdapter(List<QualityServiceResponse.PerfectServiceBean> currentList, int pageIndex) {
                    QualityServiceAdapter adapter = new QualityServiceAdapter(mContext, currentList);
                    adapter.setOnItemClickListener(new QualityServiceAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, QualityServiceResponse.PerfectServiceBean item) {
                            checkAuthority(item);
                        }
                    });
                    return adapter;
                }
            });
        } else {
            mLlGoodServices.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 103 finishes the host activity; RESULT_OK first passes RESULT_OK up to
        // the host's caller and then finishes it as well.
        if (resultCode == 103) {
            getActivity().finish();
        }
        if (resultCode == Activity.RESULT_OK) {
            //返回 RESULT_OK 时结束当前 activity
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        Logger.e("监听到消息数量变化：" + o);
        if (o instanceof AccountManager.AccountStatusObservable) {
            //账号状态变化
        }
    }

    /**
     * Checks two client package names in turn. getPackageInfo throws for a package that is not
     * installed, the catch keeps the flag false, and the result is true when either package is
     * found. It is static and needs only a Context.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        boolean tencent = false;
        try {
            tencent = packageManager.getPackageInfo("com.tencent.qqlite", PackageManager.GET_SIGNATURES) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tencent) return true;
        try {
            tencent = packageManager.getPackageInfo("com.tencent.mobileqq", PackageManager.GET_SIGNATURES) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tencent;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding through a fragment transaction calls onHiddenChanged but not onResume,
        // so the service grid is reloaded here when the fragment becomes visible; the null check
        // skips the call when no presenter is set.
        if (!hidden) {//页面重新显示时刷新优质服务
            if (mPresenter != null) {
                mPresenter.getQualityService();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: reloads the quality services and refreshes user info, whose empty
        // onNext leaves header updates to the preference subscription.
        mPresenter.getQualityService();
        AccountManager.getInstance().refreshUserInfo(new BaseSubscriber<MyResponse>() {
            @Override
            public void onNext(MyResponse myResponse) {

            }
        });
    }

    /**
     * The checks run in order, login first and then shop, so an item that needs both, tapped by a
     * logged-out user, opens login only. When both pass, the item name goes to the presenter's
     * flushSubscribe and to analytics before its URL is opened.
     */
    private void checkAuthority(QualityServiceResponse.PerfectServiceBean item) {
        if (item.getNeedLogin() && !AccountManager.getInstance().isLogin()) {
            Routers.open("sylarel://userLogin", mContext);
        } else if (item.getNeedOpenShop() && !ShopManager.getInstance().checkShopExists()) {
            Routers.open("sylarel://makeShopQuick", mContext);
        } else {
            mPresenter.flushSubscribe(item.getName());
            AnalyticsManager.onEvent(mContext, item.getName());
            Routers.open(item.getUrl(), mContext);
        }
    }
}

/*
 * doAction asks the presenter for the order of the comboId extra and for the list of pay ways.
 * showAuthServiceOrder keeps the order and fills in the amount, period and description, while
 * showPayWayList fills the adapter. The pay button needs both a chosen way and a loaded order,
 * then requests pay signs for that order and way. The presenter answers through doPay, which hands
 * the sign to PayService. A paid result sets RESULT_OK and closes the screen; an unpaid one shows
 * a toast and leaves the screen open for another try.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.stub.pay.PayService;
import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.adapter.PayWayAdapter;
import cn.sylarel.xinangou.app.account.model.response.AuthServiceOrder;
import cn.sylarel.xinangou.app.account.presenter.AuthPayContract;
import cn.sylarel.xinangou.app.account.presenter.AuthPayPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.model.response.PaySignResponse;
import cn.sylarel.xinangou.lib.base.model.response.PayWayResponse;
import cn.sylarel.xinangou.lib.base.widgets.MaterialToolBar;

/**
 * Pays for certification (route authPay, extra comboId): shows the combo's order and the pay ways,
 * and pays the order with the chosen way; closes with RESULT_OK once paid.
 */
public class AuthPayActivity extends BaseActivity<AuthPayPresenter> implements AuthPayContract.View {
    private MaterialToolBar mToolBar;
    private TextView mTvAmount;
    private TextView mTvServicePeriod;
    private TextView mTvDesc;
    private Button mBtnSurePay;
    private PayWayAdapter mAdapter;
    /**
     * Null until showAuthServiceOrder runs, and the pay button does nothing while it is null.
     */
    private AuthServiceOrder mOrder;

    @Override
    protected AuthPayPresenter initPresenter() {
        return new AuthPayPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth_pay;
    }

    @Override
    protected void assignViews() {
        mToolBar = (MaterialToolBar) findViewById(R.id.toolbar_auth_pay);
        mToolBar.setTitle(R.string.auth_pay_title);
        mToolBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        mTvAmount = (TextView) findViewById(R.id.tv_auth_pay_amount);
        mTvServicePeriod = (TextView) findViewById(R.id.tv_auth_pay_service_period);
        mTvDesc = (TextView) findViewById(R.id.tv_auth_pay_desc);
        mBtnSurePay = (Button) findViewById(R.id.btn_auth_pay_sure_pay);
        RecyclerView rvPayWay = (RecyclerView) findViewById(R.id.rv_auth_pay);
        rvPayWay.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PayWayAdapter(this);
        rvPayWay.setAdapter(mAdapter);
    }

    @Override
    protected void registerListeners() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnSurePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayWayResponse.PayWay payWay = mAdapter.getChosen();
                // With no way chosen the user is told; with a way chosen but no order loaded yet,
                // the tap is dropped without a message.
                if (payWay == null) {
                    ToastUtils.showShortToast(AuthPayActivity.this, "请选择支付方式");
                } else if (mOrder != null) {
                    // Signs are fetched on every tap, so each tap starts a new request with the
                    // order id and the chosen way's id.
                    mPresenter.getPaySigns(mOrder.getOrderId(), payWay.getId());
                }
            }
        });
    }

    @Override
    protected void doAction() {
        mPresenter.getAuthServiceOrder(getIntent().getStringExtra("comboId"));
        mPresenter.getPayWayList();
    }

    @Override
    public void showAuthServiceOrder(AuthServiceOrder order) {
        mOrder = order;
        // The amount is shown exactly as given, after a currency sign and with no formatting.
        mTvAmount.setText("¥" + order.getAmount());
        mTvServicePeriod.setText("服务期限：" + order.getServicePeriod());
        mTvDesc.setText(order.getDesc());
    }

    @Override
    public void doPay(PaySignResponse paySign, String payWayId) {
        // The order id passed here comes from the sign response, not from mOrder.
        PayService.pay(this, paySign.getOrderId(), payWayId, paySign.getSign(), new PayService.Callback() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    // RESULT_OK is the only way the caller learns that the payment went through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShortToast(AuthPayActivity.this, "支付未完成");
                }
            }
        });
    }

    @Override
    public void showPayWayList(PayWayResponse response) {
        // Replaces any earlier list with the list in the response.
        mAdapter.replaceAll(response.getList());
    }
}

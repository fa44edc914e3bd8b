/*
 * Base screen that wires a presenter to itself and owns one progress dialog. onCreate runs a fixed
 * order, layout, presenter, attach, then assignViews, registerListeners and doAction, so those
 * hooks can already use mPresenter and the inflated views. onDestroy detaches the presenter and
 * dismisses the dialog before the activity goes.
 */
package cn.sylarel.xinangou.lib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.sylarel.xinangou.lib.base.views.ProgressDialog;

/**
 * A screen with a presenter: the layout is set, the presenter attached, then the views are
 * assigned, the listeners registered and the first action run.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    protected P mPresenter;
    private ProgressDialog mProgressDialog;

    protected abstract P initPresenter();

    protected abstract int getLayoutResId();

    protected abstract void assignViews();

    protected abstract void registerListeners();

    protected abstract void doAction();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // initPresenter may return null for a screen without a presenter; the null checks here and
        // in onDestroy allow that.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        assignViews();
        registerListeners();
        doAction();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String message) {
        // The dialog is built on first use and reused, so later calls only change its message and
        // show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}

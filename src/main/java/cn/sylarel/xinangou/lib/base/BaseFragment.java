/*
 * Base fragment that creates and attaches its presenter in onCreate, inflates the layout from
 * getLayoutResId, and runs getExtras, assignViews, registerListeners and doAction once its view
 * exists. The context and host activity are captured in onAttach, before any of these steps, so
 * the hooks can use mContext and mActivity. onDestroy detaches the presenter; the progress dialog
 * is built lazily on the host activity.
 */
package cn.sylarel.xinangou.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sylarel.xinangou.lib.base.views.ProgressDialog;

/**
 * A fragment with a presenter, built in the same steps as BaseActivity: extras, views, listeners,
 * then the first action.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {
    protected P mPresenter;
    protected FragmentActivity mActivity;
    protected Context mContext;
    private ProgressDialog mProgressDialog;

    protected abstract P initPresenter();

    protected abstract int getLayoutResId();

    protected abstract void assignViews(View view);

    protected abstract void registerListeners();

    protected abstract void getExtras(Bundle bundle);

    protected abstract boolean isRegisterEventBus();

    protected abstract void doAction();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy, longer than the view, so it is kept when
        // the view alone is rebuilt; a null presenter is allowed.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is null when the fragment was created without arguments, and getExtras
        // receives that null as is.
        getExtras(getArguments());
        assignViews(view);
        registerListeners();
        doAction();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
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

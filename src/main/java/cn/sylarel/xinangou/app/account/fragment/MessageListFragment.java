/*
 * Shows one category of messages as a list built on BaseListFragment. newInstance stores the
 * category int in the arguments, onCreate reads it back, and doAction hands it to the presenter
 * before the first refreshing request. The category also decides which adapter createAdapter
 * builds, so that method relies on onCreate having already set mMessageCategory. Tapping a row
 * opens that message's URL as an H5 page, and long presses do nothing.
 */
package cn.sylarel.xinangou.app.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.adapter.MessageListAdapter;
import cn.sylarel.xinangou.app.account.model.MessageType;
import cn.sylarel.xinangou.app.account.model.response.Message;
import cn.sylarel.xinangou.app.account.presenter.MessageListContract;
import cn.sylarel.xinangou.app.account.presenter.MessageListPresenter;
import cn.sylarel.xinangou.lib.base.BaseListFragment;
import cn.sylarel.xinangou.lib.base.adapter.QuickRecyclerAdapter;
import cn.sylarel.xinangou.lib.base.utils.RecyclerItemClickListener;
import cn.sylarel.xinangou.lib.base.utils.Routers;

public class MessageListFragment extends BaseListFragment<Message, MessageListPresenter> implements MessageListContract.View {
    /**
     * Bundle key shared by newInstance, which writes the category, and onCreate, which reads it.
     */
    private static final String KEY_MESSAGE_CATEGORY = "MESSAGE_CATEGORY";

    /**
     * Category read from the arguments; it stays 0 when the fragment has no arguments, and 0
     * selects the plain adapter.
     */
    private int mMessageCategory;

    /**
     * Keeps the category in the arguments Bundle rather than a field, because the framework
     * restores arguments when it recreates the fragment.
     */
    public static MessageListFragment newInstance(int messageCategory) {
        Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE_CATEGORY, messageCategory);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the category keeps its default of 0 instead of failing.
        if (getArguments() != null) {
            mMessageCategory = getArguments().getInt(KEY_MESSAGE_CATEGORY);
        }
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        mLoadingLayout.setEmptyText("暂无新消息~")
                .setEmptyImage(R.drawable.ic_message_empty);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the touch listener and indexes the adapter's current
                // items; the message URL is opened with the title "详情".
                Message message = mAdapter.getItem(position);
                Routers.openH5(message.getUrl(), getActivity(), "详情");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    protected QuickRecyclerAdapter<Message> createAdapter() {
        // System and trade messages get the adapter built with the true flag. Every other value,
        // including 0, gets the plain adapter.
        if (mMessageCategory == MessageType.SYSTEM.getType() || mMessageCategory == MessageType.TRADE.getType()) {
            return new MessageListAdapter(getActivity(), true);
        }
        return new MessageListAdapter(getActivity());
    }

    @Override
    protected void requestData(boolean refresh) {
        mPresenter.requestData(refresh);
    }

    @Override
    protected MessageListPresenter initPresenter() {
        return new MessageListPresenter();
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
        // The type is set before requestData so the first request already targets this category;
        // showLoadingView covers the list until data arrives.
        mPresenter.setType(mMessageCategory);
        showLoadingView();
        requestData(true);
    }
}

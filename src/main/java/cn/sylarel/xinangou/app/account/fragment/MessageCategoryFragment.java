/*
 * Shows the message categories that MessagePresenter loads and opens a category's message list
 * when it is tapped. The presenter answers through replaceData, which swaps in the whole list, and
 * onRefreshComplete, which stops the pull spinner. requestMessage is sent from doAction, from a
 * pull and from each MessageManager notification. The fragment adds itself as an observer of the
 * MessageManager singleton in registerListeners and removes itself in onDestroyView.
 */
package cn.sylarel.xinangou.app.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.activity.MessageListActivity;
import cn.sylarel.xinangou.app.account.adapter.MessageCategoryAdapter;
import cn.sylarel.xinangou.app.account.model.response.MessageCategory;
import cn.sylarel.xinangou.app.account.presenter.MessageContract;
import cn.sylarel.xinangou.app.account.presenter.MessagePresenter;
import cn.sylarel.xinangou.lib.base.BaseFragment;
import cn.sylarel.xinangou.lib.base.manager.MessageManager;
import cn.sylarel.xinangou.lib.base.utils.RecyclerItemClickListener;
import cn.sylarel.xinangou.lib.base.widgets.refresh.PullRefreshLayoutBase;
import cn.sylarel.xinangou.lib.base.widgets.refresh.PullToRefreshLayout;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The message centre's categories, grid entries four to a row above the list entries. A tap marks
 * the category read and opens its messages; a pull and each new unread count reload the categories.
 */
public class MessageCategoryFragment extends BaseFragment<MessagePresenter> implements
        MessageContract.View, Observer {
    /**
     * The grid's span count: an item of view type 0 takes one span, so four of them share a row,
     * while any other type takes all four and has its row to itself.
     */
    private static final int COLUMNS = 4;

    private PullToRefreshLayout mPullToRefreshLayout;
    private RecyclerView mRecyclerView;
    private MessageCategoryAdapter mAdapter;

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_category;
    }

    @Override
    protected void assignViews(View view) {
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_message);
        mAdapter = new MessageCategoryAdapter(mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, COLUMNS);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: six type 0 items fill one row of four and a second row of two; a
                // following item of another type needs 4 spans, does not fit beside them and
                // starts a new row.
                return mAdapter.getItemViewType(position) == 0 ? 1 : COLUMNS;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListeners() {
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The category's type is both what the presenter marks read and the extra that
                // tells MessageListActivity which messages to list.
                int type = mAdapter.getItem(position).getType();
                mPresenter.readMessageMark(type);
                startActivity(new Intent(mContext, MessageListActivity.class)
                        .putExtra(MessageListActivity.EXTRA_CATEGORY, type));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        mPullToRefreshLayout.setOnRefreshListener(new PullRefreshLayoutBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads every category; the spinner stops only when the presenter calls
                // onRefreshComplete.
                mPresenter.requestMessage();
            }

            // A load-more gesture does nothing here; only a refresh reloads the categories.
            @Override
            public void onLoadMore() {
            }
        });
        // Paired with the removal in onDestroyView; without that removal, update would still be
        // called after the view is destroyed.
        MessageManager.getInstance().addObserver(this);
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
        // The first load, so the list is filled without waiting for a pull.
        mPresenter.requestMessage();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away, so no further notification reaches this
        // fragment.
        MessageManager.getInstance().removeObserver(this);
        super.onDestroyView();
    }

    @Override
    public void replaceData(List<MessageCategory> data) {
        // Replaces the adapter's whole contents on each load, so repeated refreshes never
        // duplicate entries.
        mAdapter.replaceAll(data);
    }

    @Override
    public void onRefreshComplete() {
        mPullToRefreshLayout.setRefreshing(false);
    }

    /** A new unread count (e.g. after a read mark): reload so the counts match. */
    @Override
    public void update(Observable observable, Object count) {
        // The value passed in is not used; the request fetches every category with fresh counts.
        mPresenter.requestMessage();
    }
}

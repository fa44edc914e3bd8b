/*
 * Builds its view in code as a LoadingLayout around a PullToRefreshLayout around a RecyclerView,
 * and pages through requestData: true asks for the first page, false for the next. The presenter
 * answers through IListView, replaceData for a refresh, addData for a later page, setHasMoreItems
 * after each page, and onRefreshComplete or showErrorView when a request ends. mHasMore and
 * mLoading together stop duplicate next-page requests.
 */
package cn.sylarel.xinangou.lib.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sylarel.xinangou.lib.base.adapter.QuickRecyclerAdapter;
import cn.sylarel.xinangou.lib.base.widgets.LoadingLayout;
import cn.sylarel.xinangou.lib.base.widgets.refresh.PullRefreshLayoutBase;
import cn.sylarel.xinangou.lib.base.widgets.refresh.PullToRefreshLayout;

import java.util.List;

/**
 * A paged list: pulling refreshes it, scrolling to its last item loads the next page while there
 * are more, and the loading layout shows loading, empty and error states.
 */
public abstract class BaseListFragment<T, P extends IPresenter> extends BaseFragment<P> implements IListView {
    protected LoadingLayout mLoadingLayout;
    protected PullToRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected QuickRecyclerAdapter<T> mAdapter;
    private boolean mHasMore;
    private boolean mLoading;

    protected abstract QuickRecyclerAdapter<T> createAdapter();

    protected abstract void requestData(boolean refresh);

    @Override
    protected int getLayoutResId() {
        // Returns 0 because onCreateView is overridden and builds the views without inflating a
        // layout.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set in onAttach, which runs before onCreateView, so it is non-null here.
        mRecyclerView = new RecyclerView(mContext);
        mRefreshLayout = new PullToRefreshLayout(mContext);
        mRefreshLayout.addView(mRecyclerView);
        mLoadingLayout = new LoadingLayout(mContext);
        mLoadingLayout.setContentView(mRefreshLayout);
        return mLoadingLayout;
    }

    @Override
    protected void assignViews(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListeners() {
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayoutBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires on each scroll callback while the last item is visible, e.g. with 20 items
                // once position 19 shows; loadMore's flags keep this to one request. On an empty
                // list both sides are -1, so it passes.
                if (manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        mLoadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                requestData(true);
            }
        });
    }

    private void loadMore() {
        // mHasMore starts false, so nothing loads before setHasMoreItems(true); mLoading stays
        // true until onRefreshComplete or showErrorView clears it, so only one next-page request
        // runs at a time.
        if (mHasMore && !mLoading) {
            mLoading = true;
            requestData(false);
        }
    }

    protected void showLoadingView() {
        mLoadingLayout.showLoading();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void replaceData(List data) {
        mAdapter.replaceAll(data);
        // The state is chosen from the adapter after replacing, so a null or empty first page
        // shows the empty view.
        if (mAdapter.getItemCount() == 0) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addData(List data) {
        mAdapter.addAll(data);
    }

    @Override
    public void setHasMoreItems(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void showErrorView() {
        onRefreshComplete();
        // The error view only replaces the list when nothing is shown; after a failed next page,
        // the loaded items stay visible.
        if (mAdapter.getItemCount() == 0) {
            mLoadingLayout.showError();
        }
    }

    @Override
    public void onRefreshComplete() {
        mLoading = false;
        mRefreshLayout.setRefreshing(false);
    }
}

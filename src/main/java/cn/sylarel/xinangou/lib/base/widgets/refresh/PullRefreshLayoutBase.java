/*
 * A SwipeRefreshLayout whose refresh callback is adapted to this package's own OnRefreshListener
 * interface; all other behaviour comes from the platform class.
 */
package cn.sylarel.xinangou.lib.base.widgets.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container: a pull calls {@link OnRefreshListener#onRefresh()}.
 */
public class PullRefreshLayoutBase extends SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullRefreshLayoutBase(Context context) {
        super(context);
    }

    public PullRefreshLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the previous listener, and a null listener makes pulls call nothing; in
     * either case the spinner keeps going until setRefreshing(false) is called.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }
}

/*
 * A FrameLayout holding three state views made in the constructor plus one content view supplied
 * later. Every show method funnels into show, which walks all four slots and sets each one's
 * visibility by identity with its target.
 */
package cn.sylarel.xinangou.lib.base.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps one content view and shows exactly one of: loading, empty, error or the content.
 * Built in code (no layout resources).
 */
public class LoadingLayout extends FrameLayout {
    private final ProgressBar mLoadingView;
    private final LinearLayout mEmptyView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;
    private final TextView mErrorView;
    private View mContentView;

    public LoadingLayout(Context context) {
        super(context);
        mLoadingView = new ProgressBar(context);
        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyImage = new ImageView(context);
        mEmptyText = new TextView(context);
        mEmptyText.setText("暂无数据");
        mEmptyView.addView(mEmptyImage);
        mEmptyView.addView(mEmptyText);
        mErrorView = new TextView(context);
        mErrorView.setText("加载失败，点击重试");
        // This padding is in pixels, not dp, so the retry text's tap area varies with screen
        // density.
        mErrorView.setPadding(32, 32, 32, 32);
        for (View v : new View[]{mLoadingView, mEmptyView, mErrorView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public LoadingLayout setEmptyText(String text) {
        mEmptyText.setText(text);
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
        return this;
    }

    /** Sets (replaces) the content view, taking it from any old parent, and shows it. */
    public void setContentView(View view) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        // A view that already has a parent would make addView throw IllegalStateException, so it
        // is detached from its old parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContentView = view;
        // Index 0 puts the content beneath the state views in FrameLayout's drawing order, and
        // MATCH_PARENT lets it fill the layout.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showContent();
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        // Only the error view takes the retry listener, so taps reach it only while the error is
        // shown.
        mErrorView.setOnClickListener(listener);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void showContent() {
        show(mContentView);
    }

    /**
     * Views are compared by identity; a null target, as showContent passes before any content is
     * set, hides every view and leaves nothing visible.
     */
    private void show(View target) {
        for (View v : new View[]{mLoadingView, mEmptyView, mErrorView, mContentView}) {
            if (v != null) {
                v.setVisibility(v == target ? VISIBLE : GONE);
            }
        }
    }
}

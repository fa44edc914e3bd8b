/*
 * Adds nothing to PullRefreshLayoutBase; layouts naming this class get exactly the same
 * pull-to-refresh behaviour.
 */
package cn.sylarel.xinangou.lib.base.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshLayout extends PullRefreshLayoutBase {
    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

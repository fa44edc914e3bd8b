/*
 * A Toolbar subclass that adds no behaviour of its own; the AttributeSet constructor is the one
 * layout inflation uses, and the other serves code.
 */
package cn.sylarel.xinangou.lib.base.widgets;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The app's toolbar, used from layouts.
 */
public class MaterialToolBar extends Toolbar {
    public MaterialToolBar(Context context) {
        super(context);
    }

    public MaterialToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

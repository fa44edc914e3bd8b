package cn.sylarel.xinangou.lib.base.views;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Splits a list into pages of rows * columns items; each page is a grid RecyclerView whose
 * adapter comes from {@link #getGridAdapter}.
 */
public abstract class GridPagerAdapter<T> extends PagerAdapter {
    private final List<T> mList;
    private final int mPageSize;
    private final int mColumns;

    public GridPagerAdapter(List<T> list, int rows, int columns) {
        mList = list;
        mPageSize = rows * columns;
        mColumns = columns;
    }

    /** The adapter for one page, given that page's slice of the list. */
    public abstract RecyclerView.Adapter getGridAdapter(List<T> currentList, int pageIndex);

    @Override
    public int getCount() {
        return (mList.size() + mPageSize - 1) / mPageSize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(container.getContext());
        page.setLayoutManager(new GridLayoutManager(container.getContext(), mColumns));
        page.setNestedScrollingEnabled(false);
        int from = position * mPageSize;
        page.setAdapter(getGridAdapter(mList.subList(from, Math.min(from + mPageSize, mList.size())), position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

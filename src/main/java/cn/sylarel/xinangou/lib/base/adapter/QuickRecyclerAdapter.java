/*
 * Keeps its items in its own list and inflates one holder per view type from getLayoutResId;
 * binding hands each position's item to the subclass's convert. replaceAll and addAll change that
 * list and call notifyDataSetChanged, which redraws every row. The holder caches child views by
 * id, so convert can call getView or setText on every bind without searching the tree again.
 */
package cn.sylarel.xinangou.lib.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses bind one item in {@link #convert}. For several
 * layouts override getItemViewType and {@link #getLayoutResId(int)}.
 */
public abstract class QuickRecyclerAdapter<T> extends RecyclerView.Adapter<QuickRecyclerAdapter.ViewHolder> {
    protected Context mContext;
    /**
     * replaceAll and addAll copy the given items into this list rather than keeping the caller's
     * list, so later changes to that list do not reach the adapter.
     */
    protected List<T> mData = new ArrayList<>();
    private final int mLayoutResId;

    public QuickRecyclerAdapter(Context context, int layoutResId) {
        mContext = context;
        mLayoutResId = layoutResId;
    }

    /**
     * Ignores viewType and returns the constructor's layout, so a subclass with one layout need
     * not override it.
     */
    protected int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Replaces the items; null means none. */
    public void replaceAll(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends the items; null is ignored. */
    public void addAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** The view with this id in the item (looked up once, then cached). */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            // The cast is unchecked: asking for the wrong view class fails with ClassCastException
            // where the caller assigns the result.
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text) {
            TextView view = getView(id);
            view.setText(text);
            // Returning the holder lets setText calls be chained.
            return this;
        }
    }
}

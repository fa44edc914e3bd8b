/*
 * Feeds each touch that the RecyclerView offers its item-touch listeners into a GestureDetector
 * without consuming it. Detected single taps and long presses become callbacks for the item under
 * the finger. Scrolling and child clicks keep working because interception is always declined.
 */
package cn.sylarel.xinangou.lib.base.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on a RecyclerView's items with their adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final GestureDetector mGestureDetector;
    private final RecyclerView mRecyclerView;
    private final OnItemClickListener mListener;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mRecyclerView = recyclerView;
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dispatch(e, false);
                // Returning true reports the tap as handled to the detector; the touch itself is
                // still not consumed, since onInterceptTouchEvent returns false.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatch(e, true);
            }
        });
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        // A touch over empty space finds no child, and a child whose adapter position is unknown
        // also yields NO_POSITION; neither case reports anything.
        int position = child == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (longPress) {
            mListener.onItemLongClick(child, position);
        } else {
            mListener.onItemClick(child, position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false keeps RecyclerView scrolling and delivering events to its children,
        // which is also why onTouchEvent here is never reached.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

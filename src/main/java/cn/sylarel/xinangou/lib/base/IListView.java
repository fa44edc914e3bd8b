package cn.sylarel.xinangou.lib.base;

import java.util.List;

/**
 * A paged list screen: the first page replaces the list, later pages are added to it.
 */
public interface IListView extends IView {
    void replaceData(List data);

    void addData(List data);

    void setHasMoreItems(boolean hasMore);

    void showErrorView();

    void onRefreshComplete();
}

/*
 * Lets a view attach itself to its presenter and later detach.
 */
package cn.sylarel.xinangou.lib.base;

public interface IPresenter<V> {
    void attachView(V view);

    void detachView();
}

package cn.sylarel.xinangou.lib.base;

/**
 * What every screen offers its presenter: a progress dialog, with or without text.
 */
public interface IView {
    void showProgressDialog();

    void showProgressDialog(String message);

    void dismissProgressDialog();
}

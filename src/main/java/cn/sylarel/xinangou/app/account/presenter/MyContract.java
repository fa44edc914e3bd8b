/*
 * Contract for the account page. Each presenter method starts one task: reading the version name,
 * fetching share info or the share image, checking auth status, getting the auto-login or service
 * link, loading quality service data, or subscribing to a quality provider by name. The view
 * methods are where the results land: links go to showAuthUrl, gotoDuiba and gotoService, share
 * info to showShareDialog, and quality data to showQualityService.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.content.Context;

import cn.sylarel.xinangou.app.account.model.response.QualityServiceResponse;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;

public interface MyContract {
    interface Presenter extends IPresenter<View> {

        /**
         * 获取当前版本号
         *
         * @param context ctx
         */
        void getVersionName(Context context);

        /**
         * 获取用户分享的信息
         */
        void getShareInfo();

        /**
         * 获取用户下的分享图片
         */
        void getShareImage();

        /**
         * 获取用户的认证状态
         */
        void getAuthStatus();

        /**
         * 获取兑吧自动登录链接
         */
        void getDuibaAutoLoginUrl();

        /**
         * 获取服务接口
         */
        void getServiceMgrUrl();

        /**
         * 获取品质保障服务商
         */
        void getQualityService();

        /**
         * 关注某一个品质保障商
         * @param name 品质保障商的名字
         */
        void flushSubscribe(String name);
    }

    interface View extends IView {

        /**
         * 展示当前版本号
         *
         * @param versionName 当前的版本名
         */
        void showVersionName(String versionName);

        /**
         * 展示分享的dialog
         */
        void showShareDialog(ShareInfoResult shareInfoResult);

        /**
         * 展示服务图片
         */
        void showImage();

        /**
         * 展示认证界面
         */
        void showAuthUrl(String url);

        /**
         * 打开兑吧链接
         * @param url
         */
        void gotoDuiba(String url);

        /**
         * 打开服务界面
         * @param url
         */
        void gotoService(String url);

        /**
         * 更新完成
         */
        void onRefreshComplete();

        /**
         * 品质业务服务展示的界面
         * @param qualityServiceResponse
         */
        void showQualityService(QualityServiceResponse qualityServiceResponse);

    }
}

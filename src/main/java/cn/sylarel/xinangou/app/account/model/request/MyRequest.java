/*
 * Request with no fields, which AccountSafePresenter passes for WeChat unbinding.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class MyRequest implements IRequest {
}

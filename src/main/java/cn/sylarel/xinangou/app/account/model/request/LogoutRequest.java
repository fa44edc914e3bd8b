/*
 * Empty request type: a logout sends no fields of its own.
 */
package cn.sylarel.xinangou.app.account.model.request;

import cn.sylarel.xinangou.lib.base.model.request.IRequest;

public class LogoutRequest implements IRequest {
}

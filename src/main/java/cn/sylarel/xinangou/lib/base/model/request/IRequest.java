/*
 * Declares no members, so implementing it adds only the type.
 */
package cn.sylarel.xinangou.lib.base.model.request;

public interface IRequest {
}

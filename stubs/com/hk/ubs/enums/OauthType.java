// 替身（stand-in）：代替用户服务 UBS 的 API（外部代码），只含本模块调用的成员。
package com.hk.ubs.enums;

/** 第三方授权类型。 */
public enum OauthType {
    WEIXIN, ALIPAY
}

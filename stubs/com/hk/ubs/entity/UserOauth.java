// 替身（stand-in）：代替用户服务 UBS 的 API（外部代码），只含本模块调用的成员。
package com.hk.ubs.entity;

/** 用户第三方授权绑定实体。 */
public class UserOauth {

    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}

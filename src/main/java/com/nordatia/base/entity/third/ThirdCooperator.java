/*
 * Bean holding a cooperator name, filled by ThirdCooperatorService from a matching column.
 */
package com.nordatia.base.entity.third;

/** 第三方合作商实体。 */
public class ThirdCooperator {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

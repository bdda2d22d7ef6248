/*
 * Bean holding a store name, filled by ThirdStoreService from a matching column.
 */
package com.nordatia.base.entity.third;

/** 第三方门店实体。 */
public class ThirdStore {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Bean holding only a bill's id, which is the only value ServicesNurseBillLogService reads from
 * it.
 */
package com.nordatia.metadata.services.entity;

/** 保姆/护工账单实体。 */
public class ServicesNurseBill {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

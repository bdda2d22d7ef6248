/*
 * Holds a period count and a detail string, both null until set and stored without checks.
 */
package com.nordatia.metadata.credit.entity;

/** 信用交易（分期）实体。 */
public class CreditTrade {

    private Integer period;
    private String detail;

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}

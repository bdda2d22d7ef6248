/*
 * Holds total and used amounts as BigDecimal; both read null until set, and the setters accept any
 * value.
 */
package com.nordatia.metadata.credit.entity;

import java.math.BigDecimal;

/** 信用账户实体。 */
public class CreditAccount {

    private BigDecimal totalAmount;
    private BigDecimal usedAmount;

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(BigDecimal usedAmount) {
        this.usedAmount = usedAmount;
    }
}

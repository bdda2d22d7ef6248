/*
 * Holds one repayment entry's amount, repaid amount, expiry date and period number; every field is
 * a nullable reference type.
 */
package com.nordatia.metadata.credit.entity;

import java.math.BigDecimal;
import java.util.Date;

/** 信用还款记录实体。 */
public class CreditRepayLog {

    private BigDecimal amount;
    private BigDecimal repaidAmount;
    /**
     * The setter keeps the given Date itself, so later changes to that object show through
     * getExpireDate.
     */
    private Date expireDate;
    private Integer periodNo;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getRepaidAmount() {
        return repaidAmount;
    }

    public void setRepaidAmount(BigDecimal repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public Integer getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(Integer periodNo) {
        this.periodNo = periodNo;
    }
}

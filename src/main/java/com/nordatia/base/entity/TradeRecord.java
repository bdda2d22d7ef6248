/*
 * Mutable holder for one trade's amounts, trade number and pay type; every field is a wrapper
 * type, so each reads null until set and null stays distinct from zero.
 */
package com.nordatia.base.entity;

/** 交易记录实体。 */
public class TradeRecord {

    /**
     * The three Double amounts can go straight into BigDecimalUtils.add, which counts a null as
     * zero and sums them through BigDecimal.
     */
    private Double payAmount;
    private Double moneyAmount;
    private Double cashAmount;
    private String inTradeNo;
    private Integer payType;

    public Double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public Double getMoneyAmount() {
        return moneyAmount;
    }

    public void setMoneyAmount(Double moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public Double getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(Double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getInTradeNo() {
        return inTradeNo;
    }

    public void setInTradeNo(String inTradeNo) {
        this.inTradeNo = inTradeNo;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }
}

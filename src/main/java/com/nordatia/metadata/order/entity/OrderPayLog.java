/*
 * Holds one pay line's price, name, quantity, totals and discount; amounts are Double wrappers, so
 * each can be null.
 */
package com.nordatia.metadata.order.entity;

/** 订单支付明细实体。 */
public class OrderPayLog {

    private Double price;
    private String priceName;
    private Integer quantity;
    /**
     * totalPrice is stored as set and is not computed from price and quantity here, e.g. price
     * 50.0 with quantity 2 still needs totalPrice 100.0 set explicitly.
     */
    private Double totalPrice;
    private Double discountAmount;
    private String discountName;
    /**
     * Likewise no discount is subtracted in this class; BigDecimalUtils.subtract can compute a
     * payable amount from two doubles.
     */
    private Double totalPayAmount;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public Double getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(Double totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }
}

/*
 * Holds a product order's parent order id, product name and city code, each null until set.
 */
package com.nordatia.metadata.order.entity;

/** 商品订单实体。 */
public class OrderProduct {

    private Long orderId;
    private String productName;
    /**
     * cityCode is a String, so leading zeros in a code are kept.
     */
    private String cityCode;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

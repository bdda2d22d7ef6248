/*
 * Bean for one row of the orders table plus its child rows. OrdersService.getOrders fills the
 * scalar properties from the orders row by column name, then sets orderServicesList with a second
 * query. The list is therefore only filled on objects returned by that method; an instance built
 * elsewhere holds null until the list is set.
 */
package com.nordatia.metadata.order.entity;

import java.util.Date;
import java.util.List;

/** 订单实体。 */
public class Orders {

    private Long id;
    private String orderNo;
    private Long userId;
    private Integer orderStatus;
    private Integer source;
    private Integer orderType;
    private String locPhone;
    private Date modifyTime;
    /**
     * When loaded by OrdersService this list is in id order, and an order with no child rows gets
     * an empty list rather than null, because JdbcTemplate.query returns an empty list.
     */
    private List<OrderServices> orderServicesList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getLocPhone() {
        return locPhone;
    }

    public void setLocPhone(String locPhone) {
        this.locPhone = locPhone;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public List<OrderServices> getOrderServicesList() {
        return orderServicesList;
    }

    public void setOrderServicesList(List<OrderServices> orderServicesList) {
        this.orderServicesList = orderServicesList;
    }
}

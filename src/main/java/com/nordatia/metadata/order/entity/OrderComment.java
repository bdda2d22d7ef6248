/*
 * Mutable bean for one order comment: thirteen fields with a getter and setter each, no
 * validation, and every field null until set.
 */
package com.nordatia.metadata.order.entity;

import java.util.Date;

/** 订单评价实体。 */
public class OrderComment {

    /**
     * Ids are Long wrappers, so an unsaved or unloaded comment can carry null ids; unboxing one
     * into a long would throw.
     */
    private Long id;
    private Long serviceId;
    /**
     * withName, comment, detail and logo are free strings; nothing here trims or limits them.
     */
    private String withName;
    private Long childOrderId;
    private String comment;
    private String detail;
    private String logo;
    private Long modelId;
    /**
     * No range is enforced on score; any Integer, including negative values, is stored as given.
     */
    private Integer score;
    private String serviceName;
    /**
     * setTime stores the caller's Date reference, so mutating that Date afterwards changes this
     * comment's time.
     */
    private Date time;
    private Long userId;
    /**
     * sendStatus is an Integer, so null stays distinct from any status code.
     */
    private Integer sendStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public String getWithName() {
        return withName;
    }

    public void setWithName(String withName) {
        this.withName = withName;
    }

    public Long getChildOrderId() {
        return childOrderId;
    }

    public void setChildOrderId(Long childOrderId) {
        this.childOrderId = childOrderId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }
}

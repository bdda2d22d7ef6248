/*
 * Bean for one services_nurse_demand row. ServicesNurseDemandService.save inserts every property
 * except id as a named parameter, then sets id from the key the database generates. id is
 * therefore null before saving and filled afterwards.
 */
package com.nordatia.metadata.services.entity;

import java.util.Date;

/** 保姆/护工需求实体。 */
public class ServicesNurseDemand {

    /**
     * The insert does not send this value, so anything set before save is replaced by the
     * generated key.
     */
    private Long id;
    private Integer status;
    /**
     * save does not fill this automatically, unlike the modify time on child orders; the caller
     * must set it or NULL is stored.
     */
    private Date createTime;
    /**
     * Integer codes here and in restType are stored as given; their values are set outside this
     * class.
     */
    private Integer serviceType;
    private Integer restType;
    private String remark;
    private Date serviceStartTime;
    private Date serviceEndTime;
    /**
     * Stored as given; null is inserted as NULL.
     */
    private Integer members;
    /**
     * The salary amounts are held as Double and inserted unchanged; nothing here relates the
     * month, day and trial figures to each other.
     */
    private Double baseMonthSalary;
    private Double baseDaySalary;
    private Double trialSalary;
    /**
     * Links the demand to a child order and its parent order; save passes these ids through as
     * given.
     */
    private Long childOrderId;
    private Long orderId;
    private Long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getRestType() {
        return restType;
    }

    public void setRestType(Integer restType) {
        this.restType = restType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(Date serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public Date getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(Date serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public Integer getMembers() {
        return members;
    }

    public void setMembers(Integer members) {
        this.members = members;
    }

    public Double getBaseMonthSalary() {
        return baseMonthSalary;
    }

    public void setBaseMonthSalary(Double baseMonthSalary) {
        this.baseMonthSalary = baseMonthSalary;
    }

    public Double getBaseDaySalary() {
        return baseDaySalary;
    }

    public void setBaseDaySalary(Double baseDaySalary) {
        this.baseDaySalary = baseDaySalary;
    }

    public Double getTrialSalary() {
        return trialSalary;
    }

    public void setTrialSalary(Double trialSalary) {
        this.trialSalary = trialSalary;
    }

    public Long getChildOrderId() {
        return childOrderId;
    }

    public void setChildOrderId(Long childOrderId) {
        this.childOrderId = childOrderId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

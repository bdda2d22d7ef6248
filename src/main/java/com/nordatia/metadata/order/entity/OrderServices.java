/*
 * Mutable bean for one row of the order_services table, a child row of an order.
 * BeanPropertyRowMapper fills it from SELECT * results by matching column names such as order_id
 * to properties such as orderId. OrderServicesService.save writes every property back through
 * named parameters with the same names, so renaming a property breaks reads and writes unless the
 * SQL changes too. OrdersService attaches these beans to Orders.orderServicesList, and
 * OrderLogService reads id and orderId from one to tag a log row.
 */
package com.nordatia.metadata.order.entity;

import java.util.Date;

/** 子订单（订单服务项）实体。 */
public class OrderServices {

    /**
     * Primary key. OrderServicesService.save uses it only in its WHERE clause, so it must be set
     * before saving or the UPDATE matches no row.
     */
    private Long id;
    /**
     * Parent order id. OrdersService.getOrders selects child rows by this column, and
     * OrderLogService copies it into order_log.order_id.
     */
    private Long orderId;
    private Long userId;
    private Long servicesId;
    private String serviceName;
    private String contactName;
    private String contactPhone;
    private String city;
    private String cityDistrict;
    private String address;
    /**
     * Boxed types such as this Integer let a NULL column map to null rather than zero, so callers
     * that unbox must check for null first.
     */
    private Integer area;
    private Double originalPrice;
    private Integer type;
    /**
     * Status code, which OrderServicesService.selectStatus also reads on its own without loading
     * the whole row; its code values are set outside this class.
     */
    private Integer status;
    private Integer sendStatus;
    /**
     * Stored and written back as a plain string; nothing here parses or checks its JSON.
     */
    private String skuPropsJson;
    private Date serviceTime;
    private Integer quantity;
    private String unit;
    private String demand;
    private String remark;
    private String commonParam;
    private String createBy;
    private Long coopId;
    private Long storeId;
    /**
     * OrderServicesService.save writes this back unchanged, so it must hold the loaded value or
     * the stored creation time is overwritten.
     */
    private Date createTime;
    /**
     * OrderServicesService.save replaces this with the current time before every update, so any
     * value set by hand is discarded on save.
     */
    private Date modifyTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getServicesId() {
        return servicesId;
    }

    public void setServicesId(Long servicesId) {
        this.servicesId = servicesId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityDistrict() {
        return cityDistrict;
    }

    public void setCityDistrict(String cityDistrict) {
        this.cityDistrict = cityDistrict;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSkuPropsJson() {
        return skuPropsJson;
    }

    public void setSkuPropsJson(String skuPropsJson) {
        this.skuPropsJson = skuPropsJson;
    }

    public Date getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(Date serviceTime) {
        this.serviceTime = serviceTime;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(String commonParam) {
        this.commonParam = commonParam;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Long getCoopId() {
        return coopId;
    }

    public void setCoopId(Long coopId) {
        this.coopId = coopId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}

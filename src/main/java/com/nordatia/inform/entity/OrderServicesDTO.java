/*
 * Plain data carrier for one service order as it is passed to a third-party interface: address and
 * coordinates, contact, chosen service and schedule, pricing and payment details. It declares only
 * private fields and holds no logic, so every rule about these values lives with the code that
 * fills and reads them.
 */
package com.nordatia.inform.entity;

import java.util.Date;

/**
 * 发送服务订单信息给第三方支持接口
 * 父订单数据
 */
public class OrderServicesDTO{
    /**
     * Wrapper types such as this Long start as null when unset, unlike the primitive num and price
     * fields further down.
     */
    private Long id;

    /**
     * 订单ID
     */
    private Long orderId;

    /**
     * 城市编码
     */
    private String cityCode;

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 区
     */
    private String district;

    /**
     * 街道
     */
    private String street;

    /**
     * 地址
     */
    private String address;

    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;

    /**
     * 位置标志位状态
     */
    private Integer locationFlagState;

    /**
     * 服务面积（㎡）
     */
    private Integer area;

    /**
     * 联系人姓名
     */
    private String contactName;

    /**
     * 联系电话
     */
    private String contactPhone;

    /**
     * 仓库id
     */
    private Long storageId;

    /**
     * 签名标志位
     */
    private String hksSign;

    /**
     * 服务Id
     */
    private Long servicesId;

    /**
     * 服务名称
     */
    private String serviceName;

    /**
     * 服务时间
     */
    private Date serviceTime;

    /**
     * 组合套餐
     */
    private String skuPropsJson;

    /**
     * 需求
     */
    private String demand;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 合作伙伴
     */
    private String coop;

    /**
     * 商店
     */
    private String store;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 备注
     */
    private String remark;

    /**
     * 数量
     */
    private int num;

    /**
     * 价格
     */
    private double price;
    /**
     * Primitive doubles like price, so an unset value reads as 0.0 and cannot be told apart from a
     * real zero.
     */
    private double priceName;
    private double priceType;

    /**
     * 折扣金额
     */
    private double discountAmount;
    /**
     * Same as the price group: these primitives default to 0.0 rather than null.
     */
    private double discountName;
    private double discountType;

    /**
     * 总支付金额
     */
    private double totalPayAmount;

    /**
     * 交易支付类型
     */
    private String tradePayType;

    /**
     * 第三方交易号
     */
    private String tradeOutNo;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 支付时间
     */
    private Date payTime;

}

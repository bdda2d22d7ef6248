package com.nordatia.metadata.order.service;

import org.springframework.stereotype.Service;

/** 第三方订单服务（仅供调用方注入，本模块不调用其方法）。 */
@Service
public class OrdersThirdService {
}

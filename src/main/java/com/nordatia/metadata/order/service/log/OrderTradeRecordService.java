package com.nordatia.metadata.order.service.log;

import org.springframework.stereotype.Service;

/** 订单交易记录服务（仅供调用方注入，本模块不调用其方法）。 */
@Service
public class OrderTradeRecordService {
}

/*
 * Turns order-level pay-success and cancellation events into per-service notifications. Each entry
 * of the order's service list is passed to OrderServicesInformService with the same trade record
 * and reason. Only services are visited, and other parts of the order are not passed on.
 */
package com.nordatia.inform.service;

import com.nordatia.base.entity.TradeRecord;
import com.nordatia.inform.service.message.SMSMsgService;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.entity.Orders;
import com.nordatia.metadata.order.service.OrdersService;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrdersInformService {
    @Resource
    private OrdersService ordersService;

    @Autowired
    private SMSMsgService smsMsgService;

    @Autowired
    private OrderServicesInformService orderServicesInformService;

    /**
     * 支付成功后，发送微信、短信通知用户和运营人员
     * @param order
     * @param tradeRecord
     */
    public void informPaySuccess(Orders order, TradeRecord tradeRecord) {
//        info只关心服务项目
        for(OrderServices os:order.getOrderServicesList()){
            // Calls run in list order, and an exception from one service stops the loop, so later
            // services get no notice.
            orderServicesInformService.informPaySuccess(os,tradeRecord);
        }
    }


    /**
     * 订单取消以后，发送微信、短信通知用户和运营人员
     * @param order
     * @param tradeRecord
     */
    public void informCancel(Orders order,TradeRecord tradeRecord, String reason) {
//        info只关心服务项目
        for(OrderServices os:order.getOrderServicesList()){
            // Same loop for cancellation, forwarding the reason unchanged to each service.
            orderServicesInformService.informServiceCancel(os,tradeRecord,reason);
        }
    }

}

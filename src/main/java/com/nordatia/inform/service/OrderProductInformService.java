/*
 * After a product order is paid, notifies the buyer by SMS for one specific product and sends a
 * WeChat message for every paid product. The phone number comes from the parent order, looked up
 * by the product's order id.
 */
package com.nordatia.inform.service;

import com.nordatia.base.entity.TradeRecord;
import com.nordatia.inform.service.message.SMSMsgService;
import com.nordatia.inform.service.message.WeixinMsgService;
import com.nordatia.metadata.order.entity.OrderProduct;
import com.nordatia.metadata.order.entity.Orders;
import com.nordatia.metadata.order.service.OrdersService;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderProductInformService {

    @Resource
    private OrdersService ordersService;

    @Autowired
    private SMSMsgService smsMsgService;


    @Autowired
    private WeixinMsgService weixinMsgService;

    //支付成功后，发送微信、短信通知用户和运营人员
    public void informPaySuccess(OrderProduct orderProduct, TradeRecord tradeRecord) {
        Orders orders=ordersService.getOrders(orderProduct.getOrderId());
        // Exact product-name match; any other product gets no SMS, though the order lookup above
        // still runs.
        if("星级家·家务包年4次“初体验”".equals(orderProduct.getProductName())){
            //星级家·家务包年4次“初体验”
            String phone=orders.getLocPhone();
            String msg="你已经成功购买示例星级家-家务包年199初体验资格，我们会在48小时内与你电话联络开通此服务。";
            smsMsgService.sendSMS(phone,msg);
        }
        // Parts are joined with no separators: city code, the fixed user and booking words,
        // product name, then the paid amount.
        weixinMsgService.sendMsgToXiaoJun(orderProduct.getCityCode()+"用户"+"预定"+orderProduct.getProductName()+tradeRecord.getPayAmount());

    }

}

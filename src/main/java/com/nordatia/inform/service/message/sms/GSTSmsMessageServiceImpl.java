/*
 * Sends order notices and free-text messages as plain text through GSTSmsSendUtils.sendMTSMS,
 * while verification codes go through the injected UmsClientService as a named template with a
 * parameter map. Order text is the service name joined by an underscore to the service time
 * formatted as yyyy-MM-dd HH:mm. Each method returns the sender's boolean, or false when a
 * required service name is blank.
 */
package com.nordatia.inform.service.message.sms;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.UmsClientService;
import com.nordatia.inform.utils.GSTSmsSendUtils;
import com.nordatia.metadata.order.entity.OrderServices;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GSTSmsMessageServiceImpl implements SmsMessageService {
    private Logger logger = LoggerFactory.getLogger(GSTSmsMessageServiceImpl.class);

    @Autowired
    private UmsClientService umsClientService;

    @Override
    public boolean sendCodeSMS(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // The map supplies the template's parameters by key, here only the code.
        return umsClientService.sendPhoneMessage(phone, "短信验证码模板", map);
    }

    @Override
    public boolean sendServiceOrderSuccessSMS(String phone, OrderServices orderServices) {
        // A null or blank service name skips sending, logs an error and returns false. The time is
        // formatted only when a name exists.
        if (StringUtils.isNotBlank(orderServices.getServiceName())) {
            String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
            String content = orderServices.getServiceName() + "_" + serviceTime;
            String msg = "服务类订单下单成功:" + content;
            return GSTSmsSendUtils.sendMTSMS(phone, msg);
        }
        logger.error("服务名称为空,签约类下单成功短信发送失败,参数为{}", orderServices.getServiceName());
        return false;

    }

    @Override
    public boolean sendOrderCancelSMS(String phone, OrderServices orderServices) {
        // Formatting happens before the name check, so the formatted time is also available to the
        // failure log below.
        String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
        if (StringUtils.isNotBlank(orderServices.getServiceName())) {
            String content = orderServices.getServiceName() + "_" + serviceTime;
            String msg = "取消订单:" + content;
        return GSTSmsSendUtils.sendMTSMS(phone, msg);
        }
        logger.error("服务名称或服务时间为空,取消订单短信发送失败,参数为{},{}", orderServices.getServiceName(), serviceTime);
        return false;
    }

    @Override
    public boolean sendSMS(String phone, String msg, Integer sendType) {
        // sendType is unboxed here, so a null value throws. Both branches call the same sender, so
        // any non-null type sends one message.
        if (sendType == 0) {
            return GSTSmsSendUtils.sendMTSMS(phone, msg);
        }
        return GSTSmsSendUtils.sendMTSMS(phone, msg);
    }

    @Override
    public boolean sendSMS(String phone, String msg) {
        return sendSMS(phone, msg, 0);
    }

    @Override
    public boolean sendFinishedOrderSMS(String phone, OrderServices orderServices) {
        String serviceName = orderServices.getServiceName();
        // The name is concatenated as is, so a null name appears as the text null in the message.
        String msg = "您的订单" + serviceName + "已服务完成，欢迎登陆优家平台对我们之前的服务做出评价。如有疑问请致电优家客服4000-000-000";
        return GSTSmsSendUtils.sendMTSMS(phone, msg);
    }
}

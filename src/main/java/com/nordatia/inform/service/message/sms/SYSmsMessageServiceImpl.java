/*
 * Sends SMS through two paths: plain text through SYSmsSendUtils, and named templates with
 * parameter maps through the injected UmsClientService. Verification codes, signing confirmations
 * and raw messages go as text, while order success, cancellation, completion and credit-line
 * notices go as templates. Order content is the service name and its yyyy-MM-dd HH:mm time joined
 * by an underscore. Beyond the shared interface it adds a money query, a signing-order
 * confirmation and a credit-line notice.
 */
package com.nordatia.inform.service.message.sms;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.UmsClientService;
import com.nordatia.inform.utils.SYSmsSendUtils;
import com.nordatia.metadata.order.entity.OrderServices;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SYSmsMessageServiceImpl implements SmsMessageService {
    private Logger logger = LoggerFactory.getLogger(SYSmsMessageServiceImpl.class);

    @Autowired
    private UmsClientService umsClientService;

    @Override
    public boolean sendCodeSMS(String phone, String code) {
        String msg = "验证码：" + code + "，有效期5分钟。";
        return SYSmsSendUtils.sendSMS(phone, msg);
    }

    @Override
    public boolean sendServiceOrderSuccessSMS(String phone, OrderServices orderServices) {

        if (StringUtils.isNotBlank(orderServices.getServiceName())) {
            String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
            String content = orderServices.getServiceName() + "_" + serviceTime;
            String msg = "服务类订单下单成功:" + content;
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            // The recipient is the order's contact phone, not the phone argument, and the template
            // receives the joined text under the key content.
            return umsClientService.sendPhoneMessage(orderServices.getContactPhone(), "服务订单在线支付成功消息短信", map);
        }
        logger.error("服务名称为空,签约类下单成功短信发送失败,参数为{}", orderServices.getServiceName());
        return false;
    }

    @Override
    public boolean sendOrderCancelSMS(String phone, OrderServices orderServices) {
        String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
        if (StringUtils.isNotBlank(orderServices.getServiceName())) {
            String content = orderServices.getServiceName() + "_" + serviceTime;
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            // Unlike the success notice, this one is delivered to the phone argument.
            return umsClientService.sendPhoneMessage(phone, "取消订单短信", map);
        }
        logger.error("服务名称或服务时间为空,取消订单短信发送失败,参数为{},{}", orderServices.getServiceName(), serviceTime);
        return false;
    }

    public boolean queryMoney() {
        // Returns whatever SYSmsSendUtils.queryMoney reports.
        return SYSmsSendUtils.queryMoney();

    }

    @Override
    public boolean sendSMS(String phone, String msg, Integer sendType) {
        // A null sendType throws on unboxing. 0 sends one message, and any other value passes the
        // same phone string to the batch sender.
        if (sendType == 0) {
            return SYSmsSendUtils.sendSMS(phone, msg);
        }
        return SYSmsSendUtils.batchSendSMS(phone, msg);
    }

    @Override
    public boolean sendSMS(String phone, String msg) {
        return sendSMS(phone, msg, 0);
    }

    @Override
    public boolean sendFinishedOrderSMS(String phone, OrderServices orderServices) {
        String serviceName = orderServices.getServiceName();
        //判断是否是初体验的订单
        if (serviceName.contains("初体验")) {
            Map<String, String> map = new HashMap<>();
            map.put("serviceName", serviceName);
            return umsClientService.sendPhoneMessage(phone, "初体验服务完成评价短信", map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("serviceName", serviceName);
            map.put("serviceTime", DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm"));
            return umsClientService.sendPhoneMessage(phone, "服务完成评价短信", map);
        }


    }

    public boolean sendSignOrderSuccessSMS(String tel, String serviceName)  {
        // A blank or null name logs an error and returns false without sending.
        if (StringUtils.isNotBlank(serviceName)) {

            String content = "您已成功预订" + serviceName + ",签约人员将及时与您确定签约事宜。优家在线——专业家庭服务预订平台。";
            return SYSmsSendUtils.sendSMS(tel, content);

        }
        logger.error("市远短信接口-服务名称为空,签约类下单成功短信发送失败,参数为{}", serviceName);
        return false;

    }

    public boolean sendCreditLineOpenSMS(String tel, double creditAmount) {
        // Only a strictly positive amount is sent; 0 or a negative amount logs and returns false.
        // Double.toString keeps the decimal form, so 500 reaches the template as 500.0.
        if(creditAmount > 0){
            Map<String, String> map = new HashMap<>();
            map.put("creditAmount", Double.toString(creditAmount));
            return umsClientService.sendPhoneMessage(tel, "先用后买授信成功短信", map);
        }
        logger.error("市远短信接口-授信额度不大于0,授信短信发送失败,授信额度为{}", creditAmount);
        return false;
    }


}

/*
 * Sends SMS through TBSmsSendUtils. Verification codes use its code sender, order notices and free
 * text use its notify sender with a null third argument, and voice codes use its voice sender
 * after commas are put between the characters. Order text is the service name and its yyyy-MM-dd
 * HH:mm time joined by an underscore. Send types other than 0 and the finished-order notice return
 * false without calling any sender.
 */
package com.nordatia.inform.service.message.sms;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.inform.utils.TBSmsSendUtils;
import com.nordatia.metadata.order.entity.OrderServices;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TBSmsMessageServiceImpl implements SmsMessageService {
    private Logger logger = LoggerFactory.getLogger(SYSmsMessageServiceImpl.class);


    @Override
    public boolean sendCodeSMS(String phone, String code) {
        return TBSmsSendUtils.sendCodeSMS(phone, code);
    }

    /**
     * Makes the same call as sendCodeSMS. The three code methods differ only in name.
     */
    public boolean RegisterSendCodeSMSB(String phone, String code) {
        return TBSmsSendUtils.sendCodeSMS(phone, code);
    }

    public boolean ChangeSendCodeSMSC(String phone, String code) {
        return TBSmsSendUtils.sendCodeSMS(phone, code);
    }

    @Override
    public boolean sendServiceOrderSuccessSMS(String phone, OrderServices orderServices) {
        if (StringUtils.isNotBlank(orderServices.getServiceName())) {
            String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
            String content = orderServices.getServiceName() + "_" + serviceTime;
            String msg = "服务类订单下单成功:" + content;
            // The notify sender gets null as its third argument here, as in the other notify calls
            // in this class.
            return TBSmsSendUtils.sendNotifySMS(phone, msg, null);
        }
        logger.error("服务名称为空,签约类下单成功短信发送失败,参数为{}", orderServices.getServiceName());
        return false;

    }

    @Override
    public boolean sendOrderCancelSMS(String phone, OrderServices orderServices) {
        String serviceTime = DateUtils.formatDate(orderServices.getServiceTime(), "yyyy-MM-dd HH:mm");
        if (StringUtils.isNotBlank(orderServices.getServiceName())) {
            String content = orderServices.getServiceName() + "_" + serviceTime;
            String msg = "取消订单:" + content;
            return TBSmsSendUtils.sendNotifySMS(phone, msg, null);
        }
        logger.error("服务名称或服务时间为空,取消订单短信发送失败,参数为{},{}", orderServices.getServiceName(), serviceTime);
        return false;
    }

    @Override
    public boolean sendSMS(String phone, String msg, Integer sendType) {
        // sendType is unboxed, so null throws. Any non-zero type returns false without sending.
        if (sendType == 0) {
            return TBSmsSendUtils.sendNotifySMS(phone, msg, null);
        }
        return false;
    }

    @Override
    public boolean sendSMS(String phone, String msg) {
        return sendSMS(phone, msg, 0);
    }

    @Override
    public boolean sendFinishedOrderSMS(String phone, OrderServices orderServices) {
        // No completion notice is sent here, and the result is always false.
        return false;
    }

    public boolean sendVoiceCodeSMS(String phone, String voiceCode) {
        // Each character becomes its own item, so 1234 is passed on as 1,2,3,4.
        voiceCode = join(voiceCode, ",");
        return TBSmsSendUtils.sendVoiceSMSB(phone, voiceCode);
    }

    /**
     * Puts separator between the characters of str. A null str returns null, an empty str returns
     * an empty string, and a null separator is treated as empty.
     */
    private String join(String str, String separator) {
        int startIndex = 0;
        if (str == null) {
            return null;
        }
        int endIndex = str.length();
        if (separator == null) {
            separator = "";
        }
        int noOfItems = (endIndex - startIndex);
        if (noOfItems <= 0) {
            return "";
        }

        // The capacity is only an initial size for the builder; it grows if needed.
        StringBuilder buf = new StringBuilder(noOfItems * 16);

        for (int i = startIndex; i < endIndex; i++) {
            // The separator goes before every character except the first, so the result never ends
            // with a separator.
            if (i > startIndex) {
                buf.append(separator);
            }
            if (str != null) {
                buf.append(StringUtils.substring(str, i, i + 1));
            }
        }
        return buf.toString();
    }
}

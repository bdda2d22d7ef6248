/*
 * Routes each kind of SMS to a sender: verification codes go to YTXSmsMessageServiceImpl, free
 * text to SMSSendUtils.sendOldSMS, and the credit and repayment notices to SMSSendUtils.sendSMS
 * with a type code and a title.
 */
package com.nordatia.inform.service.message;

import com.nordatia.inform.service.message.sms.YTXSmsMessageServiceImpl;
import com.nordatia.inform.utils.SMSSendUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 短信通知：验证码、自由文本和先用后买(授信、还款)短信
 */
@Service
public class SMSMsgService {
    /**
     * Passed as the first argument of SMSSendUtils.sendSMS; each notice method uses exactly one of
     * these codes.
     */
    public static final int TYPE_CREDIT_LINE_OPEN = 15;
    public static final int TYPE_REPAY_INFORM = 16;
    public static final int TYPE_OUT_OF_DATE_REPAY = 17;

    @Autowired
    private YTXSmsMessageServiceImpl ytxSmsMessageServiceImpl;

    /**
     * 验证码短信
     * @return 网关是否发送成功
     */
    public boolean sendCodeSMS(String phone, String code) {
        return ytxSmsMessageServiceImpl.sendCodeSMS(phone, code);
    }

    /**
     * 自由文本短信
     */
    public boolean sendSMS(String phone, String msg) {
        return SMSSendUtils.sendOldSMS(phone, msg, "");
    }

    /**
     * 授信额度开通短信
     * @param content 授信额度
     */
    public boolean sendCreditLineOpenSMS(String phone, String content) {
        return SMSSendUtils.sendSMS(TYPE_CREDIT_LINE_OPEN, "授信额度开通", phone, content);
    }

    /**
     * 当期还款提醒短信
     * @param day 距还款日天数
     * @param content 还款金额_还款日期
     */
    public boolean sendRepayInformSMS(int day, String phone, String content) {
        // Day count and content are joined by an underscore, e.g. day 3 with content "200" sends
        // "3_200".
        return SMSSendUtils.sendSMS(TYPE_REPAY_INFORM, "当期还款提醒", phone, day + "_" + content);
    }

    /**
     * 逾期还款短信
     * @param content 应还金额
     */
    public boolean sendOutOfDateRepaySMS(String phone, String content) {
        return SMSSendUtils.sendSMS(TYPE_OUT_OF_DATE_REPAY, "逾期还款提醒", phone, content);
    }
}

/*
 * Sends credit-related SMS notices to users through SMSMsgService: credit line opening,
 * current-period repayment reminders and overdue reminders. Each method turns its figures into a
 * content string and hands it on, and bad input is logged rather than thrown.
 */
package com.nordatia.inform.service;

import com.nordatia.inform.service.message.SMSMsgService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreditInformService {

    @Autowired
    private SMSMsgService smsMsgService;

    private Logger logger = LoggerFactory.getLogger(OrderServicesInformService.class);

    public void informCreditOrderPaySuccessInformMsg(){
    }

    /**
     * 信用额度开通，发送短信通知到用户
     * @param phone
     * @param creditAmount
     */
    public boolean informCreditLineOpenSMS(String phone,double creditAmount){
        // Zero or negative amounts are logged and no SMS goes out.
        if(creditAmount>0){
            // Double.toString keeps the decimal, e.g. 5000 becomes "5000.0".
            String content=Double.toString(creditAmount);
            smsMsgService.sendCreditLineOpenSMS(phone,content);
        }else{
            logger.error("授信额度不大于0,授信短信发送失败,授信额度为{}",creditAmount);
        }
        // False comes back on both branches, so the result does not say whether the SMS was sent.
        return false;
    }

    public boolean informCurrentRepayInformSMS(int day,String phone, Double repayAmount, String repayDate){
        if(null==phone ||StringUtils.isBlank(phone)){
            logger.error("手机号码为空，发送【当期还款提醒】短信失败！");
        }else {
            // Amount and date are joined by an underscore, e.g. 300.0 and date d give "300.0_d"; a
            // null amount becomes "null".
            String content=repayAmount+"_"+repayDate;
            smsMsgService.sendRepayInformSMS(day,phone, content);
        }
        return false;
    }

    public boolean informOverdueRepaySMS(String phone,Double repayAmount){
        if(null==phone ||StringUtils.isBlank(phone)){
            logger.error("手机号码为空，发送【当期还款提醒】短信失败！");
        }else {
            // Unlike the concatenation above, toString throws NullPointerException on a null
            // amount.
            String content=repayAmount.toString();
            smsMsgService.sendOutOfDateRepaySMS(phone,content);
        }
        return false;
    }


}

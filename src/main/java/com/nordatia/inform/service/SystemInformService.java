/*
 * Sends a verification-code SMS by delegating to SMSMsgService and returns that service's boolean
 * result unchanged.
 */
package com.nordatia.inform.service;

import com.nordatia.inform.service.message.SMSMsgService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemInformService {

    @Autowired
    private SMSMsgService smsMsgService;

    /**
     * 短信通知用户_验证码
     * @param phone
     * @param code
     * @return
     */
    public boolean informValidateCodeSMS(String phone, String code) {
        return smsMsgService.sendCodeSMS(phone,code);
    }

}

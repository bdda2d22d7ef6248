/*
 * Drives the three command-line SMS utilities against the local HTTP server and checks that each
 * request reaches its own gateway path with the phone or the code text in its body.
 */
package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordatia.inform.utils.LtSmsSendUtils;
import com.nordatia.inform.utils.SYSmsSendUtils;
import com.nordatia.inform.utils.SsdjSmsSendUtils;

import org.junit.jupiter.api.Test;

/**
 * 命令行短信工具：示远的main，联通和Ssdj的main逐条调用的sendSMS
 */
class CommandLineSendersTest extends InformTestSupport {

    @Test
    void commandLineSendersReachTheirGateways() throws Exception {
        SYSmsSendUtils.main(new String[0]);
        LtSmsSendUtils.sendSMS("13800000007", "5555");
        SsdjSmsSendUtils.sendSMS("13800000008", "5555");
        // SYSmsSendUtils.main gets no arguments, so the phone in its request is not one passed
        // from this test, unlike the two sendSMS calls.
        assertTrue(received("/msg/HttpSendSM").get(0).contains("mobile=13800000000"));
        assertTrue(received("/sms/Api/Send.do").get(0).contains("MessageContent=您的验证码为：5555"));
        assertTrue(received("/GsmsHttp").get(0).contains("content=您的验证码是：5555[示例品牌-短信测试]"));
    }
}

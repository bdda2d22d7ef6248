/*
 * Runs each of the four SMS providers, SY, GST, TB and YTX, against the local server. Each
 * provider posts to its own gateway path, and some messages go through the UMS JSON path instead.
 * Tests assert the boolean each send returns and the bodies received per path in arrival order, so
 * each get index depends on the order of the sends above it.
 */
package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordatia.inform.service.message.sms.GSTSmsMessageServiceImpl;
import com.nordatia.inform.service.message.sms.SYSmsMessageServiceImpl;
import com.nordatia.inform.service.message.sms.TBSmsMessageServiceImpl;
import com.nordatia.inform.service.message.sms.YTXSmsMessageServiceImpl;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.service.OrderServicesService;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 四个短信提供方：各自的网关或UMS
 */
class SmsMessageServiceTest extends InformTestSupport {
    static final String PHONE = "13800000001";

    @Autowired
    private SYSmsMessageServiceImpl sySmsMessageServiceImpl;

    @Autowired
    private GSTSmsMessageServiceImpl gstSmsMessageServiceImpl;

    @Autowired
    private TBSmsMessageServiceImpl tbSmsMessageServiceImpl;

    @Autowired
    private YTXSmsMessageServiceImpl ytxSmsMessageServiceImpl;

    @Autowired
    private OrderServicesService orderServicesService;

    private OrderServices os() {
        return orderServicesService.getOrderServices(11L);
    }

    @Test
    void syProviderSendsThroughItsGatewayAndUms() {
        assertTrue(sySmsMessageServiceImpl.sendCodeSMS(PHONE, "1234"));
        // Two numbers joined by a comma go to the batch path, while the code and the sign notice
        // go to HttpSendSM, so single index 1 is the sign notice.
        assertTrue(sySmsMessageServiceImpl.sendSMS(PHONE + ",13800000002", "停水通知", 1));
        assertTrue(sySmsMessageServiceImpl.queryMoney());
        assertTrue(sySmsMessageServiceImpl.sendSignOrderSuccessSMS(PHONE, "全年保洁"));
        // The credit-line notice goes through UMS, not through the SY gateway.
        assertTrue(sySmsMessageServiceImpl.sendCreditLineOpenSMS(PHONE, 5000));
        List<String> single = received("/msg/HttpSendSM");
        assertTrue(single.get(0).contains("msg=验证码：1234，有效期5分钟。"));
        assertTrue(single.get(1).contains("您已成功预订全年保洁"));
        assertTrue(received("/msg/HttpBatchSendSM").get(0).contains("mobile=13800000001,13800000002"));
        assertEquals(1, received("/msg/QueryBalance").size());
        assertEquals("先用后买授信成功短信", new JSONObject(received("/ums/sendPhoneMessage").get(0)).getString("templateName"));
    }

    @Test
    void syProviderFailsOnGatewayFaultsAndBadArguments() throws Exception {
        // Against the ERROR reply, queryMoney returns false because the answer is too short.
        whileGatewaysAnswer("ERROR", () -> assertFalse(sySmsMessageServiceImpl.queryMoney(), "short answer"));
        // The gateway answers 103 for an empty phone and 104 for an empty text with a trailing
        // comma, and the service returns false for both.
        assertFalse(sySmsMessageServiceImpl.sendSMS("", "停水通知"), "gateway answers 103");
        assertFalse(sySmsMessageServiceImpl.sendSMS(PHONE + ",", "", 1), "gateway answers 104");
        // A blank service name and a zero credit amount both return false, and the UMS path stays
        // empty.
        assertFalse(sySmsMessageServiceImpl.sendSignOrderSuccessSMS(PHONE, " "));
        assertFalse(sySmsMessageServiceImpl.sendCreditLineOpenSMS(PHONE, 0));
        assertTrue(received("/ums/sendPhoneMessage").isEmpty());
    }

    @Test
    void gstProviderSendsThroughItsGatewayAndUms() {
        // The GST code goes through UMS with params.code, while order notices and free text use
        // /gst/sendMT in call order: success at 0, cancel at 1, free text at 2 and the finished
        // notice at 3.
        assertTrue(gstSmsMessageServiceImpl.sendCodeSMS(PHONE, "1234"));
        assertTrue(gstSmsMessageServiceImpl.sendServiceOrderSuccessSMS(PHONE, os()));
        assertTrue(gstSmsMessageServiceImpl.sendOrderCancelSMS(PHONE, os()));
        assertTrue(gstSmsMessageServiceImpl.sendSMS(PHONE, "停水通知"));
        assertTrue(gstSmsMessageServiceImpl.sendFinishedOrderSMS(PHONE, os()));
        assertFalse(gstSmsMessageServiceImpl.sendSMS("", "停水通知"), "gateway refuses a blank phone");
        JSONObject code = new JSONObject(received("/ums/sendPhoneMessage").get(0));
        assertEquals("1234", code.getJSONObject("params").getString("code"));
        List<String> gateway = received("/gst/sendMT");
        assertTrue(gateway.get(0).contains("Content=服务类订单下单成功:日常保洁_2026-12-12 09:00"));
        assertTrue(gateway.get(1).contains("Content=取消订单:日常保洁_2026-12-12 09:00"));
        assertTrue(gateway.get(3).contains("您的订单日常保洁已服务完成"));
    }

    @Test
    void tbProviderSendsCodesVoiceAndNotices() {
        // Seven calls return true and seven bodies arrive, so the two false calls post nothing.
        // Index 3 is the voice code, whose digits 4567 are sent as 4,5,6,7, and index 6 is the
        // free text.
        assertTrue(tbSmsMessageServiceImpl.sendCodeSMS(PHONE, "1234"));
        assertTrue(tbSmsMessageServiceImpl.RegisterSendCodeSMSB(PHONE, "2345"));
        assertTrue(tbSmsMessageServiceImpl.ChangeSendCodeSMSC(PHONE, "3456"));
        assertTrue(tbSmsMessageServiceImpl.sendVoiceCodeSMS(PHONE, "4567"));
        assertTrue(tbSmsMessageServiceImpl.sendServiceOrderSuccessSMS(PHONE, os()));
        assertTrue(tbSmsMessageServiceImpl.sendOrderCancelSMS(PHONE, os()));
        assertTrue(tbSmsMessageServiceImpl.sendSMS(PHONE, "停水通知"));
        assertFalse(tbSmsMessageServiceImpl.sendSMS(PHONE, "停水通知", 1));
        assertFalse(tbSmsMessageServiceImpl.sendFinishedOrderSMS(PHONE, os()));
        List<String> gateway = received("/tb/sms");
        assertEquals(7, gateway.size());
        assertTrue(gateway.get(3).contains("content=4,5,6,7"));
        assertTrue(gateway.get(4).contains("mobile=" + PHONE));
        assertTrue(gateway.get(4).contains("content=服务类订单下单成功:日常保洁_2026-12-12 09:00"));
        assertTrue(gateway.get(6).contains("content=停水通知"));
    }

    @Test
    void ytxProviderSendsTemplatesAndLeavesFreeTextUnsent() {
        // Only the three template sends reach the gateway, since free text and the finished notice
        // return false; the order-success body has type=9 and the cancel body type=13.
        assertTrue(ytxSmsMessageServiceImpl.sendCodeSMS(PHONE, "1234"));
        assertTrue(ytxSmsMessageServiceImpl.sendServiceOrderSuccessSMS(PHONE, os()));
        assertTrue(ytxSmsMessageServiceImpl.sendOrderCancelSMS(PHONE, os()));
        assertFalse(ytxSmsMessageServiceImpl.sendSMS(PHONE, "停水通知"));
        assertFalse(ytxSmsMessageServiceImpl.sendFinishedOrderSMS(PHONE, os()));
        List<String> gateway = received("/MessageApi/SendTemplateSMS.php");
        assertEquals(3, gateway.size());
        assertTrue(gateway.get(1).contains("type=9"));
        assertTrue(gateway.get(2).contains("type=13"));
    }
}

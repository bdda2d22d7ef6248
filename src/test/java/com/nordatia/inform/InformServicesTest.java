/*
 * Exercises the product-order, credit and validate-code notices. Each test triggers a service
 * method, then reads what the local server received on the SMS gateway paths and on the WeChat
 * custom-message path that carries the operator's text. whileGatewaysAnswer swaps in a server that
 * gives one fixed reply to every request, so gateway faults can be provoked.
 */
package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordatia.base.entity.TradeRecord;
import com.nordatia.inform.service.CreditInformService;
import com.nordatia.inform.service.OrderProductInformService;
import com.nordatia.inform.service.SystemInformService;
import com.nordatia.metadata.order.entity.OrderProduct;
import com.nordatia.metadata.trade.service.TradeRecordCmnService;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 商品订单、先用后买和验证码的通知
 */
class InformServicesTest extends InformTestSupport {
    /**
     * Template SMS gateway path shared by the credit and validate-code notices; it matches the
     * sms.cloud.url property set in InformTestSupport.
     */
    static final String CLOUD_SMS = "/MessageApi/SendTemplateSMS.php";

    @Autowired
    private OrderProductInformService orderProductInformService;

    @Autowired
    private CreditInformService creditInformService;

    @Autowired
    private SystemInformService systemInformService;

    @Autowired
    private TradeRecordCmnService tradeRecordCmnService;

    /**
     * Builds a product for order 1 in city 110000 and pairs it with trade record 7/1/0/0 from the
     * fixture.
     */
    private void informProductPaid(String productName) {
        OrderProduct product = new OrderProduct();
        product.setOrderId(1L);
        product.setProductName(productName);
        product.setCityCode("110000");
        TradeRecord trade = tradeRecordCmnService.getTradeRecordByOptions(7L, 1L, 0, 0);
        orderProductInformService.informPaySuccess(product, trade);
    }

    /**
     * Returns text.content of the first body on the custom-message path; get(0) throws if nothing
     * was posted, so callers need a send to have happened.
     */
    private static String operatorText() {
        return new JSONObject(received("/cgi-bin/message/custom/send").get(0)).getJSONObject("text").getString("content");
    }

    @Test
    void trialProductPaidSendsSmsToTheOrderPhoneAndTellsTheOperator() throws Exception {
        // The first run goes against gateways that all answer ERROR, so the paid notice is
        // exercised on failure; its messages are then cleared and the run repeated against the
        // normal server.
        whileGatewaysAnswer("ERROR", () -> informProductPaid("星级家·家务包年4次“初体验”"));
        clearReceived();
        informProductPaid("星级家·家务包年4次“初体验”");
        String sms = received("/send/gsend.asp").get(0);
        assertTrue(sms.contains("dst=13800000009"));
        assertTrue(sms.contains("msg=你已经成功购买示例星级家-家务包年199初体验资格"));
        // The operator text concatenates city code, a fixed phrase, product name and the amount
        // 100.1 with no separators.
        assertEquals("110000用户预定星级家·家务包年4次“初体验”100.1", operatorText());
    }

    @Test
    void otherProductPaidOnlyTellsTheOperator() {
        informProductPaid("家电清洗");
        assertTrue(received("/send/gsend.asp").isEmpty());
        assertEquals("110000用户预定家电清洗100.1", operatorText());
    }

    @Test
    void creditMessagesCarryTheAmountAndDate() {
        creditInformService.informCreditLineOpenSMS("13800000001", 5000);
        creditInformService.informCurrentRepayInformSMS(2, "13800000001", 300.5, "2026-12-20");
        creditInformService.informOverdueRepaySMS("13800000001", 120.0);
        List<String> sms = received(CLOUD_SMS);
        assertEquals(3, sms.size());
        // The int 5000 arrives as 5000.0, and the repay notice joins its first argument 2, the
        // amount 300.5 and the due day with underscores.
        assertTrue(sms.get(0).contains("tel=13800000001") && sms.get(0).contains("content=5000.0"));
        assertTrue(sms.get(1).contains("content=2_300.5_2026-12-20"));
        assertTrue(sms.get(2).contains("content=120.0"));
    }

    @Test
    void creditMessagesNeedAPositiveAmountAndAPhone() {
        creditInformService.informCreditLineOpenSMS("13800000001", 0);
        creditInformService.informCurrentRepayInformSMS(2, " ", 300.5, "2026-12-20");
        creditInformService.informOverdueRepaySMS(null, 120.0);
        // A zero amount, a blank phone and a null phone each stop the send, so the gateway path
        // stays empty.
        assertTrue(received(CLOUD_SMS).isEmpty());
    }

    @Test
    void validateCodeSmsReturnsTheGatewayAnswer() throws Exception {
        whileGatewaysAnswer("<html>502 Bad Gateway</html>",
                () -> assertFalse(systemInformService.informValidateCodeSMS("13800000001", "654321"), "error page"));
        assertTrue(systemInformService.informValidateCodeSMS("13800000001", "654321"));
        String sms = received(CLOUD_SMS).get(0);
        assertTrue(sms.contains("tel=13800000001") && sms.contains("type=1") && sms.contains("content=654321"));
        // An empty code makes the gateway answer 160, which the service turns into false, just as
        // a 502 HTML page above does.
        assertFalse(systemInformService.informValidateCodeSMS("13800000001", ""), "gateway answers 160");
    }
}

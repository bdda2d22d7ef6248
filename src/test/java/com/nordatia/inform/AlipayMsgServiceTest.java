/*
 * Checks that the six Alipay message methods each return true and post one JSON body per call to
 * /alipay/message on the local HTTP server, and that a blank receiver makes a send return false.
 * Every call uses service order 11 read from the fixture data, and the posted bodies are inspected
 * in the order they arrived.
 */
package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordatia.inform.service.message.AlipayMsgService;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.service.OrderServicesService;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class AlipayMsgServiceTest extends InformTestSupport {
    @Autowired
    private AlipayMsgService alipayMsgService;

    @Autowired
    private OrderServicesService orderServicesService;

    @Test
    void alipayMessagesArePostedToTheUser() {
        // fixture.sql is reloaded before every test, so the amount and order number asserted below
        // come from the same fixed rows each time.
        OrderServices os = orderServicesService.getOrderServices(11L);
        assertTrue(alipayMsgService.sendPayOrderSuccessMsg("ali-7", os));
        assertTrue(alipayMsgService.sendPayOffline("ali-7", os));
        assertTrue(alipayMsgService.sendValetOrderSuccess("ali-7", os));
        assertTrue(alipayMsgService.sendServiceCancel("ali-7", os, "改期"));
        assertTrue(alipayMsgService.sendServiceConfirm("ali-7", os));
        assertTrue(alipayMsgService.sendServiceComplete("ali-7", os));
        List<String> posted = received("/alipay/message");
        // Six calls give six bodies in call order: index 0 is the payment message, index 3 the
        // cancel carrying its reason in ★【】, and index 4 the confirm with the order number.
        assertEquals(6, posted.size());
        JSONObject paid = new JSONObject(posted.get(0));
        assertEquals("ali-7", paid.getString("toUserId"));
        assertTrue(paid.getString("template").contains("支付金额：￥110.6"));
        assertTrue(new JSONObject(posted.get(3)).getString("template").contains("★【改期】"));
        assertTrue(new JSONObject(posted.get(4)).getString("template").contains("NO20261210001"));
    }

    @Test
    void alipayMessageWithoutReceiverIsNotSent() {
        // An empty receiver id makes the send return false; nothing here checks whether a body was
        // posted.
        assertFalse(alipayMsgService.sendServiceConfirm("", orderServicesService.getOrderServices(11L)));
    }
}

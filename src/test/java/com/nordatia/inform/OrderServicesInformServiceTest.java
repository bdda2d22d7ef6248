package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordatia.base.entity.TradeRecord;
import com.nordatia.inform.service.OrderServicesInformService;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.service.OrderServicesService;
import com.nordatia.metadata.trade.service.TradeRecordCmnService;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class OrderServicesInformServiceTest extends InformTestSupport {
    @Autowired
    private OrderServicesInformService orderServicesInformService;

    @Autowired
    private OrderServicesService orderServicesService;

    @Autowired
    private TradeRecordCmnService tradeRecordCmnService;

    private OrderServices os() {
        return orderServicesService.getOrderServices(11L);
    }

    private TradeRecord trade() {
        return tradeRecordCmnService.getTradeRecordByOptions(7L, 1L, 0, 0);
    }

    @Test
    void convertToParamOfHKSGivesOrderWithItsServiceAndPartners() throws Exception {
        JSONObject order = new JSONObject(URLDecoder.decode(orderServicesInformService.convertToParamOfHKS(os()), "UTF-8"));
        assertEquals("NO20261210001", order.getString("orderNo"));
        assertEquals("ALI2026121000001", order.getString("externalOrderNo"));
        assertEquals(110.6, order.getDouble("payAmount"));
        assertEquals(9.4, order.getDouble("couponAmount"));
        assertEquals("新人券", order.getString("couponName"));
        JSONObject service = order.getJSONArray("services").getJSONObject(0);
        assertEquals("无", service.getJSONArray("demand").getJSONObject(0).getString("宠物"));
        assertEquals("90㎡", service.getJSONArray("detail").getJSONObject(0).getString("面积"));
        assertEquals("2026-12-12 09:00:00", service.getString("serviceTime"));
        assertEquals("合作商甲", service.getString("coopName"));
        assertEquals("门店乙", service.getString("storeName"));
    }
}

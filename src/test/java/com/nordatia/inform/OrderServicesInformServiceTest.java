/*
 * Covers the service-order notices and the HKS synchronisation. Each test calls
 * OrdersInformService or OrderServicesInformService with service order 11 or parent order 1 from
 * the fixture. It then reads what the local server got on the WeChat template and custom-message
 * paths, the UMS SMS path, the Alipay path, the push path and the HKS paths, and what was written
 * to order_log, order_services, remark_record and order_comment. Tests whose outcome depends on
 * which orders HKS has already received first renumber order 11 through osWithId.
 */
package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordatia.base.entity.TradeRecord;
import com.nordatia.inform.service.OrderServicesInformService;
import com.nordatia.inform.service.OrdersInformService;
import com.nordatia.metadata.order.entity.OrderComment;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.service.OrderServicesService;
import com.nordatia.metadata.order.service.OrdersService;
import com.nordatia.metadata.trade.service.TradeRecordCmnService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class OrderServicesInformServiceTest extends InformTestSupport {
    /**
     * Each constant is a request path on the local server; received(path) returns the bodies
     * posted there in order.
     */
    static final String WX_TEMPLATE = "/cgi-bin/message/template/send";
    static final String WX_TEXT = "/cgi-bin/message/custom/send";
    static final String UMS = "/ums/sendPhoneMessage";
    static final String ALIPAY = "/alipay/message";
    static final String HKS_TRANS = "/hks/order/trans";
    static final String HKS_CHANGE = "/hks/order/change";

    @Autowired
    private OrderServicesInformService orderServicesInformService;

    @Autowired
    private OrdersInformService ordersInformService;

    @Autowired
    private OrdersService ordersService;

    @Autowired
    private OrderServicesService orderServicesService;

    @Autowired
    private TradeRecordCmnService tradeRecordCmnService;

    /**
     * Fetches order 11 through the service on each call; tests change its rows with jdbcTemplate
     * before calling it.
     */
    private OrderServices os() {
        return orderServicesService.getOrderServices(11L);
    }

    private TradeRecord trade() {
        return tradeRecordCmnService.getTradeRecordByOptions(7L, 1L, 0, 0);
    }

    /**
     * 把fixture的服务订单改为另一id：替身HKS记得收到过的服务订单，各测试用各自的id
     */
    private OrderServices osWithId(long id) {
        // Both updates are needed so order_pay_log still points at the renumbered row; only id 11
        // is moved, so this works once per test.
        jdbcTemplate.update("update order_services set id = ? where id = 11", id);
        jdbcTemplate.update("update order_pay_log set order_services_id = ? where order_services_id = 11", id);
        return orderServicesService.getOrderServices(id);
    }

    private static JSONObject first(String path) {
        return new JSONObject(received(path).get(0));
    }

    /**
     * Reads status and send_status together; the HKS tests assert both, for example 20 and -20
     * after a paid order is accepted.
     */
    private Map<String, Object> sendStatusOf(long id) {
        return jdbcTemplate.queryForMap("select status, send_status from order_services where id = ?", id);
    }

    @Test
    void paidOrderInformsUserByWeixinAndSmsAndOperatorAndLogsEachService() {
        // Parent order 1 and trade record 7/1/0/0 drive the whole chain: a WeChat template to the
        // bound open id, a UMS SMS, a text to OPERATOR_OPEN_ID and an order_log row.
        ordersInformService.informPaySuccess(ordersService.getOrders(1L), trade());
        assertEquals("wx-open-7", first(WX_TEMPLATE).getString("touser"));
        assertEquals("服务订单在线支付成功消息短信", first(UMS).getString("templateName"));
        assertEquals("日常保洁_2026-12-12 09:00", first(UMS).getJSONObject("params").getString("content"));
        JSONObject text = first(WX_TEXT);
        assertEquals("OPERATOR_OPEN_ID", text.getString("touser"));
        assertEquals("北京用户支付张三预定日常保洁2026-12-12 09:00100.1", text.getJSONObject("text").getString("content"));
        // queryForObject fails unless exactly one order_log row exists, so this also checks that
        // the one service was logged once.
        assertEquals("您预定的【 日常保洁】2小时 90㎡ 已成功", jdbcTemplate.queryForObject("select content from order_log", String.class));
    }

    @Test
    void paidOrderSmsTemplateFollowsTheServiceModel() {
        // Pairs of model_id and UMS template name: 21 and 23 have their own templates, 3 and 9 the
        // sign template, and 2 and 10 the plain paid template.
        Object[][] cases = {{21, "初体验服务订单在线支付成功消息短信"}, {23, "家内助服务订单在线支付成功消息短信"},
                {3, "签约类型服务订单在线支付成功消息短信"}, {9, "签约类型服务订单在线支付成功消息短信"},
                {2, "服务订单在线支付成功消息短信"}, {10, "服务订单在线支付成功消息短信"}};
        // With user_oauth emptied no WeChat message can go, so each pass checks the SMS path
        // alone; clearReceived is called by hand because the loop runs inside one test.
        jdbcTemplate.update("delete from user_oauth");
        for (Object[] c : cases) {
            jdbcTemplate.update("update services_info set model_id = ?", c[0]);
            clearReceived();
            orderServicesInformService.informPaySuccess(os(), trade());
            assertEquals(c[1], first(UMS).getString("templateName"), "model " + c[0]);
            assertTrue(received(WX_TEMPLATE).isEmpty(), "no binding, no WeChat message");
        }
    }

    @Test
    void valetOrderInformsBoundAccountsWithoutSms() {
        // Adds an Alipay binding next to the fixture's WeChat binding, so both accounts are
        // reached.
        jdbcTemplate.update("insert into user_oauth (id, user_id, type, open_id) values (2, 7, 'ALIPAY', 'ali-7')");
        orderServicesInformService.informValetOrderSuccess(os(), trade());
        assertEquals("wx-open-7", first(WX_TEMPLATE).getString("touser"));
        assertEquals("ali-7", first(ALIPAY).getString("toUserId"));
        // No SMS goes out for a valet order when a bound account received the message.
        assertTrue(received(UMS).isEmpty());
        assertEquals("北京代客下单张三预定日常保洁2026-12-12100.1", first(WX_TEXT).getJSONObject("text").getString("content"));
        assertEquals("您的日常保洁2小时90㎡已确认,凭手机号至好慷在家官网查看订单详情",
                jdbcTemplate.queryForObject("select content from order_log", String.class));
    }

    @Test
    void valetOrderSmsOnlyWhenNeitherWeixinNorAlipayMessageWent() {
        // With only an Alipay binding, the Alipay message alone is enough to skip the SMS.
        jdbcTemplate.update("update user_oauth set type = 'ALIPAY', open_id = 'ali-7'");
        orderServicesInformService.informValetOrderSuccess(os(), trade());
        assertEquals(1, received(ALIPAY).size());
        assertTrue(received(UMS).isEmpty(), "Alipay message went");

        // An empty WeChat open id still produces a template request, but the send counts as
        // refused, so the SMS falls back to the plain paid template.
        jdbcTemplate.update("update user_oauth set type = 'WEIXIN', open_id = ''");
        clearReceived();
        orderServicesInformService.informValetOrderSuccess(os(), trade());
        assertEquals(1, received(WX_TEMPLATE).size());
        assertEquals("服务订单在线支付成功消息短信", first(UMS).getString("templateName"), "WeChat refused the message");
    }

    @Test
    void cancelledOrderSendsTheReasonByWeixinOrElseCancelSmsForEachService() {
        // With a WeChat binding the cancel reason is framed as ★【reason】 in the template data and
        // no SMS follows.
        ordersInformService.informCancel(ordersService.getOrders(1L), trade(), "客户临时有事");
        assertTrue(first(WX_TEMPLATE).getJSONObject("data").toString().contains("★【客户临时有事】"));
        assertTrue(received(UMS).isEmpty(), "WeChat message went");

        // Without a binding, a cancel SMS goes by UMS to 13800000001 instead.
        jdbcTemplate.update("delete from user_oauth");
        clearReceived();
        ordersInformService.informCancel(ordersService.getOrders(1L), trade(), "客户临时有事");
        assertEquals("取消订单短信", first(UMS).getString("templateName"));
        assertEquals("13800000001", first(UMS).getString("phone"));
    }

    @Test
    void confirmedOrderSendsWeixinStatusMessage() {
        // Confirm sends only the WeChat template; OrderStatus holds 已付款, the name InformUtils
        // gives status 1.
        orderServicesInformService.informServiceConfirm(os());
        JSONObject data = first(WX_TEMPLATE).getJSONObject("data");
        assertEquals("NO20261210001", data.getJSONObject("OrderSn").getString("value"));
        assertEquals("已付款", data.getJSONObject("OrderStatus").getString("value"));
        assertTrue(received(UMS).isEmpty());
    }

    @Test
    void finishedOrderSendsWeixinAndEvaluationSms() {
        orderServicesInformService.informServiceComplete(os());
        assertTrue(first(WX_TEMPLATE).getJSONObject("data").toString().contains("开始评价"));
        assertEquals("服务完成评价短信", first(UMS).getString("templateName"));
        assertEquals("日常保洁", first(UMS).getJSONObject("params").getString("serviceName"));
        assertEquals("2026-12-12 09:00", first(UMS).getJSONObject("params").getString("serviceTime"));
    }

    @Test
    void finishedOrderSmsFollowsTheServiceName() {
        // A name such as 星级家·初体验 selects the trial evaluation template, another name the plain
        // one, and a blank name sends no SMS at all.
        jdbcTemplate.update("update order_services set service_name = '星级家·初体验'");
        orderServicesInformService.informServiceComplete(os());
        assertEquals("初体验服务完成评价短信", first(UMS).getString("templateName"));

        jdbcTemplate.update("update order_services set service_name = 'A级深度保洁'");
        clearReceived();
        orderServicesInformService.informServiceComplete(os());
        assertEquals("服务完成评价短信", first(UMS).getString("templateName"));

        jdbcTemplate.update("update order_services set service_name = ' '");
        jdbcTemplate.update("delete from user_oauth");
        clearReceived();
        orderServicesInformService.informServiceComplete(os());
        assertTrue(received(UMS).isEmpty(), "blank service name: no SMS");
        assertTrue(received(WX_TEMPLATE).isEmpty(), "no binding: no WeChat message");
    }

    @Test
    void pushGoesToTheUserAliasWithTheParamsAsExtras() {
        // Both pushes address the alias equal to userId and copy the params map into the Android
        // extras.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "7");
        params.put("orderId", "1");
        orderServicesInformService.pushServiceStart(params);
        orderServicesInformService.pushServiceComplete(params);
        List<String> pushes = received("/v3/push");
        assertEquals(2, pushes.size());
        JSONObject push = new JSONObject(pushes.get(0));
        assertEquals("7", push.getJSONObject("audience").getJSONArray("alias").getString(0));
        JSONObject android = push.getJSONObject("notification").getJSONObject("android");
        assertEquals("开始啦！阿姨已开始服务！", android.getString("alert"));
        assertEquals("1", android.getJSONObject("extras").getString("orderId"));
        assertTrue(pushes.get(1).contains("结束啦！阿姨已结束服务！"));
    }

    @Test
    void paidOrderToHksIsPostedAndAwaitsConfirmation() {
        // Once HKS accepts, status becomes 20, send_status -20, and two remark_record rows exist
        // for order 11.
        assertTrue(orderServicesInformService.sendOSOfPayToHKS(11L));
        assertEquals(11, first(HKS_TRANS).getJSONArray("services").getJSONObject(0).getInt("id"));
        assertEquals(20, sendStatusOf(11).get("status"));
        assertEquals(-20, sendStatusOf(11).get("send_status"));
        assertEquals(2, jdbcTemplate.queryForObject("select count(*) from remark_record where order_services_id = 11", Integer.class));
    }

    @Test
    void paidOrderToHksChangesNothingWhenNotPaidRefusedOrChangedMeanwhile() {
        // Three checks in order: an unpaid parent order posts nothing; with status 30 the post
        // goes out but the row stays at 30; the third post is refused because HKS already holds 12
        // from the second, leaving status 1 and send_status 0.
        OrderServices os = osWithId(12L);
        jdbcTemplate.update("update orders set order_status = 0");
        assertFalse(orderServicesInformService.sendOSOfPayToHKS(os));
        assertTrue(received(HKS_TRANS).isEmpty(), "order not paid: nothing posted");

        jdbcTemplate.update("update orders set order_status = 1");
        jdbcTemplate.update("update order_services set status = 30 where id = 12");
        assertFalse(orderServicesInformService.sendOSOfPayToHKS(os), "status changed while HKS answered");
        assertEquals(30, sendStatusOf(12).get("status"));

        jdbcTemplate.update("update order_services set status = 1 where id = 12");
        assertFalse(orderServicesInformService.sendOSOfPayToHKS(12L), "HKS refuses an order it has");
        assertEquals(1, sendStatusOf(12).get("status"));
        assertEquals(0, sendStatusOf(12).get("send_status"));
    }

    @Test
    void cancelledOrderToHksSavesTheSendStatus() {
        OrderServices os = osWithId(14L);
        // The first post makes HKS know order 14, so the cancel is accepted; status 90 is set on
        // the object only, not in the table.
        orderServicesInformService.sendOSOfPayToHKS(os);
        os.setStatus(90);
        assertTrue(orderServicesInformService.sendOSOfCancelToHKS(os));
        JSONObject posted = first(HKS_CHANGE);
        assertEquals(14, posted.getInt("id"));
        assertEquals("NO20261210001", posted.getString("orderNo"));
        assertEquals(2, posted.getInt("Act"));
        // As with -20 saved for status 20 on a paid post, the cancel saves -90 for status 90.
        assertEquals(-90, sendStatusOf(14).get("send_status"));
    }

    @Test
    void cancelledOrderUnknownToHksIsAlsoMarkedSent() {
        OrderServices os = osWithId(15L);
        // Order 15 was never posted, so HKS answers fail2; the call still returns true and
        // send_status becomes -1.
        assertTrue(orderServicesInformService.sendOSOfCancelToHKS(os), "HKS answers fail2");
        assertEquals(-1, sendStatusOf(15).get("send_status"));
    }

    @Test
    void commentToHksIsPostedAndMarkedSent() {
        OrderComment comment = new OrderComment();
        comment.setId(41L);
        comment.setServiceId(101L);
        comment.setChildOrderId(11L);
        comment.setComment("打扫得很干净");
        comment.setDetail("[{\"态度\":\"好\"}]");
        comment.setScore(5);
        comment.setUserId(7L);
        // The detail string is posted as a JSON array rather than a string, and order_comment 41
        // gets send_status 1.
        assertTrue(orderServicesInformService.sendOrderCommentToHKS(comment));
        JSONObject posted = first("/hks/comment/trans");
        assertEquals("打扫得很干净", posted.getString("comment"));
        assertEquals("好", posted.getJSONArray("detail").getJSONObject(0).getString("态度"));
        assertEquals(1, jdbcTemplate.queryForObject("select send_status from order_comment where id = 41", Integer.class));
    }

    @Test
    void convertToParamOfHKSGivesOrderWithItsServiceAndPartners() throws Exception {
        // The HKS parameter is URL-encoded JSON; decoded, it gives the order fields with pay
        // amount 110.6 and coupon 9.4, plus one service with its demand, detail, time and partner
        // names.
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

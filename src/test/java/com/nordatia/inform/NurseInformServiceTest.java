/*
 * Checks the nurse notices posted to the nanny reservation path. A demand is posted as JSON and
 * saved as a services_nurse_demand row, a paid bill posts its detail bill ids and writes a bill
 * log, and a cancel posts the bill id. Each send returns a JSON reply whose code 0 is asserted.
 */
package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nordatia.inform.service.NurseInformService;
import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.service.OrderServicesService;
import com.nordatia.metadata.services.entity.ServicesNurseDemand;

import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class NurseInformServiceTest extends InformTestSupport {
    static final String NANNY = "/nanny/ajax/set/AddNannyReservation.ashx";

    @Autowired
    private NurseInformService nurseInformService;

    @Autowired
    private OrderServicesService orderServicesService;

    /**
     * A demand with fixed service and rest types, 4 members, base salary 6000.0 and an end time
     * later than the start; the posted serverEtime shows the end time as a date only.
     */
    private ServicesNurseDemand demand() {
        ServicesNurseDemand demand = new ServicesNurseDemand();
        demand.setServiceType(1);
        demand.setRestType(2);
        demand.setServiceStartTime(Timestamp.valueOf("2026-12-15 00:00:00"));
        demand.setServiceEndTime(Timestamp.valueOf("2027-03-15 00:00:00"));
        demand.setMembers(4);
        demand.setBaseMonthSalary(6000.0);
        return demand;
    }

    @Test
    void nurseDemandIsSavedAndPosted() {
        String result = nurseInformService.sendNurseDemandToHKS(demand(), orderServicesService.getOrderServices(11L), 7L);
        assertEquals(0, new JSONObject(result).getInt("code"));
        JSONObject posted = new JSONObject(received(NANNY).get(0));
        assertEquals("张三", posted.getString("cname"));
        assertEquals("2027-03-15", posted.getString("serverEtime"));
        assertEquals(0, posted.getInt("type"));
        // The saved row links the demand to child order 11, its parent order 1 and user 7, with
        // status 0.
        Map<String, Object> row = jdbcTemplate.queryForMap("select status, child_order_id, order_id, user_id from services_nurse_demand");
        assertEquals(0, row.get("status"));
        assertEquals(11L, row.get("child_order_id"));
        assertEquals(1L, row.get("order_id"));
        assertEquals(7L, row.get("user_id"));
    }

    @Test
    void nurseDemandTypeFollowsTheOrderType() throws Exception {
        OrderServices os = orderServicesService.getOrderServices(11L);
        // Pairs of order type and expected posted type: 3 gives 0, 4 gives 1, and 5 gives -1.
        int[][] cases = {{3, 0}, {4, 1}, {5, -1}};
        for (int[] c : cases) {
            os.setType(c[0]);
            // convertToHKSJsonByDemand returns URL-encoded JSON, so it is decoded as UTF-8 before
            // parsing.
            String content = URLDecoder.decode(nurseInformService.convertToHKSJsonByDemand(demand(), os, 7L), "UTF-8");
            assertEquals(c[1], new JSONObject(content).getInt("type"), "order type " + c[0]);
        }
    }

    @Test
    void paidNurseBillPostsItsDetailBillIdsAndLogs() {
        String result = nurseInformService.sendCompletionBillToHKS(31L);
        assertEquals(0, new JSONObject(result).getInt("code"));
        // The body is only the JSON array of bill 31's detail ids, with no wrapping object.
        assertEquals("[3101,3102]", received(NANNY).get(0));
        assertEquals("账单31支付成功", jdbcTemplate.queryForObject("select content from services_nurse_bill_log", String.class));
    }

    @Test
    void nurseCancelNamesTheBill() {
        String result = nurseInformService.sendConfirmCancelMsgToHKS(31L);
        assertEquals(0, new JSONObject(result).getInt("code"));
        assertEquals(31, new JSONObject(received(NANNY).get(0)).getInt("id"));
    }
}

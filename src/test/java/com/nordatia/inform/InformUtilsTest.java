/*
 * Unit-tests the static InformUtils helpers without Spring. Order status codes map to Chinese
 * names, with an unknown code such as 30 returned as the plain number, and JSON property arrays
 * and timestamps are rendered as text.
 */
package com.nordatia.inform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nordatia.inform.utils.InformUtils;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

class InformUtilsTest {

    @Test
    void statusNamesAndPlainNumberOtherwise() {
        assertEquals("已付款", InformUtils.transOrderStatusToChinese(1));
        assertEquals("待确认", InformUtils.transOrderStatusToChinese(20));
        assertEquals("已完成", InformUtils.transOrderStatusToChinese(50));
        assertEquals("30", InformUtils.transOrderStatusToChinese(30));
    }

    @Test
    void propsAndTimeAsText() {
        String props = "[{\"面积\":\"90㎡\"},{\"次数\":\"4次\"}]";
        assertEquals("90㎡ 4次", InformUtils.getServicesProps(props));
        // The same array of single-key objects gives space-joined values from getServicesProps and
        // key:value pairs joined by a full-width comma from getSaleProps; null gives "".
        assertEquals("面积:90㎡，次数:4次", InformUtils.getSaleProps(props));
        assertEquals("", InformUtils.getSaleProps(null));
        assertEquals("服务时间：2026-12-12 09:00", InformUtils.getTimeProps(Timestamp.valueOf("2026-12-12 09:00:00"), "："));
    }
}

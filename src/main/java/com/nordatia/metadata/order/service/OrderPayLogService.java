/*
 * Looks up the earliest payment-log row for a child order, either by child order alone or narrowed
 * by user and order as well.
 */
package com.nordatia.metadata.order.service;

import com.nordatia.metadata.order.entity.OrderPayLog;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 订单支付明细数据服务。 */
@Service
public class OrderPayLogService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * ORDER BY id followed by list.get(0) returns the lowest-id row when several match; no match
     * gives null.
     */
    public OrderPayLog getPayLogOfOrderServices(Long orderServicesId) {
        List<OrderPayLog> list = jdbcTemplate.query("SELECT * FROM order_pay_log WHERE order_services_id = ? ORDER BY id",
                new BeanPropertyRowMapper<>(OrderPayLog.class), orderServicesId);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * All three filters must match. A null argument binds as SQL NULL, which equals nothing, so
     * the result is then null.
     */
    public OrderPayLog getPayLog(Long userId, Long orderId, Long orderServicesId) {
        List<OrderPayLog> list = jdbcTemplate.query("SELECT * FROM order_pay_log WHERE user_id = ? AND order_id = ? "
                + "AND order_services_id = ? ORDER BY id",
                new BeanPropertyRowMapper<>(OrderPayLog.class), userId, orderId, orderServicesId);
        return list.isEmpty() ? null : list.get(0);
    }
}

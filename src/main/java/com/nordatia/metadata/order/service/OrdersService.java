/*
 * Loads an order with its child rows using two queries against the shared JdbcTemplate.
 */
package com.nordatia.metadata.order.service;

import com.nordatia.metadata.order.entity.OrderServices;
import com.nordatia.metadata.order.entity.Orders;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 订单数据服务。 */
@Service
public class OrdersService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public Orders getOrders(Long id) {
        List<Orders> list = jdbcTemplate.query("SELECT * FROM orders WHERE id = ?",
                new BeanPropertyRowMapper<>(Orders.class), id);
        // An unknown id returns null before the second query runs.
        if (list.isEmpty()) {
            return null;
        }
        Orders orders = list.get(0);
        // Child rows are matched by the same id that found the order and sorted by their own id.
        orders.setOrderServicesList(jdbcTemplate.query("SELECT * FROM order_services WHERE order_id = ? ORDER BY id",
                new BeanPropertyRowMapper<>(OrderServices.class), id));
        return orders;
    }
}

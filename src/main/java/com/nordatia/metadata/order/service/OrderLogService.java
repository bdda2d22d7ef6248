/*
 * Appends one audit row to order_log for a child order, stamped with the current time.
 */
package com.nordatia.metadata.order.service;

import com.nordatia.metadata.order.entity.OrderServices;
import java.util.Date;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 订单日志数据服务。 */
@Service
public class OrderLogService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public void generateOrderLog(OrderServices orderServices, String content, String operator, String remark) {
        // Only id and orderId are read from the bean, so no other fields need to be set.
        // create_time comes from the application clock at call time, not from the bean.
        jdbcTemplate.update("INSERT INTO order_log (order_id, order_services_id, content, operator, remark, create_time) "
                + "VALUES (?, ?, ?, ?, ?, ?)", orderServices.getOrderId(), orderServices.getId(), content, operator, remark,
                new Date());
    }
}

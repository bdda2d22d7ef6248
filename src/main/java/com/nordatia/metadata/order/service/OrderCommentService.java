/*
 * Persists one order comment into order_comment with a single upsert statement.
 */
package com.nordatia.metadata.order.service;

import com.nordatia.metadata.order.entity.OrderComment;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/** 订单评价数据服务。 */
@Service
public class OrderCommentService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * MERGE ... KEY (id) updates the row whose id matches or inserts a new one, so saving twice
     * with the same id leaves one row. Each :name is read from the matching getter on
     * OrderComment.
     */
    public void save(OrderComment comment) {
        new NamedParameterJdbcTemplate(jdbcTemplate).update("MERGE INTO order_comment (id, service_id, with_name, "
                + "child_order_id, comment, detail, logo, model_id, score, service_name, time, user_id, send_status) "
                + "KEY (id) VALUES (:id, :serviceId, :withName, :childOrderId, :comment, :detail, :logo, :modelId, "
                + ":score, :serviceName, :time, :userId, :sendStatus)", new BeanPropertySqlParameterSource(comment));
    }
}

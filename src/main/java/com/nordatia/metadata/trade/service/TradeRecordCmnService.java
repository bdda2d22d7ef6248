/*
 * Finds one trade record that matches a user, order, trade type and status.
 */
package com.nordatia.metadata.trade.service;

import com.nordatia.base.entity.TradeRecord;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 交易记录通用数据服务。 */
@Service
public class TradeRecordCmnService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * tradeType and status are primitive ints and cannot be null. A null userId or orderId binds
     * as SQL NULL and matches no row.
     */
    public TradeRecord getTradeRecordByOptions(Long userId, Long orderId, int tradeType, int status) {
        // ORDER BY id with LIMIT 1 returns the lowest-id match, and no match gives null.
        List<TradeRecord> list = jdbcTemplate.query("SELECT * FROM trade_record WHERE user_id = ? AND order_id = ? "
                + "AND trade_type = ? AND status = ? ORDER BY id LIMIT 1",
                new BeanPropertyRowMapper<>(TradeRecord.class), userId, orderId, tradeType, status);
        return list.isEmpty() ? null : list.get(0);
    }
}

/*
 * Appends one log row for a bill to services_nurse_bill_log.
 */
package com.nordatia.metadata.services.service;

import com.nordatia.metadata.services.entity.ServicesNurseBill;
import java.util.Date;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 保姆/护工账单日志数据服务。 */
@Service
public class ServicesNurseBillLogService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public void generateBillLog(ServicesNurseBill bill, String content, String operator, String remark) {
        // Only the bill's id is read, and create_time comes from the application clock when the
        // method is called. Each call adds a new row, even when the content is identical.
        jdbcTemplate.update("INSERT INTO services_nurse_bill_log (nurse_bill_id, content, operator, remark, create_time) "
                + "VALUES (?, ?, ?, ?, ?)", bill.getId(), content, operator, remark, new Date());
    }
}

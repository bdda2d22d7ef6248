/*
 * Appends one remark row for a service order, with the operator and the current time.
 */
package com.nordatia.metadata.base.service;

import java.util.Date;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 备注记录数据服务。 */
@Service
public class RemarkRecordService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public void remarkOrderServices(Long orderServicesId, String remark, String operatorId, String operatorName) {
        // Each call inserts a new row, with create_time taken from the application's clock rather
        // than the database.
        jdbcTemplate.update("INSERT INTO remark_record (order_services_id, remark, operator_id, operator_name, create_time) "
                + "VALUES (?, ?, ?, ?, ?)", orderServicesId, remark, operatorId, operatorName, new Date());
    }
}

/*
 * Lists the detail rows that belong to one nurse bill.
 */
package com.nordatia.metadata.services.service;

import com.nordatia.metadata.services.entity.ServicesNurseBillDetail;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 保姆/护工账单明细数据服务。 */
@Service
public class ServicesNurseBillDetailService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public List<ServicesNurseBillDetail> getBillDetailsOfNurseBill(Long nurseBillId) {
        // Sorted by bill_id. An id with no details yields an empty list, never null, so callers
        // can loop over the result without a null check.
        return jdbcTemplate.query("SELECT * FROM services_nurse_bill_detail WHERE nurse_bill_id = ? ORDER BY bill_id",
                new BeanPropertyRowMapper<>(ServicesNurseBillDetail.class), nurseBillId);
    }
}

/*
 * Fetches one services_nurse_bill row by id.
 */
package com.nordatia.metadata.services.service;

import com.nordatia.metadata.services.entity.ServicesNurseBill;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 保姆/护工账单数据服务。 */
@Service
public class ServicesNurseBillService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Null means no row has that id. The returned bean carries only id, which is the one value
     * ServicesNurseBillLogService.generateBillLog reads.
     */
    public ServicesNurseBill getServiceNurseBill(Long id) {
        List<ServicesNurseBill> list = jdbcTemplate.query("SELECT * FROM services_nurse_bill WHERE id = ?",
                new BeanPropertyRowMapper<>(ServicesNurseBill.class), id);
        return list.isEmpty() ? null : list.get(0);
    }
}

/*
 * Loads one services_info row by id.
 */
package com.nordatia.metadata.services.service;

import com.nordatia.metadata.services.entity.ServicesInfo;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 服务通用数据服务。 */
@Service
public class ServicesCmnService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Returns null when no row has the id. Because the bean has only id and modelId, the row's
     * other columns are dropped.
     */
    public ServicesInfo getServicesInfo(Long id) {
        List<ServicesInfo> list = jdbcTemplate.query("SELECT * FROM services_info WHERE id = ?",
                new BeanPropertyRowMapper<>(ServicesInfo.class), id);
        return list.isEmpty() ? null : list.get(0);
    }
}

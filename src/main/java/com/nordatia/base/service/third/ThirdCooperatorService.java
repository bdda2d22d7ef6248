/*
 * Looks up one third_cooperator row by id and maps its columns onto ThirdCooperator by property
 * name.
 */
package com.nordatia.base.service.third;

import com.nordatia.base.entity.third.ThirdCooperator;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 第三方合作商数据服务。 */
@Service
public class ThirdCooperatorService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public ThirdCooperator getThirdCooperator(Long id) {
        List<ThirdCooperator> list = jdbcTemplate.query("SELECT * FROM third_cooperator WHERE id = ?",
                new BeanPropertyRowMapper<>(ThirdCooperator.class), id);
        // Querying for a list and taking the first row returns null when no row matches, where
        // queryForObject would throw instead.
        return list.isEmpty() ? null : list.get(0);
    }
}

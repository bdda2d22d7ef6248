/*
 * Looks up one third_store row by id through the injected JdbcTemplate and maps it onto
 * ThirdStore.
 */
package com.nordatia.base.service.third;

import com.nordatia.base.entity.third.ThirdStore;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/** 第三方门店数据服务。 */
@Service
public class ThirdStoreService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public ThirdStore getThirdStore(Long id) {
        // BeanPropertyRowMapper fills only properties that have a matching column name; the other
        // columns from SELECT * are skipped.
        List<ThirdStore> list = jdbcTemplate.query("SELECT * FROM third_store WHERE id = ?",
                new BeanPropertyRowMapper<>(ThirdStore.class), id);
        return list.isEmpty() ? null : list.get(0);
    }
}

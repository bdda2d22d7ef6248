/*
 * Inserts a demand row, with named parameters bound from the bean's getters.
 */
package com.nordatia.metadata.services.service;

import com.nordatia.metadata.services.entity.ServicesNurseDemand;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Service;

/** 保姆需求数据服务：保存新的需求，生成的id写回需求。 */
@Service
public class ServicesNurseDemandService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public void save(ServicesNurseDemand demand) {
        // Receives the key the driver returns for the column named in the String array passed
        // below.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // id is left out of the column list so that the database assigns it, and passing {"id"}
        // asks the driver to return that column's generated value.
        new NamedParameterJdbcTemplate(jdbcTemplate).update("INSERT INTO services_nurse_demand (status, create_time, "
                + "service_type, rest_type, remark, service_start_time, service_end_time, members, base_month_salary, "
                + "base_day_salary, trial_salary, child_order_id, order_id, user_id) VALUES (:status, :createTime, "
                + ":serviceType, :restType, :remark, :serviceStartTime, :serviceEndTime, :members, :baseMonthSalary, "
                + ":baseDaySalary, :trialSalary, :childOrderId, :orderId, :userId)",
                new BeanPropertySqlParameterSource(demand), keyHolder, new String[] {"id"});
        // getKey() yields a Number, and longValue converts whatever numeric type the driver
        // returns. If no key comes back, getKey() gives null and this line throws after the insert
        // has already run.
        demand.setId(keyHolder.getKey().longValue());
    }
}

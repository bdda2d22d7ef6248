/*
 * Reads and updates rows of order_services through JdbcTemplate. Both reads return null when the
 * id has no row. save rewrites every column of an existing row from the bean, after refreshing its
 * modify time.
 */
package com.nordatia.metadata.order.service;

import com.nordatia.metadata.order.entity.OrderServices;
import java.util.Date;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/** 子订单数据服务。 */
@Service
public class OrderServicesService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public OrderServices getOrderServices(Long id) {
        List<OrderServices> list = jdbcTemplate.query("SELECT * FROM order_services WHERE id = ?",
                new BeanPropertyRowMapper<>(OrderServices.class), id);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Fetches only the status column, a lighter call than getOrderServices when only the code is
     * needed. A null result means either no row or a row whose status is NULL.
     */
    public Integer selectStatus(Long id) {
        List<Integer> list = jdbcTemplate.queryForList("SELECT status FROM order_services WHERE id = ?", Integer.class, id);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Never inserts. With no row for the id, the UPDATE changes nothing and the count it returns
     * is ignored, so no error is raised.
     */
    public void save(OrderServices orderServices) {
        // Set on the bean before binding, so the new time is both stored and visible to the caller
        // afterwards.
        orderServices.setModifyTime(new Date());
        // Overwrites the full row: any property left null on the bean, create time included, is
        // written as NULL. Load the row first and change only the fields that need changing.
        new NamedParameterJdbcTemplate(jdbcTemplate).update("UPDATE order_services SET order_id = :orderId, user_id = :userId, "
                + "services_id = :servicesId, service_name = :serviceName, contact_name = :contactName, "
                + "contact_phone = :contactPhone, city = :city, city_district = :cityDistrict, address = :address, "
                + "area = :area, original_price = :originalPrice, type = :type, status = :status, "
                + "send_status = :sendStatus, sku_props_json = :skuPropsJson, service_time = :serviceTime, "
                + "quantity = :quantity, unit = :unit, demand = :demand, remark = :remark, "
                + "common_param = :commonParam, create_by = :createBy, coop_id = :coopId, store_id = :storeId, "
                + "create_time = :createTime, modify_time = :modifyTime WHERE id = :id",
                new BeanPropertySqlParameterSource(orderServices));
    }
}

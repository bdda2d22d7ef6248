DELETE FROM orders;
DELETE FROM order_services;
DELETE FROM order_log;
DELETE FROM order_pay_log;
DELETE FROM order_comment;
DELETE FROM services_info;
DELETE FROM services_nurse_demand;
DELETE FROM services_nurse_bill;
DELETE FROM services_nurse_bill_detail;
DELETE FROM services_nurse_bill_log;
DELETE FROM remark_record;
DELETE FROM trade_record;
DELETE FROM third_cooperator;
DELETE FROM third_store;
DELETE FROM user_oauth;
INSERT INTO orders (id, order_no, user_id, order_status, source, order_type, loc_phone, modify_time)
VALUES (1, 'NO20261210001', 7, 1, 3, 1, '13800000009', '2026-12-10 10:05:00');
INSERT INTO order_services (id, order_id, user_id, services_id, service_name, contact_name, contact_phone, city,
    city_district, address, area, original_price, type, status, send_status, sku_props_json, service_time, quantity,
    unit, demand, remark, common_param, create_by, coop_id, store_id, create_time)
VALUES (11, 1, 7, 101, '日常保洁', '张三', '13800000001', '北京', '朝阳区', '朝阳路1号', 90, 120.00, 3, 1, 0,
    '[{"面积":"90㎡"}]', '2026-12-12 09:00:00', 2, '小时', '[{"宠物":"无"}]', '请带鞋套', 'p=1', 'web', 5, 6,
    '2026-12-10 10:00:00');
INSERT INTO services_info (id, model_id) VALUES (101, 1);
INSERT INTO trade_record (id, user_id, order_id, trade_type, status, pay_amount, money_amount, cash_amount, in_trade_no, pay_type)
VALUES (1, 7, 1, 0, 0, 100.10, 10.20, 0.30, 'ALI2026121000001', 2);
INSERT INTO order_pay_log (id, user_id, order_id, order_services_id, price, price_name, quantity, total_price,
    discount_amount, discount_name, total_pay_amount)
VALUES (1, 7, 1, 11, 60.00, '特惠价', 2, 120.00, 9.40, '新人券', 110.60);
INSERT INTO third_cooperator (id, name) VALUES (5, '合作商甲');
INSERT INTO third_store (id, name) VALUES (6, '门店乙');
INSERT INTO user_oauth (id, user_id, type, open_id) VALUES (1, 7, 'WEIXIN', 'wx-open-7');
INSERT INTO services_nurse_bill (id) VALUES (31);
INSERT INTO services_nurse_bill_detail (id, bill_id, nurse_bill_id) VALUES (1, 3101, 31), (2, 3102, 31), (3, 3201, 32);

CREATE TABLE IF NOT EXISTS orders (
    id BIGINT PRIMARY KEY,
    order_no VARCHAR(64),
    user_id BIGINT,
    order_status INT,
    source INT,
    order_type INT,
    loc_phone VARCHAR(32),
    modify_time DATETIME
);

CREATE TABLE IF NOT EXISTS order_services (
    id BIGINT PRIMARY KEY,
    order_id BIGINT,
    user_id BIGINT,
    services_id BIGINT,
    service_name VARCHAR(128),
    contact_name VARCHAR(64),
    contact_phone VARCHAR(32),
    city VARCHAR(64),
    city_district VARCHAR(64),
    address VARCHAR(255),
    area INT,
    original_price DECIMAL(12, 2),
    type INT,
    status INT,
    send_status INT,
    sku_props_json VARCHAR(2000),
    service_time DATETIME,
    quantity INT,
    unit VARCHAR(32),
    demand VARCHAR(2000),
    remark VARCHAR(255),
    common_param VARCHAR(255),
    create_by VARCHAR(64),
    coop_id BIGINT,
    store_id BIGINT,
    create_time DATETIME,
    modify_time DATETIME
);

CREATE TABLE IF NOT EXISTS order_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_id BIGINT,
    order_services_id BIGINT,
    content VARCHAR(1000),
    operator VARCHAR(64),
    remark VARCHAR(255),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS order_pay_log (
    id BIGINT PRIMARY KEY,
    user_id BIGINT,
    order_id BIGINT,
    order_services_id BIGINT,
    price DECIMAL(12, 2),
    price_name VARCHAR(128),
    quantity INT,
    total_price DECIMAL(12, 2),
    discount_amount DECIMAL(12, 2),
    discount_name VARCHAR(128),
    total_pay_amount DECIMAL(12, 2)
);

CREATE TABLE IF NOT EXISTS order_comment (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    service_id BIGINT,
    with_name VARCHAR(64),
    child_order_id BIGINT,
    comment VARCHAR(1000),
    detail VARCHAR(2000),
    logo VARCHAR(255),
    model_id BIGINT,
    score INT,
    service_name VARCHAR(128),
    time DATETIME,
    user_id BIGINT,
    send_status INT
);

CREATE TABLE IF NOT EXISTS services_info (
    id BIGINT PRIMARY KEY,
    model_id BIGINT
);

CREATE TABLE IF NOT EXISTS services_nurse_demand (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    status INT,
    create_time DATETIME,
    service_type INT,
    rest_type INT,
    remark VARCHAR(255),
    service_start_time DATETIME,
    service_end_time DATETIME,
    members INT,
    base_month_salary DECIMAL(12, 2),
    base_day_salary DECIMAL(12, 2),
    trial_salary DECIMAL(12, 2),
    child_order_id BIGINT,
    order_id BIGINT,
    user_id BIGINT
);

CREATE TABLE IF NOT EXISTS services_nurse_bill (
    id BIGINT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS services_nurse_bill_detail (
    id BIGINT PRIMARY KEY,
    bill_id BIGINT,
    nurse_bill_id BIGINT
);

CREATE TABLE IF NOT EXISTS services_nurse_bill_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    nurse_bill_id BIGINT,
    content VARCHAR(1000),
    operator VARCHAR(64),
    remark VARCHAR(255),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS remark_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_services_id BIGINT,
    remark VARCHAR(2000),
    operator_id VARCHAR(64),
    operator_name VARCHAR(64),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS trade_record (
    id BIGINT PRIMARY KEY,
    user_id BIGINT,
    order_id BIGINT,
    trade_type INT,
    status INT,
    pay_amount DECIMAL(12, 2),
    money_amount DECIMAL(12, 2),
    cash_amount DECIMAL(12, 2),
    in_trade_no VARCHAR(64),
    pay_type INT
);

CREATE TABLE IF NOT EXISTS third_cooperator (
    id BIGINT PRIMARY KEY,
    name VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS third_store (
    id BIGINT PRIMARY KEY,
    name VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS user_oauth (
    id BIGINT PRIMARY KEY,
    user_id BIGINT,
    type VARCHAR(16),
    open_id VARCHAR(64)
);

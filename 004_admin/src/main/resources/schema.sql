-- Tables of the admin service; run by Spring's SQL init at every start.

CREATE TABLE IF NOT EXISTS operation_log (
    id            BIGINT PRIMARY KEY,
    operation     VARCHAR(255),
    method        VARCHAR(255),
    params        TEXT,
    operator_id   VARCHAR(64),
    operator_name VARCHAR(255),
    log_ip        VARCHAR(64),
    response_time INTEGER,
    status        VARCHAR(16),
    error_msg     TEXT,
    create_time   TIMESTAMP
);

CREATE TABLE IF NOT EXISTS service_log (
    id            BIGINT PRIMARY KEY,
    service       VARCHAR(255),
    module_id     VARCHAR(64),
    class_name    VARCHAR(255),
    method        VARCHAR(255),
    log_ip        VARCHAR(64),
    response_time INTEGER,
    status        VARCHAR(16),
    error_msg     TEXT,
    create_time   TIMESTAMP
);

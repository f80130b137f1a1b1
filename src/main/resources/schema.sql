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

-- sign-in: users, tenants, members, messages

CREATE TABLE IF NOT EXISTS admin_user (
    id              BIGINT PRIMARY KEY,
    user_name       VARCHAR(64),
    password        VARCHAR(128),
    phone           VARCHAR(32),
    na_code         VARCHAR(8),
    real_name       VARCHAR(64),
    mail_box        VARCHAR(128),
    idm_account     VARCHAR(64),
    user_type       BIGINT,
    is_enabled      INTEGER NOT NULL DEFAULT 0,
    org_id          BIGINT,
    last_login_time TIMESTAMP,
    tenant_id       BIGINT,
    is_deleted      INTEGER NOT NULL DEFAULT 0,
    create_user     VARCHAR(64),
    create_time     TIMESTAMP,
    update_user     VARCHAR(64),
    update_time     TIMESTAMP
);
CREATE UNIQUE INDEX IF NOT EXISTS admin_user_phone ON admin_user (na_code, phone) WHERE is_deleted = 0;

CREATE TABLE IF NOT EXISTS admin_tenant (
    id              BIGINT PRIMARY KEY,
    name            VARCHAR(64) NOT NULL,
    code            VARCHAR(64),
    url             VARCHAR(255),
    logo_url        VARCHAR(512),
    cover_url       VARCHAR(512),
    tel_phone       VARCHAR(32),
    email           VARCHAR(128),
    description     VARCHAR(512),
    member_capacity BIGINT,
    is_enabled      INTEGER NOT NULL DEFAULT 0,
    user_id         BIGINT NOT NULL DEFAULT -1,
    admin_member_id BIGINT DEFAULT -1,
    tenant_id       BIGINT,
    is_deleted      INTEGER NOT NULL DEFAULT 0,
    create_user     VARCHAR(64),
    create_time     TIMESTAMP,
    update_user     VARCHAR(64),
    update_time     TIMESTAMP
);

CREATE TABLE IF NOT EXISTS admin_member (
    id          BIGINT PRIMARY KEY,
    user_id     BIGINT NOT NULL,
    tenant_id   BIGINT NOT NULL,
    code        VARCHAR(64),
    real_name   VARCHAR(64),
    email       VARCHAR(128),
    phone       VARCHAR(32),
    na_code     VARCHAR(8),
    org_id      BIGINT,
    is_enabled  INTEGER NOT NULL DEFAULT 0,
    is_confirm  INTEGER NOT NULL DEFAULT 0,
    is_master   INTEGER NOT NULL DEFAULT 0,
    version     BIGINT DEFAULT 1,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);
CREATE INDEX IF NOT EXISTS admin_member_user ON admin_member (user_id);

CREATE TABLE IF NOT EXISTS admin_member_role_rel (
    id        BIGINT PRIMARY KEY,
    member_id BIGINT NOT NULL,
    role_id   BIGINT NOT NULL,
    tenant_id BIGINT
);

CREATE TABLE IF NOT EXISTS admin_message (
    id              BIGINT PRIMARY KEY,
    type            INTEGER,
    source_tbl_name VARCHAR(64),
    source_id       BIGINT,
    message         VARCHAR(512),
    msg_status      INTEGER NOT NULL DEFAULT 0,
    read_status     INTEGER NOT NULL DEFAULT 0,
    recipient_id    BIGINT NOT NULL,
    tenant_id       BIGINT,
    is_deleted      INTEGER NOT NULL DEFAULT 0,
    create_user     VARCHAR(64),
    create_time     TIMESTAMP,
    update_user     VARCHAR(64),
    update_time     TIMESTAMP
);

CREATE TABLE IF NOT EXISTS admin_idm_user (
    id      BIGINT PRIMARY KEY,
    user_id VARCHAR(64) UNIQUE,
    name    VARCHAR(64),
    mail    VARCHAR(128),
    mobile  VARCHAR(32)
);

-- permissions and resources a member reaches at sign-in (their areas fill them)

CREATE TABLE IF NOT EXISTS dict (
    id          BIGINT PRIMARY KEY,
    parent_id   BIGINT,
    value       VARCHAR(128),
    label       VARCHAR(128),
    dict_type   VARCHAR(128),
    order_no    INTEGER,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS app_info (
    id                      BIGSERIAL PRIMARY KEY,
    name                    VARCHAR(64),
    logo                    VARCHAR(512),
    url                     VARCHAR(255),
    app_type                INTEGER,
    tenant_usable           INTEGER,
    app_status              BIGINT,
    is_enabled              INTEGER DEFAULT 0,
    release_time            TIMESTAMP,
    dict_business_domain_id BIGINT,
    remark                  VARCHAR(512),
    tenant_id               BIGINT,
    is_deleted              INTEGER NOT NULL DEFAULT 0,
    create_user             VARCHAR(64),
    create_time             TIMESTAMP,
    update_user             VARCHAR(64),
    update_time             TIMESTAMP
);

CREATE TABLE IF NOT EXISTS service_info (
    id            BIGSERIAL PRIMARY KEY,
    uid           VARCHAR(64),
    name          VARCHAR(64),
    chn_name      VARCHAR(64),
    url           VARCHAR(255),
    logo          VARCHAR(512),
    ver           VARCHAR(32),
    developer     VARCHAR(64),
    contact       VARCHAR(128),
    introduction  TEXT,
    update_record TEXT,
    srv_status    INTEGER DEFAULT 0,
    release_time  TIMESTAMP,
    tenant_id     BIGINT,
    is_deleted    INTEGER NOT NULL DEFAULT 0,
    create_user   VARCHAR(64),
    create_time   TIMESTAMP,
    update_user   VARCHAR(64),
    update_time   TIMESTAMP
);

CREATE TABLE IF NOT EXISTS service_resource (
    id          BIGSERIAL PRIMARY KEY,
    srv_id      BIGINT,
    parent_id   BIGINT DEFAULT 0,
    uid         VARCHAR(64),
    name        VARCHAR(64),
    auth_code   VARCHAR(128),
    path        VARCHAR(255),
    component   VARCHAR(255),
    icon        VARCHAR(64),
    menu_type   INTEGER,
    order_no    INTEGER DEFAULT 0,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS perm_info (
    id          BIGSERIAL PRIMARY KEY,
    app_id      BIGINT,
    name        VARCHAR(64),
    remark      VARCHAR(512),
    is_enabled  INTEGER DEFAULT 0,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS perm_resource_rel (
    id              BIGSERIAL PRIMARY KEY,
    per_id          BIGINT,
    app_id          BIGINT,
    srv_id          BIGINT,
    res_id          BIGINT,
    tenant_id       BIGINT,
    selected_status INTEGER
);

CREATE TABLE IF NOT EXISTS admin_role_perm_rel (
    id        BIGINT PRIMARY KEY,
    role_id   BIGINT NOT NULL,
    per_id    BIGINT NOT NULL,
    tenant_id BIGINT
);

CREATE SEQUENCE IF NOT EXISTS fun_package_id_seq;
CREATE TABLE IF NOT EXISTS fun_package (
    id          BIGINT PRIMARY KEY DEFAULT nextval('fun_package_id_seq'),
    name        VARCHAR(64) NOT NULL,
    description VARCHAR(512),
    ver         VARCHAR(32),
    his_ver     BIGINT NOT NULL DEFAULT 1,
    parent_id   BIGINT,
    is_enabled  INTEGER NOT NULL DEFAULT 0,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS fun_package_perm_rel (
    id        BIGINT PRIMARY KEY,
    pkg_id    BIGINT NOT NULL,
    per_id    BIGINT NOT NULL,
    tenant_id BIGINT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS fun_package_app (
    id         BIGINT PRIMARY KEY,
    package_id BIGINT NOT NULL,
    app_id     BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS tenant_package_rel (
    id        BIGINT PRIMARY KEY,
    tenant_id BIGINT NOT NULL,
    pkg_id    BIGINT NOT NULL
);

-- organisations (/org, /api/org) and roles (/role)

CREATE TABLE IF NOT EXISTS org (
    id          BIGINT PRIMARY KEY,
    parent_id   BIGINT,
    code        VARCHAR(64),
    name        VARCHAR(50),
    org_type    VARCHAR(32),
    area_code   VARCHAR(6),
    order_no    INTEGER DEFAULT 0,
    description VARCHAR(500),
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS admin_org (
    id          BIGINT PRIMARY KEY,
    parent_id   BIGINT DEFAULT 0,
    name        VARCHAR(50),
    code        VARCHAR(6),
    level       INTEGER,
    order_no    INTEGER,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    description VARCHAR(500),
    tenant_id   BIGINT,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS role (
    id          BIGINT PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(64),
    description VARCHAR(500),
    is_enabled  INTEGER DEFAULT 0,
    version     BIGINT,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS role_menu (
    id              BIGINT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
    role_id         BIGINT,
    menu_id         BIGINT,
    selected_status VARCHAR(1)
);

CREATE SEQUENCE IF NOT EXISTS user_role_id_seq;
CREATE TABLE IF NOT EXISTS user_role (
    id      BIGINT PRIMARY KEY DEFAULT nextval('user_role_id_seq'),
    user_id BIGINT,
    role_id BIGINT
);

-- users of the web core (User, user area); /org counts them per org
CREATE TABLE IF NOT EXISTS sys_user (
    id          BIGINT PRIMARY KEY,
    username    VARCHAR(100) UNIQUE,
    password    VARCHAR(100),
    real_name   VARCHAR(64),
    org_id      BIGINT,
    enabled     BOOLEAN DEFAULT TRUE,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

-- menus, menu icons and areas

CREATE TABLE IF NOT EXISTS menu (
    id         BIGINT PRIMARY KEY,
    parent_id  BIGINT NOT NULL DEFAULT 0,
    name       VARCHAR(100),
    code       VARCHAR(32),
    menu_type  INTEGER,
    order_no   INTEGER DEFAULT 0,
    is_deleted INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS menu_icon (
    id   BIGINT PRIMARY KEY,
    name VARCHAR(100),
    icon VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS area (
    area_id      BIGINT PRIMARY KEY,
    area_code    VARCHAR(12),
    parent_code  VARCHAR(12),
    name         VARCHAR(100),
    status       INTEGER DEFAULT 1,
    order_num    INTEGER,
    layer        INTEGER,
    remark       VARCHAR(500),
    gmt_create   TIMESTAMP,
    gmt_modified TIMESTAMP
);

-- tenants' function-package assignment log

CREATE TABLE IF NOT EXISTS tenant_package_log (
    id               BIGINT PRIMARY KEY,
    tenant_id        BIGINT NOT NULL,
    pkg_id           BIGINT NOT NULL,
    create_user      VARCHAR(64),
    creat_user_phone VARCHAR(32),
    create_time      TIMESTAMP
);

-- applications, service registry, data models and their assignment to function packages

CREATE TABLE IF NOT EXISTS app_service_rel (
    id        BIGSERIAL PRIMARY KEY,
    app_id    BIGINT,
    srv_id    BIGINT,
    tenant_id BIGINT
);

CREATE TABLE IF NOT EXISTS service_config (
    id          BIGSERIAL PRIMARY KEY,
    srv_id      BIGINT,
    parent_id   BIGINT,
    uid         VARCHAR(64),
    cfg_type    VARCHAR(64),
    label       VARCHAR(128),
    value       VARCHAR(128),
    sort_no     INTEGER,
    description VARCHAR(512),
    version     BIGINT,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS service_info_config_rel (
    id        BIGSERIAL PRIMARY KEY,
    srv_id    BIGINT,
    cfg_id    BIGINT,
    tenant_id BIGINT
);

CREATE TABLE IF NOT EXISTS service_model (
    id          BIGSERIAL PRIMARY KEY,
    srv_id      BIGINT,
    uid         VARCHAR(64),
    model_name  VARCHAR(128),
    model_note  VARCHAR(128),
    data_scope  VARCHAR(32),
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS service_model_meta_date (
    id           BIGSERIAL PRIMARY KEY,
    srv_model_id BIGINT,
    uid          VARCHAR(64),
    row_type     VARCHAR(16),
    field_name   VARCHAR(128),
    field_note   VARCHAR(128),
    data_type    VARCHAR(32),
    required     BIGINT,
    tenant_id    BIGINT,
    is_deleted   INTEGER NOT NULL DEFAULT 0,
    create_user  VARCHAR(64),
    create_time  TIMESTAMP,
    update_user  VARCHAR(64),
    update_time  TIMESTAMP
);

CREATE TABLE IF NOT EXISTS service_model_data_group (
    id           BIGSERIAL PRIMARY KEY,
    srv_model_id BIGINT,
    parent_id    BIGINT DEFAULT 0,
    uid          VARCHAR(64),
    code         VARCHAR(64),
    name         VARCHAR(128),
    tenant_id    BIGINT,
    is_deleted   INTEGER NOT NULL DEFAULT 0,
    create_user  VARCHAR(64),
    create_time  TIMESTAMP,
    update_user  VARCHAR(64),
    update_time  TIMESTAMP
);

CREATE TABLE IF NOT EXISTS service_model_enum (
    id          BIGSERIAL PRIMARY KEY,
    srv_id      BIGINT,
    uid         VARCHAR(64),
    field_name  VARCHAR(128),
    field_note  VARCHAR(128),
    enum_key    VARCHAR(128),
    enum_value  VARCHAR(128),
    remark      VARCHAR(512),
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS fun_package_app_model (
    id         BIGSERIAL PRIMARY KEY,
    package_id BIGINT,
    app_id     BIGINT,
    model_id   BIGINT,
    UNIQUE (package_id, app_id, model_id)
);

CREATE TABLE IF NOT EXISTS fun_datamodel_row (
    id               BIGSERIAL PRIMARY KEY,
    pam_id           BIGINT,
    model_meta_id    BIGINT,
    dict_operator_id BIGINT,
    cond_value       VARCHAR(512),
    tenant_id        BIGINT,
    is_deleted       INTEGER NOT NULL DEFAULT 0,
    create_user      VARCHAR(64),
    create_time      TIMESTAMP,
    update_user      VARCHAR(64),
    update_time      TIMESTAMP
);

CREATE TABLE IF NOT EXISTS fun_datamodel_col (
    id            BIGSERIAL PRIMARY KEY,
    pam_id        BIGINT,
    model_meta_id BIGINT,
    dese_type     INTEGER,
    start_include INTEGER,
    end_exclude   INTEGER,
    replaced_char VARCHAR(16),
    tenant_id     BIGINT,
    is_deleted    INTEGER NOT NULL DEFAULT 0,
    create_user   VARCHAR(64),
    create_time   TIMESTAMP,
    update_user   VARCHAR(64),
    update_time   TIMESTAMP
);

-- the resources of an application: those of the services it is linked to
CREATE OR REPLACE VIEW app_resource AS
SELECT sr.id, r.app_id, sr.srv_id, sr.parent_id, sr.uid, sr.name, sr.auth_code, sr.path, sr.component, sr.icon,
       sr.menu_type, sr.order_no, sr.tenant_id, sr.is_deleted
FROM service_resource sr
JOIN app_service_rel r ON r.srv_id = sr.srv_id;

-- data permissions of an organisation or data group: row rules and column masking

CREATE TABLE IF NOT EXISTS app_dp_row (
    id               BIGSERIAL PRIMARY KEY,
    app_id           BIGINT,
    srv_id           BIGINT,
    srv_model_id     BIGINT,
    dp_type          BIGINT,
    org_id           BIGINT,
    group_id         BIGINT,
    model_meta_id    BIGINT,
    dict_operator_id BIGINT,
    cond_value       VARCHAR(512),
    tenant_id        BIGINT,
    is_deleted       INTEGER NOT NULL DEFAULT 0,
    create_user      VARCHAR(64),
    create_time      TIMESTAMP,
    update_user      VARCHAR(64),
    update_time      TIMESTAMP
);

CREATE TABLE IF NOT EXISTS app_dp_col (
    id            BIGSERIAL PRIMARY KEY,
    app_id        BIGINT,
    srv_id        BIGINT,
    srv_model_id  BIGINT,
    dp_type       BIGINT,
    org_id        BIGINT,
    group_id      BIGINT,
    model_meta_id BIGINT,
    dese_type     INTEGER,
    start_include INTEGER,
    end_exclude   INTEGER,
    replaced_char VARCHAR(16),
    tenant_id     BIGINT,
    is_deleted    INTEGER NOT NULL DEFAULT 0,
    create_user   VARCHAR(64),
    create_time   TIMESTAMP,
    update_user   VARCHAR(64),
    update_time   TIMESTAMP
);

-- users and accounts (/user, /account, /user-management): extension rows and tenant names of system users

CREATE TABLE IF NOT EXISTS user_info (
    id          BIGINT PRIMARY KEY,
    user_id     BIGINT UNIQUE,
    sex         VARCHAR(8),
    fullname    VARCHAR(64),
    phone       VARCHAR(32),
    mailbox     VARCHAR(128),
    head_img    VARCHAR(512),
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS tenant_info (
    id          BIGINT PRIMARY KEY,
    tenant_name VARCHAR(100),
    user_id     BIGINT,
    tenant_id   BIGINT,
    is_deleted  INTEGER NOT NULL DEFAULT 0,
    create_user VARCHAR(64),
    create_time TIMESTAMP,
    update_user VARCHAR(64),
    update_time TIMESTAMP
);

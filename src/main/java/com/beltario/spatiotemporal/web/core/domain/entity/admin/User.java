/*
 * Database user that is also the Spring Security principal; the Lombok getters satisfy
 * UserDetails, and three account checks are fixed to true.
 */
package com.beltario.spatiotemporal.web.core.domain.entity.admin;

import com.baomidou.mybatisplus.annotation.TableName;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * 系统用户（表 sys_user），也是登录后缓存在 Redis 中的当前用户。
 * transient 字段不入库；AuthorityUtils 关闭了 fastjson 的 SkipTransientField，它们仍会写入缓存。
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@TableName("sys_user")
public class User extends CommonEntity implements UserDetails {

    private String username;

    private String password;

    private String realName;

    private Long orgId;

    /**
     * Defaults to true, so a new user is enabled unless set otherwise; its Lombok isEnabled getter
     * implements UserDetails.isEnabled.
     */
    private boolean enabled = true;

    private transient Long memberId;

    private transient String uri;

    private transient List<String> roles;

    private transient List<String> permissions;

    /**
     * The Lombok getter for this list implements UserDetails.getAuthorities and returns whatever
     * was loaded, which may be null.
     */
    private transient List<Authority> authorities;

    /**
     * Expiry, locking and credential age are not tracked here, so only enabled can make Spring
     * Security reject the account.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }
}

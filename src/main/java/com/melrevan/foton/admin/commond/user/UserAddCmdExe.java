/*
 * Creates a user inside one transaction. It validates the username and rejects a name already in
 * use or an orgId of 0. It then inserts the user, inserts a tenant record named after the user,
 * and links any role ids given. Validation failures and duplicate names come back as a ReturnVO
 * with an error code. A short role batch throws BaseBusinessException instead; execute declares no
 * checked exceptions, so that exception is unchecked and Spring rolls the transaction back.
 */
package com.melrevan.foton.admin.commond.user;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.gateway.TenantInfoGateway;
import com.melrevan.foton.admin.domain.gateway.UserGateway;
import com.melrevan.foton.admin.domain.gateway.UserRoleGateway;
import com.melrevan.foton.admin.domain.system.TenantInfo;
import com.melrevan.foton.admin.domain.system.UserRole;
import com.melrevan.foton.admin.gatewayimpl.rmdb.UserDao;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @see UserAddCmdExe
 * <P>
 * 创建用户  0.用户名不可重复  1.重复用户名则返回 提示信息
 * </>
 */
@Service
public class UserAddCmdExe extends ServiceImpl<UserDao, User> {
    private static final Logger log = LoggerFactory.getLogger(UserAddCmdExe.class);
    @Resource
    private UserGateway userGateway;
    @Resource
    private TenantInfoGateway tenantInfoGateway;
    @Resource
    private UserRoleGateway userRoleGateway;

    /**
    * 新增用  0.用户名不可重复  1.重复用户名则返回 提示信息
     *
     * @param user
     */
    @Transactional
    public ReturnVO<Boolean> execute(User user) {
        // A null user or a blank username returns ERROR_USER_NULL before any other check or
        // database access.
        if (user == null || StringUtils.isBlank(user.getUsername())) {
            return new ReturnVO(ReturnEnum.ERROR_USER_NULL);
        }
        try {
            //入参合法性校验
            userVerification(user);
        } catch (BaseBusinessException e) {
            e.printStackTrace();
            // A failed name check is turned into a ReturnVO carrying the exception's code and
            // message, so an invalid name never reaches the count query.
            return new ReturnVO(e.getCode(), e.getMessage());
        }


        QueryWrapper<User> qw = new QueryWrapper<>();
        qw.eq("username", user.getUsername());
        // Counts rows whose username column equals the new name; any count above zero means the
        // name is taken.
        long oldUser = userGateway.selectUserCount(qw);
        if (oldUser > 0) {
            // 0.用户名不可重复  1.重复用户名则返回 提示信息
            return new ReturnVO<Boolean>(ReturnEnum.ERROR_POST_PARAM.getCode(), "操作失败，此用户名已存在");
        }
        // Only an orgId of exactly 0 is refused; a null orgId passes through to the insert.
        if (user.getOrgId() != null && user.getOrgId() == 0L) {
            return new ReturnVO<Boolean>(ReturnEnum.ERROR_POST_PARAM.getCode(), "操作失败，机构信息不能为空！");
        }
        user.setPassword(user.getPassword());
        int insertFlag = userGateway.insert(user);
        // The tenant row takes the user id read from the user after the insert, and uses the
        // username as the tenant name.
        insertTenant(user.getId(),user.getUsername());

        if (insertFlag < 1) {
            return new ReturnVO<Boolean>("400", "无法写入数据库，新增用户信息失败。");
        }
        List<UserRole> userRoleList = new ArrayList<>();
        // Each role string is parsed with Long.valueOf into one UserRole for this user. For
        // example, roles ["2","5"] give two rows, and a batch count below 2 throws.
        if (user.getRoles() != null && user.getRoles().size() > 0) {
            for (String role : user.getRoles()) {
                UserRole userRole = new UserRole();
                userRole.setUserId(user.getId());
                userRole.setRoleId(Long.valueOf(role));
                userRoleList.add(userRole);
            }
            int insertBatchFlag = userRoleGateway.insertBatchUserRole(userRoleList);
            if (insertBatchFlag < userRoleList.size()) {
                throw new BaseBusinessException("400", "无法写入数据库，新增用户信息失败。");
            }
        }
        if (insertFlag > 0) {
            return new ReturnVO<Boolean>(ReturnEnum.SUCCESS.getCode(), "新增成功");
        }
        return new ReturnVO<Boolean>(ReturnEnum.FAILED.getCode(), "新增失败");

    }

    /**
     * Builds a TenantInfo holding only the user id and, as tenant name, the username, then inserts
     * it through the tenant gateway.
     */
    public void insertTenant(Long userId,String userName) {
        TenantInfo tenantInfo = new TenantInfo();
        tenantInfo.setTenantName(userName);
        tenantInfo.setUserId(userId);
        tenantInfoGateway.insert(tenantInfo);
    }

    /**
    * 验证信息
     *
     * @param user
     */
    private Boolean userVerification(User user) {
        //只能包含中文、英文字母大小写、阿拉伯数字，中横线、下横线 且长度不能超过100个字符
        String regex1 = "^[-a-z0-9A-Z_\u4e00-\u9fa5]+$";
        // Pattern.matches requires the whole username to consist of ASCII letters, digits,
        // hyphens, underscores or characters in U+4E00 to U+9FA5. For example, "张三_01" passes and
        // "a b" fails on the space.
        boolean matches = Pattern.matches(regex1, user.getUsername());
        // Names longer than 100 characters also fail; the method returns true only when both
        // checks pass and otherwise throws.
        if (!matches || user.getUsername().length() > 100) {
            throw new BaseBusinessException("400", "用户只能包含中文、英文字母大小写、阿拉伯数字，中横线、下横线且长度不能超过100个字符!");
        }

        return true;
    }


}

/*
 * Creates a new tenant together with its package links, a package audit log, a master admin member
 * and an invitation message, all in one transaction. execute checks the caller's tenant id and the
 * command, loads the AdminUser named by adminMemberId and copies the command into a Tenant. Only
 * when the command has no id does it reject duplicate names and urls, fill audit and default
 * fields, and insert the tenant. With a non-null insert id it links the packages (which also
 * writes the log), adds the admin member and stores the message. An exception from any step rolls
 * all of these rows back, because of rollbackFor = Exception.class.
 */
package com.melrevan.foton.admin.commond.tenant;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.gateway.TenantPackageRelGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.TenantPackageLog;
import com.melrevan.foton.admin.domain.system.TenantPackageRel;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Resource;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description:新增租户信息
 */
@Service
public class TenantAddTenantCmdExe {

    private final static Logger log = LoggerFactory.getLogger(TenantAddTenantCmdExe.class);



    @Autowired
    private TenantGateway tenantGateway;


    @Resource
    private TenantPackageRelGateway tenantPackageRelGateway;

    @Resource
    private AdminUserGateway adminUserGateway;

    /**
     * File-server base address from configuration; in this class it is only written to the log and
     * never joined to the cover path.
     */
    @Value("${uploadservice.fileserver}")
    private String fileImage;

    @Resource
    private CommonService commonService;

    @Resource
    private AdminMemberGateway adminMemberGateway;
    /**
     * @Description: 新增租户
     **/

    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(TenantCmd tenantCmd) {
        // The caller's tenant id acts as a gate here, and is stored later as the new tenant's
        // tenantId.
        User currentUser = commonService.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        if (null == tenantId) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(), CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        if (Objects.isNull(tenantCmd)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        //找到AdminMemberId
        AdminUser adminUser = adminUserGateway.selectUserInfo(Wrappers.<AdminUser>lambdaQuery().eq(BaseEntity::getId, tenantCmd.getAdminMemberId()));
        Tenant tenant = new Tenant();
        // Spring BeanUtils copies the same-named properties (name, url, adminMemberId and so on)
        // from the command; the setters below then overwrite the audit and default fields.
        BeanUtils.copyProperties(tenantCmd, tenant);
        QueryWrapper<Tenant> tenantQueryWrapperName = new QueryWrapper<>();
        tenantQueryWrapperName.eq("name", tenant.getName());
        QueryWrapper<Tenant> tenantQueryWrapperUrl = new QueryWrapper<>();
        tenantQueryWrapperUrl.eq("url",tenant.getUrl());
        // Only creation is handled: a command carrying an id skips the whole block and gets FAILED
        // with nothing written.
        if (tenantCmd.getId() == null) {
            // Name and url must each be unused by every existing tenant; any count above ZERO
            // aborts with its own error code.
            if (tenantGateway.selectCount(tenantQueryWrapperName) > Constant.ZERO) {
                throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT.getCode(), CommonEnum.PERMSSION_NAME_TENANT.getMessage());
            }
            if (tenantGateway.selectCount(tenantQueryWrapperUrl) > Constant.ZERO){
                throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_URL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_URL.getMessage());
            }
            log.info("file-image-path={}", fileImage);
            // The single coverUrl from the command is stored as both the cover and the logo path.
            String path = tenantCmd.getCoverUrl();
            // 向数据库插入租户信息
            tenant.setCreateUser(currentUser.getUsername());
            tenant.setCreateTime(new Date());
            tenant.setUpdateTime(new Date());
            tenant.setUpdateUser(currentUser.getUsername());
            tenant.setUrl(tenantCmd.getUrl());
            tenant.setTenantId(tenantId);
            tenant.setCoverUrl(path);
            tenant.setLogoUrl(path);
            tenant.setIsEnabled(Constant.IS_ENABLED);
            tenant.setUserId(Constant.NOT_USER_ID);

            // 将租户信息存入数据库
            Long insertTenantId = tenantGateway.insertTenant(tenant);
            // tenantId要传参
            if (!Objects.isNull(insertTenantId)) {
                // An empty package list throws inside this call, and the exception rolls back the
                // tenant just inserted.
                doTenantPackageRel(insertTenantId, tenantCmd.getPackageId());
                //向系统消息表中存入一条数据
                Long adminMemberId = tenant.getAdminMemberId();
                // The member's tenant id is read from tenant.getId(), not from insertTenantId, so
                // it relies on the insert filling in the entity's id.
                AdminMember adminMember = doAdminMember(tenant, adminUser);
                String msg = String.format("系统管理员邀请您成为%s的企业管理员", tenant.getName());
                // The message is addressed to the adminMemberId copied from the command. Its
                // source id is the new AdminMember's id, set when adminMemberGateway.insert fills
                // it in.
                doMessageInfo(insertTenantId, adminMemberId, msg, adminMember.getId());
                return new ReturnVO<>(ReturnEnum.SUCCESS);
            }
        }
        return new ReturnVO<>(ReturnEnum.FAILED);
    }

    /**
     * @Description:关联租户功能包的关系
     **/
    private void doTenantPackageRel(Long tenantId, List<Long> packageId) {
        // ObjUtil.isEmpty is true for both a null and an empty list, so either one is rejected.
        if (ObjUtil.isEmpty(packageId)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(), CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // One relation row is written per list entry; a repeated package id produces repeated
        // rows.
        for (Long l : packageId) {
            TenantPackageRel rel = new TenantPackageRel();
            rel.setTenantId(tenantId);
            rel.setPkgId(l);
            tenantPackageRelGateway.insertTenantPackageRel(rel);
        }
        //记录功能包操作日志
        doTenantPackageLog(tenantId, packageId);
    }

    /**
     * Builds the tenant's master member from the chosen AdminUser: enabled and confirmed, in the
     * MENTEN_ORG_ID org, and linked back through userId.
     */
    private AdminMember doAdminMember(Tenant tenant, AdminUser adminUser) {
        AdminMember adminMember = new AdminMember();
        adminMember.setTenantId(tenant.getId());
        // The code is built from the real name, or from the user name when the real name is null.
        // If both are null, toCharArray throws and the whole creation rolls back.
        String code = doGenerateRoleCode(adminUser.getRealName() == null ? adminUser.getUserName() : adminUser.getRealName());
        adminMember.setCode(code);
        // A null real name or mailbox is stored as an empty string, while phone and naCode are
        // copied as they are.
        adminMember.setRealName(adminUser.getRealName() == null ? "" : adminUser.getRealName());
        adminMember.setEmail(adminUser.getMailBox() == null ? "" : adminUser.getMailBox());
        adminMember.setIsEnabled(Constant.IS_ENABLE);
        adminMember.setIsConfirm(Constant.IS_ENABLE);
        adminMember.setPhone(adminUser.getPhone());
        adminMember.setOrgId(Constant.MENTEN_ORG_ID);
        adminMember.setNaCode(adminUser.getNaCode());
        adminMember.setIsMaster(Constant.TENANT_IS_MASTER);
        adminMember.setUserId(adminUser.getId());
        adminMemberGateway.insert(adminMember);
        return adminMember;
    }

    /**
     * Stores an unread system message in the new tenant, with both status fields at ZERO,
     * addressed to memberId and created by the current user.
     */
    private void doMessageInfo(Long insertTenantId, Long memberId, String msgInfo, Long id) {
        User user = commonService.getCurrentUser();
        AdminMessage msg = new AdminMessage();
        msg.setType(Constant.TENANT_SYSTEM_TYPE);
        msg.setSourceTblName("admin_tenant");
        msg.setSourceId(id);
        msg.setMessage(msgInfo);
        msg.setMsgStatus(Constant.ZERO);
        msg.setReadStatus(Constant.ZERO);
        msg.setTenantId(insertTenantId);
        msg.setCreateUser(user.getUsername());
        msg.setCreateTime(new Date());
        msg.setRecipientId(memberId);
        adminUserGateway.insertMessage(msg);
    }


    /**
     * @Description:记录功能包操作日志
     * @Params: 租户ID与功能包ID
     **/
    private void doTenantPackageLog(Long tenantId, List<Long> packageId) {
        //创建用户的电话号
        User user = commonService.getCurrentUser();
        // The audit rows record the operator by looking up the AdminUser of the current user's id,
        // to get a phone and a real name.
        Long id = user.getId();
        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>().eq(BaseEntity::getId, id));
        // If no AdminUser matches the current user, getPhone throws and the transaction rolls
        // back.
        String phone = adminUser.getPhone();
        // One timestamp is shared by every log row of this batch.
        Date date = new Date();
        for (Long l : packageId) {
            TenantPackageLog rel = new TenantPackageLog();
            rel.setTenantId(tenantId);
            rel.setCreatUserPhone(phone);
            rel.setPkgId(l);
            // 如果用户名字为空，就设置为游客-phone
            rel.setCreateUser(StringUtils.isBlank(adminUser.getRealName()) ? "游客-" + phone : adminUser.getRealName());
            rel.setCreateTime(date);
            tenantPackageRelGateway.insertTenantPackagelog(rel);
        }
    }

    /**
     * 生成随机code
     */
    private String doGenerateRoleCode(String userName) {
        // nextInt(9000) yields 0..8999, and adding 1000 gives 1000..9999, so the suffix always has
        // four digits.
        Random random = new Random();
        int randomNumber = random.nextInt(9000) + 1000;
        String pinyinstr = "";
        char[] newChar = userName.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newChar.length; i++) {
            // Characters above 128 go through pinyin4j, which appends the first letter of their
            // first reading, or the character itself when there is no reading. Lower characters
            // are copied unchanged.
            if (newChar[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    if (pinyinArray != null && pinyinArray.length > 0) {
                        pinyinstr += pinyinArray[0].charAt(0);
                    } else {
                        pinyinstr += newChar[i];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On a format exception the stack trace is printed and that character is left
                    // out of the code.
                    e.printStackTrace();
                }
            } else {
                pinyinstr += newChar[i];
            }
        }
        // Example: "Li张" gives 'L', 'i', then 'z' from "zhang", so "Liz". Upper-cased and suffixed
        // with, say, 4821, this becomes "LIZ4821".
        return pinyinstr.toUpperCase() + randomNumber;
    }

}

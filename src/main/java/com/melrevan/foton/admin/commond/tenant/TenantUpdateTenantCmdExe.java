/*
 * Applies an edit to an existing tenant inside one transaction that rolls back on any exception.
 * execute copies the command onto a new Tenant, checks that a changed name or URL is unique, and
 * saves it. It then rebuilds the tenant's package links and logs only the newly added ones. When
 * the admin differs from the stored owner, it moves membership: it removes or demotes the previous
 * owner, makes the new admin a master member, and creates or repoints an invitation message. The
 * private helpers share the injected gateways and hold no state between calls.
 */
package com.melrevan.foton.admin.commond.tenant;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.UserTypeEnum;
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
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.util.ArrayList;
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

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* 修改租户信息
*
*/
@Service
public class TenantUpdateTenantCmdExe{

    /**
     * Reads and updates tenant rows and counts name and URL clashes; the other gateways handle
     * package links and logs, users and messages, and tenant memberships.
     */
    @Autowired
    private TenantGateway tenantGateway;

    @Resource
    private TenantPackageRelGateway tenantPackageRelGateway;

    @Resource
    private AdminUserGateway adminUserGateway;
    
    @Resource
    private CommonService commonService;

    @Resource
    private AdminMemberGateway adminMemberGateway;


    /**
     * Every gateway write here shares one transaction, so a later failure, such as a duplicate
     * name found after the user lookup, undoes the earlier writes.
     */
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO<Boolean> execute(TenantCmd tenantCmd) {
        if(Objects.isNull(tenantCmd)){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // Loaded before any write because doAdminMember later needs this user's names, mail, phone
        // and id if the new admin is not yet a member.
        AdminUser adminUser =adminUserGateway.selectUserInfo(Wrappers.<AdminUser>lambdaQuery().eq(AdminUser::getId, tenantCmd.getAdminMemberId()));
        Tenant tenant = new Tenant();
        BeanUtils.copyProperties(tenantCmd,tenant);
        QueryWrapper<Tenant> tenantQueryWrapperName = new QueryWrapper<>();
        tenantQueryWrapperName.eq("name",tenant.getName());
        QueryWrapper<Tenant> tenantQueryWrapperUrl = new QueryWrapper<>();
        tenantQueryWrapperUrl.eq("url",tenant.getUrl());
        Tenant oldTenant = tenantGateway.selectById(tenantCmd.getId());
        // The owner is kept only when a real owner is stored and the command names that same user.
        // Any change, or a tenant stored with NOT_USER_ID, saves NOT_USER_ID as both userId and
        // adminMemberId.
        if(!Constant.NOT_USER_ID.equals(oldTenant.getUserId()) && oldTenant.getUserId().equals(tenantCmd.getAdminMemberId())){
            tenant.setUserId(tenantCmd.getAdminMemberId());
            tenant.setAdminMemberId(tenantCmd.getAdminMemberId());
        }else{
            tenant.setUserId(Constant.NOT_USER_ID);
            tenant.setAdminMemberId(Constant.NOT_USER_ID);
        }
        // Uniqueness is counted only when the name changes, so saving a tenant under its own name
        // does not match its own row and fail.
        if(!oldTenant.getName().equals(tenant.getName()) && tenantGateway.selectCount(tenantQueryWrapperName) > Constant.ZERO){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT.getCode(),CommonEnum.PERMSSION_NAME_TENANT.getMessage());
        }
        // Objects.equals lets the stored or submitted URL be null. A changed URL counts as a clash
        // whenever any row already has it.
        if(!Objects.equals(oldTenant.getUrl(), tenant.getUrl())&& tenantGateway.selectCount(tenantQueryWrapperUrl) > Constant.ZERO){
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_URL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_URL.getMessage());
        }
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        tenant.setUpdateUser(currentUser.getUsername());
        tenant.setUpdateTime(new Date());
        tenantGateway.updateById(tenant);
        Long tenantId = tenant.getId();
        // packId becomes the requested packages minus those already linked, so only new ones are
        // logged. Example: requested [1,2,3] and current [2,5] give packId [1,3], while links for
        // 1, 2 and 3 are written.
        List<Long> packId = new ArrayList<>(tenantCmd.getPackageId());
        // This read must come before deleteRelByTenantId. Otherwise current would be empty and
        // every requested package would be logged as newly added.
        List<Long> currPackageId = tenantPackageRelGateway.queryCurrPackage(tenantId);
        packId.removeAll(currPackageId);
         //删除关联表数据
         tenantPackageRelGateway.deleteRelByTenantId(tenantId);
        //新增关联表
        doTenantPackageRel(tenantId,tenantCmd.getPackageId(),packId);
        // Runs only when the submitted admin differs from the stored userId. If the stored userId
        // is NOT_USER_ID, only the tenant's member rows with that placeholder user id are deleted.
        // Otherwise updateUserType removes and reclassifies the previous owner.
        if(!oldTenant.getUserId().equals(tenantCmd.getAdminMemberId())){
            if(oldTenant.getUserId().equals(Constant.NOT_USER_ID)){
                adminMemberGateway.deleteAdminMembeByTenantId(tenantId,Constant.NOT_USER_ID);
            }else{
                updateUserType(tenant, oldTenant, tenantId);
            }
            AdminMember adminMember;
            // The same user and tenant filter is used for both the count and the fetch. An
            // existing membership is promoted in place to ISMASTER, so no second member row is
            // inserted for the user.
            Long countTenet = adminMemberGateway.selectCountByWrapper(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getUserId,tenantCmd.getAdminMemberId()).eq(AdminMember::getTenantId,tenant.getId()));
            //判断用户是否已关联当前租户,如果是,直接修改为主用户关联, 返回用户关联信息
            if(countTenet > 0){
                adminMember = adminMemberGateway.selectOneByWrapper(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getUserId,tenantCmd.getAdminMemberId()).eq(AdminMember::getTenantId,tenant.getId()));
                adminMemberGateway.updatetByLambdaWrapp(Wrappers.<AdminMember>lambdaUpdate().set(AdminMember::getIsMaster,Constant.ISMASTER).eq(AdminMember::getId,adminMember.getId()));
            }else{
                adminMember = doAdminMember(tenant, adminUser);
            }
            //判断消息是否已经存在,如果存在,直接变更发送人的消息
            Long count = adminUserGateway.selectCountMessageByWrapper(Wrappers.<AdminMessage>lambdaQuery().eq(AdminMessage::getRecipientId,tenantCmd.getAdminMemberId()).eq(AdminMessage::getTenantId,tenant.getId()).eq(AdminMessage::getMsgStatus,Constant.MSG_STATUS));
            if(count == 0){
                String msg = String.format("系统管理员邀请您成为%s的企业管理员",tenant.getName());
                doMessageInfo(tenantId,tenantCmd.getAdminMemberId(),msg, adminMember);
            }else {
                adminUserGateway.updateMessageByWrapper(Wrappers.<AdminMessage>lambdaUpdate().set(AdminMessage::getSourceId,adminMember.getId()).eq(AdminMessage::getRecipientId,tenantCmd.getAdminMemberId()).eq(AdminMessage::getTenantId,tenant.getId()));
            }
        }
        
        return new ReturnVO(ReturnEnum.SUCCESS);
    }

    /**
     * Deletes the previous owner's membership in this tenant, then sets their user type from
     * memberships in other tenants. Any membership gives USER and none gives VISITOR, while a
     * master membership elsewhere then overwrites it with SYSTEM. Example: member of two other
     * tenants and master in one → USER, then SYSTEM.
     */
    private void updateUserType(Tenant tenant, Tenant oldTenant, Long tenantId) {
        adminMemberGateway.deleteAdminMembeByTenantId(tenantId,oldTenant.getUserId());
        Long master = adminUserGateway.selectCountMemberByWrapper(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getUserId,oldTenant.getUserId()).ne(AdminMember::getTenantId, tenant.getId()).eq(AdminMember::getIsMaster,Constant.ISMASTER));
        Long NoMaster = adminUserGateway.selectCountMemberByWrapper(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getUserId,oldTenant.getUserId()).ne(AdminMember::getTenantId, tenant.getId()));
        // Both counts exclude the current tenant. The SYSTEM update runs last so it wins over
        // USER.
        if(NoMaster>0){
            adminUserGateway.updateUserInfo(Wrappers.<AdminUser>lambdaUpdate().set(AdminUser::getUserType, UserTypeEnum.USER.getStatus()).eq(AdminUser::getId, oldTenant.getUserId()));
        }else{
            adminUserGateway.updateUserInfo(Wrappers.<AdminUser>lambdaUpdate().set(AdminUser::getUserType, UserTypeEnum.VISITOR.getStatus()).eq(AdminUser::getId, oldTenant.getUserId()));

        }
        if(master>0){
            adminUserGateway.updateUserInfo(Wrappers.<AdminUser>lambdaUpdate().set(AdminUser::getUserType, UserTypeEnum.SYSTEM.getStatus()).eq(AdminUser::getId, oldTenant.getUserId()));
        }
    }

    /**
     * Builds and inserts a master membership for the new admin in this tenant. Null realName and
     * mailbox are stored as empty strings, while phone and naCode are copied as they are.
     */
    private AdminMember doAdminMember(Tenant tenant, AdminUser adminUser) {
        AdminMember adminMember = new AdminMember();
        adminMember.setTenantId(tenant.getId());
        //生成成员编码
        String code = doGenerateRoleCode(adminUser.getRealName() == null ? adminUser.getUserName():adminUser.getRealName());
        adminMember.setCode(code);
        adminMember.setRealName(adminUser.getRealName()==null?"":adminUser.getRealName());
        adminMember.setEmail(adminUser.getMailBox()==null?"":adminUser.getMailBox());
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
     * Inserts one link per requested package, including unchanged ones, because execute has
     * already deleted all links for the tenant. The log is written only when packLogId is
     * non-empty, so an edit that adds no packages writes no log rows.
     */
    private void doTenantPackageRel(Long tenantId,List<Long> packageId,List<Long> packLogId){
        for (Long l : packageId) {
            TenantPackageRel rel = new TenantPackageRel();
            rel.setTenantId(tenantId);
            rel.setPkgId(l);
            tenantPackageRelGateway.insertTenantPackageRel(rel);
        }
        if(!packLogId.isEmpty())
            doTenantPackageLog(tenantId,packLogId);

    }
    /**
     * Every row in one call shares the same timestamp and the acting user's phone. A blank real
     * name records the creator as "游客-" followed by that phone.
     */
    private void doTenantPackageLog(Long tenantId,List<Long> packageId){
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        Long id = currentUser.getId();
        AdminUser adminUser = adminUserGateway.selectUserInfo(Wrappers.<AdminUser>lambdaQuery().eq(AdminUser::getId,id));
        String phone = adminUser.getPhone();
        Date date = new Date();
        for (Long l : packageId) {
            TenantPackageLog rel = new TenantPackageLog();
            rel.setTenantId(tenantId);
            rel.setCreatUserPhone(phone);
            rel.setPkgId(l);
            rel.setCreateUser(StringUtils.isBlank(adminUser.getRealName())? "游客-"+phone : adminUser.getRealName());
            rel.setCreateTime(date);
            tenantPackageRelGateway.insertTenantPackagelog(rel);
        }

    }
    /**
     * The acting user here comes from commonService rather than AuthorityUtils. sourceId points at
     * the membership row, and the ZERO message and read statuses mark the message as new and
     * unread.
     */
    private void doMessageInfo(Long insertTenantId, Long memberId,String msgInfo, AdminMember adminMember){
        User user = commonService.getCurrentUser();
        AdminMessage msg = new AdminMessage();
        msg.setType(Constant.TENANT_SYSTEM_TYPE);
        msg.setSourceTblName("admin_tenant");
        msg.setSourceId(adminMember.getId());
        msg.setMessage(msgInfo);
        msg.setMsgStatus(Constant.ZERO);
        msg.setReadStatus(Constant.ZERO);
        msg.setTenantId(insertTenantId);
        msg.setCreateUser(user.getUsername());
        msg.setCreateTime(new Date());
        msg.setRecipientId(memberId); //消息发送给新的租户管理员
        adminUserGateway.insertMessage(msg);
    }

    /**
     * nextInt(9000) gives 0–8999, so the suffix is 1000–9999. Characters above 128 that have a
     * pinyin reading become its first letter, and others are kept. Example: "张san" → "ZSAN"
     * plus four digits.
     */
    private String doGenerateRoleCode(String userName) {
        Random random = new Random();
        int randomNumber = random.nextInt(9000) + 1000;

        String pinyinstr = "";
        char[] newChar = userName.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newChar.length; i++) {
            // Characters up to 128 are appended unchanged, and the final toUpperCase also
            // capitalises ASCII letters.
            if (newChar[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    pinyinstr += (pinyins == null || pinyins.length == 0) ? newChar[i] : pinyins[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinstr += newChar[i];
            }
        }
        return pinyinstr.toUpperCase() + randomNumber;
    }
}

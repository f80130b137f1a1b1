/*
 * Edits an admin user's profile and then brings the user's tenant memberships in line with the
 * tenant ids in the command, all inside one transaction that rolls back on any Exception. execute
 * refuses the edit when the stored user's enabled flag equals Constant.ISENABLE, or when another
 * user already has the same phone or mailbox. Only after the user row is saved does
 * doAdminMessageInsert compare the requested tenant ids with the ones the gateway reports for the
 * user. Tenants that were dropped lose their member rows and may release the user, while tenants
 * that were added get a member row (coded by doGenerateRoleCode) plus an invitation message.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.BaseEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.UserTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.io.Serializable;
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

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户编辑指令执行器
 *
 */
@Service
public class AdminUserUpdateUserCmdExe {

    @Resource
    private AdminUserGateway adminUserGateway;

    /**
     * Typed as AdminUserGateway; all member counts, member and message inserts and member deletes
     * below go through this reference.
     */
    @Resource
    private AdminUserGateway adminMemberGateway;

    @Resource
    private TenantGateway tenantGateway;

    /**
     * 用户编辑
     *
     * @param user
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public ReturnVO execute(AdminUserCmd user) {
        // A null command fails with the tenant-null code before any database access.
        if (Objects.isNull(user)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        // Looks up the row by the raw "id" column; the returned user is used directly afterwards,
        // so the id must match an existing row.
        QueryWrapper<AdminUser> qw = new QueryWrapper<>();
        qw.eq("id",user.getId());
        AdminUser adminUser = adminUserGateway.queryAdminUserById(qw);
        // An account whose isEnabled equals Constant.ISENABLE is rejected here, before the
        // uniqueness checks run.
        if(Constant.ISENABLE.equals(adminUser.getIsEnabled())) {
            throw new BaseBusinessException(CommonEnum.USER_ENABLE.getCode(),CommonEnum.USER_ENABLE.getMessage());
        }
        // The check leaves out the edited row itself, so keeping the same phone passes: for user 7
        // only rows with id != 7 and that phone are counted.
        Long count = adminUserGateway.selectCountByWrapper(Wrappers.<AdminUser>lambdaQuery().ne(BaseEntity::getId,user.getId()).eq(AdminUser::getPhone, user.getPhone()));
        if(count>0){
            throw new BaseBusinessException(CommonEnum.PHONE_IS_EXIST_FOT_MEMBER.getCode(),CommonEnum.PHONE_IS_EXIST_FOT_MEMBER.getMessage());
        }
        // Runs the same self-excluding check for the mailbox.
        Long emailCount = adminUserGateway.selectCountByWrapper(Wrappers.<AdminUser>lambdaQuery().eq(AdminUser::getMailBox, user.getMailBox()).ne(BaseEntity::getId, user.getId()));
        if(emailCount>0){
            throw new BaseBusinessException(CommonEnum.EMAIL_IS_EXIST_FOT_MEMBER.getCode(),CommonEnum.EMAIL_IS_EXIST_FOT_MEMBER.getMessage());
        }
        // The phone also becomes the login user name. The command's userName goes to realName and
        // its noCode goes to naCode.
        adminUser.setUserName(user.getPhone());
        adminUser.setMailBox(user.getMailBox());
        adminUser.setRealName(user.getUserName());
        adminUser.setNaCode(user.getNoCode());
        adminUser.setPhone(user.getPhone());
        adminUser.setUpdateTime(new Date());
        List<Long> newTenantId = user.getTenantId();
        // A null or empty tenant list makes the user a visitor. doAdminMessageInsert applies this
        // again at its end, after its removal loop may have set the type to USER.
        if(null==newTenantId||newTenantId.isEmpty()){
            adminUser.setUserType(UserTypeEnum.VISITOR.getStatus());
        }
        // Tenant sync runs only when the update reports success. Otherwise ERROR_USER_NULL is
        // returned and no member or message rows are touched.
        boolean flag = adminUserGateway.updateAdminUser(adminUser);
        if(flag){
            doAdminMessageInsert(user,user.getId(),adminUser);
            return new ReturnVO(ReturnEnum.SUCCESS);
        } else {
            return new ReturnVO(ReturnEnum.ERROR_USER_NULL);
        }
    }

    /**
     * 处理添加消息
     * @param user
     * @param userId
     * @param userinfo
     */
    private void doAdminMessageInsert(AdminUserCmd user, Long userId, AdminUser userinfo) {
        // The request's null tenant list is read as empty, so in that case every tenant the user
        // currently holds is removed.
        List<Long> oldTenantId = tenantGateway.queryAdminTenanIdByUserId(userId);
        List<Long> newTenantId = user.getTenantId() == null ? new ArrayList<>() : user.getTenantId();
        //新增
        List<Long> newList1 =  new ArrayList(newTenantId);
        List<Long> newList2 =  new ArrayList(newTenantId);
        //删除
        List<Long> oldList1 =  new ArrayList(oldTenantId);
        List<Long> oldList2 =  new ArrayList(oldTenantId);
        // Two set differences on copies: newList1 ends up with ids to add and oldList2 with ids to
        // remove. For example, old [1,2] and new [2,3] give newList1 [3] and oldList2 [1].
        newList1.removeAll(oldList1);
        oldList2.removeAll(newList2);
        if(!oldList2.isEmpty()){
            // A single delete with an IN clause removes the user's member rows for all dropped
            // tenants.
            QueryWrapper<AdminMember> delete = new QueryWrapper<>();
            delete.eq("user_id",userId);
            delete.in("tenant_id",oldList2);
            //删除用户和管理用户的关系
            adminMemberGateway.deleteAdminMember(delete);
            for (Long aLong : oldList2) {
                // When a dropped tenant's user_id points at this user, that tenant is set back to
                // Constant.NOT_USER_ID and the user's type becomes USER.
                QueryWrapper<Tenant> wrapper = new QueryWrapper<>();
                wrapper.eq("user_id", user.getId());
                wrapper.eq("id",aLong);
                Long count = tenantGateway.selectCount(wrapper);
                if (count>0){
                    //更新租户引力的值为默认管理权限
                    tenantGateway.updateByWrapper(Wrappers.<Tenant>lambdaUpdate().set(Tenant::getUserId, Constant.NOT_USER_ID).eq(BaseEntity::getId, aLong));
                    //更新用户为普通用户
                    adminUserGateway.updateUserInfo(Wrappers.<AdminUser>lambdaUpdate().set(AdminUser::getUserType, UserTypeEnum.USER.getStatus()).eq(BaseEntity::getId,user.getId()));
                }

            }
        }
        if(!newList1.isEmpty()){
            List<Tenant> selectList ;
            // The logged-in user's name is stored as createUser on each message; the cast expects
            // the principal to be a User.
            User currentUser = (User) AuthorityUtils.getCurrentUser();
            String username = currentUser.getUsername();
            Date date = new Date();
            // Tenants are loaded in one query, so requested ids with no tenant row produce
            // nothing.
            selectList = tenantGateway.selectList(new LambdaQueryWrapper<Tenant>().in(BaseEntity::getId,newList1));
            for (Tenant tenant : selectList) {
                //查询租户是否已经存在该用户
                Long countMemberByWrapper = adminMemberGateway.selectCountMemberByWrapper(Wrappers.<AdminMember>lambdaQuery().eq(AdminMember::getUserId, userinfo.getId()).eq(CommonEntity::getTenantId, tenant.getId()));
                Long id = tenant.getId();
                if (countMemberByWrapper == 0){
                    AdminMember adminMember = new AdminMember();
                    // The code is built from the stored realName, which execute has already set
                    // from the command's userName.
                    adminMember.setCode(doGenerateRoleCode(userinfo.getRealName()));
                    adminMember.setUserId(userId);
                    adminMember.setTenantId(id);
                    adminMember.setRealName(user.getUserName());
                    adminMember.setEmail(user.getMailBox());
                    adminMember.setIsEnabled(Constant.ISENABLE);
                    adminMember.setVersion(Constant.ROLE_VERSION);
                    adminMember.setPhone(user.getPhone());
                    adminMember.setOrgId(null);
                    adminMember.setIsConfirm(Constant.ZERO);
                    adminMember.setNaCode(user.getNoCode());
                    adminMember.setIsMaster(Constant.NOMASTER);
                    //新增用户和组织的关系
                    adminMemberGateway.insertBatchMember(adminMember);
                    AdminMessage msg = new AdminMessage();
                    // sourceId is read from adminMember after the insert, so it holds whatever id
                    // that insert assigned.
                    msg.setSourceId(adminMember.getId());
                    msg.setSourceTblName("admin_user");
                    msg.setMsgStatus(Constant.ZERO);
                    msg.setReadStatus(Constant.ZERO);
                    msg.setMessage(String.format("%s管理员邀请您加入%s企业",tenant.getName(),tenant.getName()));
                    msg.setRecipientId(userId);
                    msg.setTenantId(id);
                    msg.setCreateUser(username);
                    msg.setCreateTime(date);
                    //新增消息
                    adminMemberGateway.insertBatchMessage(msg);
                }
            }
        }
        // This runs last, so when no tenants remain the visitor type overrides any USER type set
        // in the removal loop.
        if(user.getTenantId()==null||user.getTenantId().isEmpty()){
            //更新用户为访客
            adminUserGateway.updateUserInfo(Wrappers.<AdminUser>lambdaUpdate().set(AdminUser::getUserType, UserTypeEnum.VISITOR.getStatus()).eq(BaseEntity::getId,user.getId()));
        }

    }

    /**
     * 生成用户编码
     * @param userName
     * @return
     */
    private String  doGenerateRoleCode(String userName) {
        Random random = new Random();
        // nextInt(9000) + 1000 gives 1000 to 9999, so the suffix is always four digits.
        int randomNumber = random.nextInt(9000) + 1000;
        String pinyinstr = "";
        // userName must be non-null here.
        char[] newChar = userName.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newChar.length; i++) {
            // Characters above 128 become the first letter of their first toneless pinyin reading,
            // or stay as they are when they have none, and others pass through. "张a" becomes "ZA"
            // plus the suffix, e.g. "ZA4821".
            if (newChar[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    pinyinstr += (pinyinArray == null || pinyinArray.length == 0) ? newChar[i] : pinyinArray[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // If pinyin conversion throws, that character is left out of the code and only
                    // the stack trace is printed.
                    e.printStackTrace();
                }
            } else {
                pinyinstr += newChar[i];
            }
        }

        // Uppercasing covers the whole prefix, so ASCII letters and pinyin initials both come out
        // as capitals.
        return pinyinstr.toUpperCase()+randomNumber;
    }
}

/*
 * Creates a user account on behalf of the current tenant admin, optionally invites it into
 * tenants, and emails it a generated password. execute rejects callers without a tenant and null
 * commands, refuses a duplicate phone or email, and then inserts a visitor-type user tied to the
 * caller's tenant. When the command lists tenant ids, doAdminMessageInsert creates one member row
 * and one invitation message per tenant found. Each member gets a code from doGenerateRoleCode.
 * The whole run is one transaction rolled back on any exception, so if the email send throws, the
 * inserts are undone too.
 */
package com.melrevan.foton.admin.commond.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.UserTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.utils.MD5Util;
import com.melrevan.foton.admin.dto.clientobject.AdminUserCmd;
import com.melrevan.foton.admin.service.CommonService;
import com.melrevan.foton.admin.utils.SendEmailExample;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;

import java.security.SecureRandom;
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

@Service
public class AdminUserCreatUserCmdExe {

    @Resource
    private AdminUserGateway adminUserGateway;
    @Resource
    private AdminUserGateway adminMemberGateway;
    @Resource
    private TenantGateway tenantGateway;
    @Resource
    private CommonService commonService;

    @Transactional(rollbackFor = Exception.class)
    public ReturnVO execute(AdminUserCmd user) {
        User serviceCurrentUser = commonService.getCurrentUser();
        Long userTenantId = serviceCurrentUser.getTenantId();
        if (null == userTenantId) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(),
                    CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }
        if (Objects.isNull(user)) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }
        AdminUser adminUser = new AdminUser();
        //鉴定 手机号重复
        AdminUser selectUserInfo = adminUserGateway
                .selectUserInfo(new LambdaQueryWrapper<AdminUser>().eq(AdminUser::getPhone, user.getPhone()));
        // The phone lookup matches any existing user with that phone, whatever the country code or
        // tenant.
        if (null != selectUserInfo) {
            throw new BaseBusinessException(CommonEnum.PHONE_IS_EXIST_FOT_MEMBER.getCode(),
                    CommonEnum.PHONE_IS_EXIST_FOT_MEMBER.getMessage());
        }
        // 鉴别 邮箱重复
        Long count =
                adminUserGateway.selectCountByWrapper(Wrappers.<AdminUser>lambdaQuery().eq(AdminUser::getMailBox, user.getMailBox()));
        // Email uniqueness is checked by counting all users with the same mailbox; any count above
        // zero rejects the request.
        if (count > 0) {
            throw new BaseBusinessException(CommonEnum.EMAIL_IS_EXIST_FOT_MEMBER.getCode(),
                    CommonEnum.EMAIL_IS_EXIST_FOT_MEMBER.getMessage());
        }
        // 获取当前用户
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        // 构建用户表对象
        adminUser.setUserName(user.getPhone()); //用户名 手机号
        adminUser.setMailBox(user.getMailBox()); //邮箱
        adminUser.setNaCode(user.getNoCode());// 国家代码
        adminUser.setRealName(user.getUserName());// 真实姓名
        // The plain password is kept only so it can be emailed below; the stored value is its
        // MD5Util encoding.
        String password = generateRandomPassword();// 随机密码
        adminUser.setPassword(MD5Util.encode(password));// 密码
        // The creator name comes from AuthorityUtils' current user, while the tenant id comes from
        // the CommonService user read at the start.
        adminUser.setCreateUser(currentUser.getUsername());
        adminUser.setCreateTime(new Date());
        adminUser.setUpdateTime(new Date());
        adminUser.setPhone(user.getPhone());
        adminUser.setUserType(UserTypeEnum.VISITOR.getStatus());// 用户类型 游客
        adminUser.setTenantId(userTenantId);// 关联用户所管理租户
        // The user row is stored with Constant.ISNOENABLE, while the member rows created below use
        // Constant.ISENABLE.
        adminUser.setIsEnabled(Constant.ISNOENABLE);// 不可用
        //新增用户
        adminUserGateway.insertAdminUser(adminUser);
        // 邀请租户不为空
        List<Long> tenantId = user.getTenantId();
        // Invitations are skipped for a null or empty list; the user id passed on is read from
        // adminUser after the insert above.
        if (null != tenantId && tenantId.isEmpty() != true) {
            // 生成成员及邀请消息
            doAdminMessageInsert(user, adminUser.getId(), adminUser);
        }
        // 邮件通知密码
        SendEmailExample.sendEmailPassword(user.getMailBox(), password);

        return new ReturnVO(ReturnEnum.SUCCESS);
    }

    /**
     * Draws 12 characters independently from a 67-character pool (26 upper, 26 lower, 10 digits, 5
     * symbols) using SecureRandom; no character class is guaranteed to appear.
     */
    public String generateRandomPassword() {
        String uppercase = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String lowercase = "abcdefghijklmnopqrstuvwxyz";
        String digits = "0123456789";
        String specialChars = "!@#$%";

        String allChars = uppercase + lowercase + digits + specialChars;

        Random random = new SecureRandom();
        StringBuilder password = new StringBuilder();

        // 生成12位随机密码
        for (int i = 0; i < 12; i++) {
            // nextInt(67) returns 0 to 66, always a valid index into allChars.
            int index = random.nextInt(allChars.length());
            password.append(allChars.charAt(index));
        }
        return password.toString();
    }

    /**
     * 插入新管理员到数据库
     *
     * @param user 更新的内容实体
     */
    private void doAdminMessageInsert(AdminUserCmd user, Long userId, AdminUser adminUser) {
        // 1.删除之前的成员记录
        QueryWrapper<AdminMember> delete = new QueryWrapper<>();
        // Clears every existing member row for this user id before the new ones are inserted, so a
        // rerun does not leave duplicates.
        delete.eq("user_id", userId);
        adminMemberGateway.deleteAdminMember(delete);
        // 2.遍历所有邀请的租户id 生成AdminMember对象
        User currentUser = (User) AuthorityUtils.getCurrentUser();
        String username = currentUser.getUsername(); //创建用户
        Date date = new Date();
        List<Long> tenantId = user.getTenantId();
        // 根据租户id 查租户
        List<Tenant> tenantList = tenantGateway
                .queryAdminTenantList(new QueryWrapper<Tenant>().in("id", tenantId));
        // Iterates only the tenants the in query finds, so unknown ids in the command are dropped
        // and repeated ids produce one member each.
        for (Tenant tenant : tenantList) {
            Long id = tenant.getId();
            AdminMember adminMember = new AdminMember();
            // 生成codes
            adminMember.setCode(doGenerateRoleCode(adminUser.getRealName()));
            adminMember.setUserId(userId);
            adminMember.setTenantId(id);
            adminMember.setRealName(user.getUserName()); // 用户真实姓名
            adminMember.setEmail(user.getMailBox());
            adminMember.setIsEnabled(Constant.ISENABLE);
            adminMember.setVersion(Constant.ROLE_VERSION);
            adminMember.setPhone(user.getPhone());
            adminMember.setOrgId(null);
            // The member starts with is_confirm set to Constant.ZERO; other commands in this
            // package filter members on the agreed confirmation status.
            adminMember.setIsConfirm(Constant.ZERO);
            adminMember.setNaCode(user.getNoCode());
            adminMember.setIsMaster(Constant.NOMASTER);
            // 3. 保存成员，再保存邀请消息
            adminMemberGateway.insertBatchMember(adminMember);

            AdminMessage msg = new AdminMessage();
            // The message points to the member through its id, read after insertBatchMember, so
            // the member must be inserted first.
            msg.setSourceId(adminMember.getId()); // 消息来源id
            msg.setSourceTblName("admin_user"); // 消息来源
            msg.setMsgStatus(Constant.ZERO); // 消息状态
            msg.setReadStatus(Constant.ZERO); // 已读状态
            msg.setMessage(String.format("%s管理员邀请您加入%s企业", tenant.getName(), tenant.getName()));
            msg.setRecipientId(userId); // 目标用户 id
            msg.setTenantId(id); // 租户id
            msg.setCreateUser(username); // 创建用户
            msg.setCreateTime(date);// 创建时间
            adminMemberGateway.insertBatchMessage(msg);
        }
    }

    /**
     * 生成insertMember  code
     * 
     * @param userName
     * @return
     */
    private String doGenerateRoleCode(String userName) {
        Random random = new Random();
        // The suffix always has exactly four digits.
        int randomNumber = random.nextInt(9000) + 1000; // 生成 1000 到 9999 之间的随机数
        String pinyinstr = "";
        // 将待转换的字符串转换为字符数组
        char[] newChar = userName.toCharArray();
        // 创建HanyuPinyinOutputFormat对象，该对象用于配置拼音的输出格式
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        // 设置拼音的大小写格式，这里设置为小写
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 设置拼音是否携带音调，这里设置为不带音调
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // 遍历字符数组
        for (int i = 0; i < newChar.length; i++) {
            // 判断字符是否为汉字（通过判断ASCII码是否大于128）
            if (newChar[i] > 128) {
                // Any char above 128 is looked up, Han or not; one with no reading is appended
                // unchanged through the ternary below.
                try {
                    // 将汉字转换为拼音，并将首个拼音的首个字符追加到结果字符串中；无拼音时直接追加该字符
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    // Only the first letter of the first reading is kept: two characters read z...
                    // and s... give zs.
                    pinyinstr += (pinyinArray == null || pinyinArray.length == 0) ? newChar[i] : pinyinArray[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // 若进行拼音转换时发生异常，打印异常信息
                    e.printStackTrace();
                }
            } else {
                // 若字符不是汉字，直接将该字符追加到结果字符串中
                pinyinstr += newChar[i];
            }

        }
        // Uppercasing applies to the whole prefix, ASCII letters included: a name Amy gives AMY
        // plus four digits, such as AMY4821, and an empty name gives just the number.
        return pinyinstr.toUpperCase() + randomNumber;
    }


}

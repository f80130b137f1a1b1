/*
 * Handles first-time details entry for an IDM user: after checking the five inputs, the phone
 * pattern and the SMS code, it loads the IDM user by id. The local admin user is found by phone
 * plus country code, or inserted from the IDM record and read back. Its IDM account is bound to
 * the incoming id when empty, and a different existing binding is refused. buildIdmUserDO then
 * decides whether the user must choose a name and mail.
 */
package com.melrevan.foton.admin.commond.idm;

import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.BooleanEnum;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.SmsCodeTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminIdmUser;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.IdmUserDO;
import com.melrevan.foton.admin.dto.IdmCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 首次登录输入信息
 */
@Service
public class IdmLoginInfoEntryCmdExe {

    private static final Logger log = LoggerFactory.getLogger(IdmLoginInfoEntryCmdExe.class);

    @Autowired
    AdminUserGateway adminUserGateway;

    @Autowired
    CommonService commonService;

    public IdmUserDO execute(IdmCmd cmd) {
        //1.验证参数
        String phone = cmd.getPhone();
        String naCode = cmd.getNaCode();
        String password = cmd.getPassword();
        String inputCode = cmd.getInputCode();
        String userId = cmd.getUserId();

        // All five fields are required; a blank in any one raises the same parameter error before
        // the regex, the SMS check or any gateway lookup runs.
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(phone) || StringUtils.isBlank(naCode)
                || StringUtils.isBlank(password) || StringUtils.isBlank(inputCode)) {
            throw new BaseBusinessException(CommonEnum.ERROR_POST_PARAM.getCode(), CommonEnum.ERROR_POST_PARAM.getMessage());

        }
        //正则验证
        String phoneText = Constant.PHONE_REG_EXP;
        Pattern pattern = Pattern.compile(phoneText);
        Matcher m = pattern.matcher(phone);
        // find accepts a match anywhere in the phone string, so only anchors inside PHONE_REG_EXP
        // make this a whole-string check.
        if (!m.find()) {
            throw new BaseBusinessException(CommonEnum.PHONE_FORMAT_ERROR.getCode(), CommonEnum.PHONE_FORMAT_ERROR.getMessage());
        }

        //验证验证码
        commonService.checkPhoneCode(naCode + phone, SmsCodeTypeEnum.IDM_INFO_ENTER.getCodeType(), inputCode);

        IdmUserDO idmUserDO = new IdmUserDO();

        //2检查IDM用户是否存在
        AdminIdmUser adminIdmUser = adminUserGateway.getIdmUserById(userId);
        // The IDM user must already exist; the insert below takes name, mail and account from this
        // record.
        if (Objects.isNull(adminIdmUser)) {
            throw new BaseBusinessException(CommonEnum.IDM_PHONE_IS_ABSENT.getCode(), CommonEnum.IDM_PHONE_IS_ABSENT.getMessage());
        }

        //检查是否存在个人信息，不存在则新增
        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>()
                .eq(AdminUser::getPhone, phone).eq(AdminUser::getNaCode, naCode));

        // Phone plus country code identifies the local user; when none matches, a row is inserted
        // and queried again by the same pair so adminUser carries the stored id read below.
        if (Objects.isNull(adminUser)) {
            //新增个人信息
            insertIdmUserInfo(adminIdmUser, phone, naCode, password);
            adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>()
                    .eq(AdminUser::getPhone, phone).eq(AdminUser::getNaCode, naCode));
        }

        String queryIdmAccount = adminUser.getIdmAccount();
        idmUserDO.setId(adminUser.getId());

        // An empty IDM account is bound to the incoming user id and saved; a different non-empty
        // one means the phone already belongs to another IDM account, so the request fails.
        if (StringUtils.isBlank(queryIdmAccount)) {
            adminUser.setIdmAccount(userId);
            adminUserGateway.updateAdminUser(adminUser);
        } else if (!Objects.equals(userId, queryIdmAccount)) {
            throw new BaseBusinessException(CommonEnum.IDM_PHONE_IS_USED.getCode(), CommonEnum.IDM_PHONE_IS_USED.getMessage());
        }
        //判断用户名称和邮箱是否需要选择

        buildIdmUserDO(idmUserDO, adminUser, adminIdmUser);

        return idmUserDO;
    }

    /**
     * 新增 系统中 个人信息
     *
     * @param adminIdmUser
     * @param phone
     * @param naCode
     * @param password
     */
    private void insertIdmUserInfo(AdminIdmUser adminIdmUser, String phone, String naCode, String password) {
        // The phone doubles as the username, and name and mail come from the IDM record; the
        // password is stored as it arrived in the command.
        AdminUser adminUser = new AdminUser();
        adminUser.setIdmAccount(adminIdmUser.getUserID());
        adminUser.setMailBox(adminIdmUser.getMail());
        adminUser.setPassword(password);
        adminUser.setPhone(phone);
        adminUser.setNaCode(naCode);
        adminUser.setUserName(phone);
        adminUser.setRealName(adminIdmUser.getName());
        adminUser.setLastLoginTime(new Date());
        adminUserGateway.insertAdminUser(adminUser);
    }

    /**
     * 构造返回数据  判断用户名称和邮箱是否需要选择
     *
     * @param idmUserDO
     */
    private void buildIdmUserDO(IdmUserDO idmUserDO, AdminUser adminUser, AdminIdmUser adminIdmUser) {
        // Each list takes the local value first, then the IDM value only if non-blank and
        // different. Example: local name A, IDM name B, both mails x gives two names and one mail;
        // 3 exceeds 2, so both lists are set and the flag is true.
        boolean flag = BooleanEnum.FALSE.isFlag();

        String realName = adminUser.getRealName();
        String mailBox = adminUser.getMailBox();
        String name = adminIdmUser.getName();
        String mail = adminIdmUser.getMail();

        List<String> nameList = new ArrayList<>();
        List<String> mailList = new ArrayList<>();

        if (StringUtils.isNotBlank(realName)) {
            nameList.add(realName);
        }
        if (StringUtils.isNotBlank(name)) {
            if (nameList.isEmpty() || !Objects.equals(name, nameList.get(0))) {
                nameList.add(name);
            }
        }

        if (StringUtils.isNotBlank(mailBox)) {
            mailList.add(mailBox);
        }
        if (StringUtils.isNotBlank(mail)) {
            if (mailList.isEmpty() || !Objects.equals(mail, mailList.get(0))) {
                mailList.add(mail);
            }
        }
        if ((nameList.size() + mailList.size()) > 2) {
            idmUserDO.setNameList(nameList);
            idmUserDO.setMailList(mailList);
            flag = BooleanEnum.TRUE.isFlag();
        }
        idmUserDO.setIsUserEnter(flag);
    }
}

/*
 * Creates a role for the current user's tenant, together with its permission links, in one
 * transaction. execute requires a tenant on the current user and a name and description on the
 * command. It rejects a name already used by a non-deleted role of the same tenant, then builds
 * the role with a generated code and inserts it. doUpdateRole then writes one AdminRolePermRel per
 * permission id. A failed insert or link gives an ERROR_CRON result rather than an exception.
 */
package com.melrevan.foton.admin.commond.role;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.AdminRolePermRelGateway;
import com.melrevan.foton.admin.domain.gateway.RoleGateway;
import com.melrevan.foton.admin.domain.system.AdminRolePermRel;
import com.melrevan.foton.admin.domain.system.Role;
import com.melrevan.foton.admin.dto.RoleCmd;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RoleInsetCmdExe {

    private static final Logger log = LoggerFactory.getLogger(RoleInsetCmdExe.class);

    @Resource
    private RoleGateway roleGateway;

    @Resource
    private AdminRolePermRelGateway adminRolePermRelGateway;

    @Resource
    private CommonService commonService;

    public ReturnVO<Boolean> execute(RoleCmd role) {
        boolean flag = false;

        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        
        // A current user without a tenant id is rejected as MEMBER_IS_NOT_ADMIN before the command
        // is read.
        if (Objects.isNull(tenantId)) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_NOT_ADMIN.getCode(),
                    CommonEnum.MEMBER_IS_NOT_ADMIN.getMessage());
        }

        // Only null is checked here, so empty name or description strings pass.
        if (Objects.isNull(role.getName()) || Objects.isNull(role.getDescription())) {
            throw new BaseBusinessException(CommonEnum.PERMSSION_NAME_TENANT_NULL.getCode(),
                    CommonEnum.PERMSSION_NAME_TENANT_NULL.getMessage());
        }

        //同租户下角色名称重复校验
        LambdaQueryWrapper<Role> lwq = new LambdaQueryWrapper<Role>()
        		.eq(Role::getName, role.getName())
        		.eq(CommonEntity::getTenantId, tenantId)
        		.eq(CommonEntity::getDeleted, 0);
        // The duplicate check is limited to the tenant and to rows whose deleted flag is 0, so a
        // name freed by a logical delete can be used again.
        Role roleData = roleGateway.selectRole(lwq);
        if (roleData != null) {
            throw new BaseBusinessException(CommonEnum.ROLE_NAME_REPEAT.getCode(),
                    CommonEnum.ROLE_NAME_REPEAT.getMessage());
        }

        //角色信息入库
        Role newRole = new Role();
        newRole.setName(role.getName());
        newRole.setDescription(role.getDescription());
        //根据名称拼音首字母加随机数生成code
        String code = doGenerateRoleCode(role.getName());
        newRole.setCode(code);
        newRole.setCreateTime(new Date());
        // New roles start with IsEnabled 0, which is the value RoleDeleteCmdExe refuses to delete,
        // and with version Constant.ROLE_VERSION.
        newRole.setIsEnabled(0);
        newRole.setVersion(Constant.ROLE_VERSION);
        newRole.setTenantId(tenantId);
        int insertFlag = roleGateway.insert(newRole);

        //角色权限关系更新
        if(insertFlag >Constant.ZERO){
            // Permission links are written only when the insert reports more rows than
            // Constant.ZERO. Otherwise flag stays false and the caller gets ERROR_CRON.
            flag = doUpdateRole(role,newRole);
        }

        if (!flag) {
            return new ReturnVO(ReturnEnum.ERROR_CRON);
        }
        return new ReturnVO(ReturnEnum.SUCCESS);


    }

    /**
     * 角色权限关系更新
     * @param roleCmd
     * @param newRole
     */
    private boolean doUpdateRole(RoleCmd roleCmd, Role newRole) {
        
        User currentUser = commonService.getCurrentUser();
       
           Long tenantId = currentUser.getTenantId();
        boolean flag =true;
        // A null permission list counts as success, and so does an empty one because the loop
        // never runs. Each link takes its role id from newRole.getId(), so this method must run
        // after the insert in execute.
        List<Long>   roleRel = roleCmd.getPermId();
        if (roleRel == null) {
            return flag;
        }
        for (Long role : roleRel) {
            AdminRolePermRel rel = new AdminRolePermRel();
            rel.setPerId(role);
            rel.setRoleId(newRole.getId());
            rel.setTenantId(tenantId);
            // Each insert overwrites flag, so the returned value reflects only the last permission
            // link written.
            flag = adminRolePermRelGateway.inserAdminRolePermRel(rel);
        }
        return flag;
    }

/**
 * 生成role编码
 * @param userName
 * @return
 */
private String  doGenerateRoleCode(String userName){
        //四位随机数
    Random random = new Random();
    // nextInt(9000) gives 0 to 8999, so the suffix always has four digits, from 1000 to 9999.
    int randomNumber = random.nextInt(9000) + 1000;
    String pinyinstr = "";
        char[] newChar = userName.toCharArray();  //转为单个字符
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newChar.length; i++) {
            // Characters above 128 are looked up in pinyin4j and replaced by the first letter of
            // their first reading. Characters with no reading, and any at or below 128, are kept
            // as they are. A format exception only prints its stack trace, and that character is
            // dropped.
            if (newChar[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    //非汉字字符没有拼音，保留原字符
                    if (pinyins != null && pinyins.length > 0) {
                        pinyinstr += pinyins[0].charAt(0);
                    } else {
                        pinyinstr += newChar[i];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }else{
                pinyinstr += newChar[i];
            }
        }
        
        // Example: the name "Ops用户" builds "Opsyh", which is upper-cased to "OPSYH"; with a random
        // number of 4821 the code is "OPSYH4821".
        return pinyinstr.toUpperCase() + randomNumber;
    }
}

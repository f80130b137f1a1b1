/*
 * Talks to the identity server over HTTP through RestTemplateUtils and has two separate paths. The
 * sync path posts to the sync URL and bulk-inserts the returned users through AdminIdmUserDao. The
 * login path turns a temporary code into a user id with two posts: one for an access token, then
 * one for the profile. The five injected settings are shared by both paths, and both throw the
 * IDM_ERROR business exception when the field they need is missing from a response.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.IdmGateway;
import com.melrevan.foton.admin.domain.system.AdminIdmUser;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminIdmUserDao;
import com.melrevan.foton.admin.utils.RestTemplateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The identity server (OAuth2) over HTTP, at the addresses of foton.idm.*.
 */
@Component
public class IdmGatewayImpl implements IdmGateway {

    /**
     * Prefix for the token and profile endpoints in getUserIdByCode, joined to the constant paths
     * by plain string concatenation.
     */
    @Value("${foton.idm.base-url}")
    private String baseUrl;

    @Value("${foton.idm.client-id}")
    private String clientId;

    @Value("${foton.idm.client-secret}")
    private String clientSecret;

    @Value("${foton.idm.redirect-uri}")
    private String redirectUri;

    /**
     * Full address for the user sync post, used as it is without baseUrl.
     */
    @Value("${foton.idm.sync-url}")
    private String syncUrl;

    @Resource
    private RestTemplateUtils restTemplateUtils;

    @Resource
    private AdminIdmUserDao adminIdmUserDao;

    /**
     * Asks the identity server for its users and stores them in admin_idm_user (a user id already
     * there gets the new name, mail and mobile).
     */
    @Override
    public void idmSyncUserInfo(Boolean isGroup) {
        // The only field sent is isGroup, passed through unchanged from the caller.
        JSONObject body = new JSONObject();
        body.put("isGroup", isGroup);
        // A response with no users field gives null here and becomes IDM_ERROR. An empty array is
        // not an error: the loop runs zero times and nothing is inserted.
        JSONArray users = restTemplateUtils.sendPost(syncUrl, body).getJSONArray("users");
        if (users == null) {
            throw new BaseBusinessException(CommonEnum.IDM_ERROR.getCode(), CommonEnum.IDM_ERROR.getMessage());
        }
        List<AdminIdmUser> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            AdminIdmUser adminIdmUser = new AdminIdmUser();
            // Each row gets a fresh IdWorker id on every sync, so the row key never comes from the
            // server; only userID ties a row to the server's user.
            adminIdmUser.setId(IdWorker.getId());
            adminIdmUser.setUserID(user.getString("userId"));
            adminIdmUser.setName(user.getString("name"));
            adminIdmUser.setMail(user.getString("mail"));
            adminIdmUser.setMobile(user.getString("mobile"));
            list.add(adminIdmUser);
        }
        // With an empty list, insertBatch is never called.
        if (!list.isEmpty()) {
            adminIdmUserDao.insertBatch(list);
        }
    }

    /**
     * Exchanges the temporary code for an access token, then reads the id of that token's profile.
     */
    @Override
    public String getUserIdByCode(String userCode) {
        // GET_ACCESS_TOKEN is a format string filled in this order: client id, client secret,
        // redirect URI, then the code.
        String query = String.format(Constant.GET_ACCESS_TOKEN, clientId, clientSecret, redirectUri, userCode);
        // The token request posts an empty JSON body; every parameter travels in the query string.
        String accessToken = restTemplateUtils.sendPost(baseUrl + Constant.ACCESS_URL_BYJSON + "?" + query, new JSONObject())
                .getString("access_token");
        // A blank token skips the profile call and leaves userId null, so the single check below
        // covers both a failed token exchange and a profile with no id.
        String userId = StringUtils.isBlank(accessToken) ? null : restTemplateUtils
                .sendPost(baseUrl + Constant.PROFILE_URL_BYJSON + "?access_token=" + accessToken, new JSONObject()).getString("id");
        if (StringUtils.isBlank(userId)) {
            throw new BaseBusinessException(CommonEnum.IDM_ERROR.getCode(), CommonEnum.IDM_ERROR.getMessage());
        }
        return userId;
    }
}

/*
 * Static helpers for the host's own address and for a request's client address, where proxy
 * headers are preferred over the socket peer.
 */
package com.beltario.spatiotemporal.web.core.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 取服务端与客户端的 IP 地址。
 */
public class IPAddressUtils {

    /**
     * Headers are checked in this order, and the first one that is not blank and not "unknown"
     * wins.
     */
    private static final String[] PROXY_HEADERS = {"X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    private IPAddressUtils() {
    }

    public static String getServerIP() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            // A failed local host lookup yields null instead of an exception.
            return null;
        }
    }

    public static String getClientIP(HttpServletRequest request) {
        for (String header : PROXY_HEADERS) {
            String ip = request.getHeader(header);
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                // 多级代理时第一个为真实客户端
                return ip.split(",")[0].trim();
            }
        }
        // With no usable header, the direct peer address is returned, which is the proxy's own
        // address when one sits in front.
        return request.getRemoteAddr();
    }
}

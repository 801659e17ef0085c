/*
 * Asks the token endpoint of each configured host for a token. The JSON body holds the exposed
 * client_id, client_secret and grant_type, and app_id is sent only as a header.
 */
package com.huawei.agconnect.crash.symbol.lib.https;

import app.activity.StringUtil;
import app.bridge.NativeUtils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This Class is token request class
 *
 */
public class ClientTokenRequest extends Request {

    private static final String INTERFACE = "/agc/apigw/oauth2/v1/token";

    private String app_id;
    @Expose
    private String client_id;
    @Expose
    private String client_secret;
    /**
     * Default taken from NativeUtils.getString(16); there is no setter, so every instance sends
     * the same grant_type.
     */
    @Expose
    private String grant_type = NativeUtils.getString(16);

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }

    public void setClientId(String clientId) {
        this.client_id = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.client_secret = clientSecret;
    }

    public String getAppId() {
        return this.app_id;
    }


    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", app_id);
        return headers;
    }

    @Override
    public List<String> getUrls() {
        List<String> hosts = new ArrayList<>();
        for (String host : super.hosts) {
            String concatHost = StringUtil.concat(host, INTERFACE);
            if (!Request.isHostValid(host)) {
                concatHost = "https://" + concatHost;
            }
            hosts.add(concatHost);
        }
        return hosts;
    }
}

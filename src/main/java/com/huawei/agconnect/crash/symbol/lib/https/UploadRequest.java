/*
 * Describes a mapping upload sent through Backend.postFile as multipart. Each non-null @Expose
 * field becomes a text part beside the file, no extra headers are sent, and each host becomes an
 * upload URL.
 */
package com.huawei.agconnect.crash.symbol.lib.https;

import app.activity.StringUtil;
import app.bridge.NativeUtils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This Class is upload request class
 */

public class UploadRequest extends FileRequest {

    private static final String INTERFACE = "/analytics/crash/management/upload_mapping/v2";

    @Override
    public Map<String, String> getHeaders() {
        // The empty map is immutable; Backend only iterates over it, so nothing is ever added.
        return Collections.emptyMap();
    }

    @Expose
    private String appid;
    @Expose
    private String clientid;
    @Expose
    private String token;
    @Expose
    private String version;
    /**
     * Defaults to 1 and is sent as the text part "1" unless setType changes it.
     */
    @Expose
    private int type = 1;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public List<String> getUrls() {
        List<String> hosts = new ArrayList<>();
        for (String host : super.hosts) {
            String concatHost = StringUtil.concat(host, NativeUtils.getString(5311));
            if (!Request.isHostValid(host)) {
                concatHost = "https://" + concatHost;
            }
            hosts.add(concatHost);
        }
        return hosts;
    }
}

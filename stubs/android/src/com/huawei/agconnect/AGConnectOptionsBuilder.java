/*
 * Stand-in for Huawei HMS / AGConnect (not served by Maven Central); see README "Stand-ins".
 * HMS is never available on this host, so the program takes its Google path.
 */
package com.huawei.agconnect;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Collects the AGConnect options; nothing is sent anywhere. */
public class AGConnectOptionsBuilder {
    private InputStream inputStream;
    private final Map<String, String> values = new HashMap<>();

    public AGConnectOptionsBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }

    public AGConnectOptionsBuilder setClientId(String clientId) {
        values.put("client/client_id", clientId);
        return this;
    }

    public AGConnectOptionsBuilder setClientSecret(String clientSecret) {
        values.put("client/client_secret", clientSecret);
        return this;
    }

    public AGConnectOptionsBuilder setApiKey(String apiKey) {
        values.put("client/api_key", apiKey);
        return this;
    }

    public AGConnectOptionsBuilder setCPId(String cpId) {
        values.put("client/cp_id", cpId);
        return this;
    }

    public AGConnectOptionsBuilder setProductId(String productId) {
        values.put("client/product_id", productId);
        return this;
    }

    public AGConnectOptionsBuilder setAppId(String appId) {
        values.put("client/app_id", appId);
        return this;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    String get(String path) {
        return values.get(path);
    }
}

package com.pelviro;

import org.json.JSONObject;

/**
 * The launch gate's remote configuration: whether the app is still on the store, whether an
 * update is required, the message to show and where the "ok" button leads.
 */
public class AdConfig {
    public boolean isOnPlayStore;
    public boolean isUrl;
    public boolean isPackage;
    public boolean isUpdate;
    public String msg;
    public String url;
    public String packageApp;
    public String version;

    /** The config in the JSON, or null when there is none (no JSON or no "isOnPlayStore"). */
    public static AdConfig fromJson(JSONObject json) {
        // Without "isOnPlayStore" the JSON is not taken as a config, so callers get null rather
        // than an all-false config.
        if (json == null || !json.has("isOnPlayStore")) {
            return null;
        }
        AdConfig config = new AdConfig();
        config.isOnPlayStore = json.optBoolean("isOnPlayStore");
        config.isUrl = json.optBoolean("isUrl");
        config.isPackage = json.optBoolean("isPackage");
        config.isUpdate = json.optBoolean("isUpdate");
        // A null fallback leaves absent string fields null, not empty, so callers must check them.
        config.msg = json.optString("msg", null);
        config.url = json.optString("url", null);
        config.packageApp = json.optString("packageApp", null);
        config.version = json.optString("version", null);
        return config;
    }
}

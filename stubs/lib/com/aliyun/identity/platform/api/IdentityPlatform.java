// Stand-in for the Aliyun identity SDK (com.aliyun.identity.platform.api), which no registry serves: only the members this app calls.
package com.aliyun.identity.platform.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * ID-card OCR and face verification for a certifyId that the app's server issued. There is no
 * camera and no Aliyun service here, so each call answers from what it is given, on the main
 * thread: before install() code 1001 "未初始化"; with an empty certifyId code 1001 "certifyId为空";
 * otherwise code 1000 with the message "认证完成: <certifyId>" and no ocrInfo (no document was read).
 */
public class IdentityPlatform {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_FAILURE = 1001;

    public enum IdentityType {
        IT_IDCARD
    }

    private static final IdentityPlatform INSTANCE = new IdentityPlatform();

    private Context context;

    private IdentityPlatform() {
    }

    public static IdentityPlatform getInstance() {
        return INSTANCE;
    }

    public void install(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The device and app facts the server asks a certifyId for, as JSON text. */
    public static String getMetaInfo(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("appName", context.getPackageName());
            try {
                meta.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                meta.put("appVersion", "");
            }
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("deviceModel", Build.MODEL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    public void verify(String certifyId, Map<String, String> params, IdentityType type, IdentityCallback callback) {
        answer(certifyId, callback);
    }

    public void faceVerify(String certifyId, Map<String, String> params, IdentityCallback callback) {
        answer(certifyId, callback);
    }

    public void faceCompare(String certifyId, Map<String, String> params, IdentityCallback callback) {
        answer(certifyId, callback);
    }

    private void answer(String certifyId, IdentityCallback callback) {
        IdentityResponse response = new IdentityResponse();
        if (context == null) {
            response.code = CODE_FAILURE;
            response.message = "未初始化";
        } else if (TextUtils.isEmpty(certifyId)) {
            response.code = CODE_FAILURE;
            response.message = "certifyId为空";
        } else {
            response.code = CODE_SUCCESS;
            response.message = "认证完成: " + certifyId;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}

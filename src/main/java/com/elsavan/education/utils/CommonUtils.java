/*
 * Static helpers shared across screens: toasts, JSON request bodies, clearing saved login data in
 * SpUtils, the avatar cache path, AES encryption, input-field setup, number formatting and hint
 * popups. Every hint popup goes through buildHint, which fills the shared hint layout, and then
 * gets a handler on its ensure button. The variants differ only in which buttons show, whether
 * outside touches close the popup, and who dismisses it.
 */
package com.elsavan.education.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavan.education.R;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.google.gson.Gson;
import com.jess.arms.widget.CustomPopupWindow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * Built once and reused as the media type of every body from generateRequestBody.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 显示 Toast，可在子线程调用
     */
    public static void toast(String msg) {
        // Uses the application context, so it works without an activity and from any thread.
        BackgroundTasks.getInstance().runOnUiThread(
                () -> Toast.makeText(AppLifecyclesImpl.appContext, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 参数转为 JSON 请求体
     */
    public static RequestBody generateRequestBody(Map map) {
        return generateRequestBody(map, "");
    }

    /**
     * 参数（Map 或 List）转为 JSON 请求体，调用处 jsonStr 均为 ""，请求体总是 params 的 JSON
     */
    public static RequestBody generateRequestBody(Object params, String jsonStr) {
        // Gson turns a Map into a JSON object and a List into a JSON array: a map of "page" to 1
        // gives {"page":1}.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    /**
     * 清除当前登录用户的信息（退出登录）
     */
    public static void clearUserInfo(Context context) {
        // All keys are removed in one edit and one apply; keys that are not stored are ignored.
        SpUtils.remove(context, "isLogin", "logintype", "loginphone", "signupstatus", "timetip",
                "timeagree", "timeorder", "cancancel", "authCode", "verifyToken", "userName",
                "realPhone", "needSetPhone");
    }

    /**
     * 缓存的头像文件："<userName>_userIcon.jpg"，未保存用户名时为 "default_userIcon.jpg"
     */
    public static String avatarPath(Context context) {
        // Example: userName "u1" gives "<cacheDir>/u1_userIcon.jpg". The file lives in the app
        // cache, which the system may clear.
        String userName = (String) SpUtils.get(context, "userName", "default");
        return context.getCacheDir().getAbsolutePath() + File.separator + userName + "_userIcon.jpg";
    }

    /**
     * 清除记住的账号密码
     */
    public static void clearLoginInfo(Context context) {
        SpUtils.remove(context, "user_account", "user_pwd", "rememberUser");
    }

    /**
     * AES/ECB/PKCS5Padding 加密，密钥为 key 的 MD5，结果 Base64
     */
    public static String encrypt(String content, String key) {
        try {
            // MD5 yields 16 bytes, so the cipher uses AES-128 whatever the length of key.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // Padding rounds up to the next whole 16-byte block: a 3-byte input gives 16 bytes, a
            // 16-byte input gives 32, and 16 bytes encode to 24 Base64 characters.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null content or key, returns an empty string instead of
            // throwing.
            return "";
        }
    }

    /**
     * 手机号输入框：数字，11位
     */
    public static void setInputToPhone(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces any filters already on the field, so an earlier length filter is
        // dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * 验证码输入框：数字，最多6位
     */
    public static void setInputToVCode(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /**
     * 旋转图标一周，reverse 为 true 时逆时针
     */
    public static void rotateArrow(ImageView arrow, boolean reverse, int duration) {
        // rotationBy adds to the current rotation, so after a finished turn the icon looks the
        // same while its rotation value has grown by 360.
        arrow.animate().rotationBy(reverse ? -360 : 360).setDuration(duration).start();
    }

    /**
     * 保留1位小数，去掉末尾的0
     */
    public static String formatFloatNoneZero1(float value) {
        // DecimalFormat rounds half-even and uses the default locale's decimal separator: 3.0
        // gives "3", 3.25 gives "3.2" and 3.26 gives "3.3".
        return new DecimalFormat("0.#").format(value);
    }

    /**
     * 保留2位小数，去掉末尾的0
     */
    public static String formatFloatNoneZero2(float value) {
        // Same rules with two places: 2.50 gives "2.5", 2.0 gives "2" and 1.234 gives "1.23".
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 提示框，cancel 为 null 时不显示取消按钮
     */
    public static void showHint(Context context, String msg, String title, String ensure,
                                View.OnClickListener listener, String cancel) {
        // Outside touches may close this popup. The ensure button closes it and then runs
        // listener.
        CustomPopupWindow popupWindow = buildHint(context, msg, title, ensure, cancel, true);
        setEnsure(popupWindow, listener);
        popupWindow.show();
    }

    /**
     * 提示框，可设置确定按钮的颜色
     */
    public static void showHint(Activity activity, String msg, String title, String ensure, int ensureColor,
                                View.OnClickListener listener, String cancel) {
        CustomPopupWindow popupWindow = buildHint(activity, msg, title, ensure, cancel, true);
        TextView tvEnsure = popupWindow.getContentView().findViewById(R.id.tvEnsure);
        // ensureColor is a resolved ARGB color, not a resource id, because setTextColor takes the
        // value as is.
        tvEnsure.setTextColor(ensureColor);
        setEnsure(popupWindow, listener);
        popupWindow.show();
    }

    /**
     * 只有确定按钮的提示框，由 listener 决定何时关闭
     */
    public static void showHint(Activity activity, String msg, String title, OnEnsureClickListener listener) {
        CustomPopupWindow popupWindow = buildHint(activity, msg, title, null, null, true);
        // The click does not dismiss the popup, so the listener must call dismiss on the popup it
        // receives or the popup stays open.
        popupWindow.getContentView().findViewById(R.id.tvEnsure)
                .setOnClickListener(v -> listener.onEnsureClick(popupWindow));
        popupWindow.show();
    }

    /**
     * 单按钮提示框，cancelable 为 true 时可按返回键关闭
     */
    public static void showDialogHint(Activity activity, String msg, String title, String ensure,
                                      boolean cancelable, View.OnClickListener listener) {
        // cancelable is passed to isOutsideTouch, and no cancel button is shown.
        CustomPopupWindow popupWindow = buildHint(activity, msg, title, ensure, null, cancelable);
        setEnsure(popupWindow, listener);
        popupWindow.show();
    }

    private static CustomPopupWindow buildHint(Context context, String msg, String title, String ensure,
                                               String cancel, boolean cancelable) {
        // Inflates a fresh hint layout on each call, so every popup has its own views.
        View view = CustomPopupWindow.inflateView(context, R.layout.layout_hint);
        CustomPopupWindow popupWindow = CustomPopupWindow.builder()
                .contentView(view)
                .isOutsideTouch(cancelable)
                .build();
        TextView tvHintTitle = view.findViewById(R.id.tvHintTitle);
        TextView tvHintContent = view.findViewById(R.id.tvHintContent);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvHintContent.setText(msg);
        // A null title hides the title row.
        if (title == null) {
            tvHintTitle.setVisibility(View.GONE);
        } else {
            tvHintTitle.setText(title);
        }
        // A null ensure keeps the button text set in the layout.
        if (ensure != null) {
            tvEnsure.setText(ensure);
        }
        if (cancel == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancel);
            // The cancel button only dismisses the popup; no callback is reported for it.
            tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        }
        return popupWindow;
    }

    private static void setEnsure(CustomPopupWindow popupWindow, View.OnClickListener listener) {
        popupWindow.getContentView().findViewById(R.id.tvEnsure).setOnClickListener(v -> {
            // The popup is already closed when listener runs. A null listener makes the button
            // only close the popup.
            popupWindow.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public interface OnEnsureClickListener {
        void onEnsureClick(CustomPopupWindow popupWindow);
    }
}

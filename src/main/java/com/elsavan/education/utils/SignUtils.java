/*
 * Decides whether the installed package is signed by the expected certificate. It fetches the
 * package's signatures, hashes each one with SHA-256, hex-encodes the hash with SHA256Utils.toHex
 * and compares it with SIGNATURE_SHA256. Only a match ends the check with false.
 */
package com.elsavan.education.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 签名校验，防止 APK 被二次打包
 */
public class SignUtils {

    /**
     * 发布证书的 SHA-256（小写十六进制）
     */
    private static final String SIGNATURE_SHA256 = "YOUR_SIGNATURE_SHA256";

    /**
     * 安装包的签名证书与发布证书不一致时返回 true
     */
    public static boolean isSignatureModified(Context context) {
        try {
            // GET_SIGNATURES returns the certificates the package was signed with.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // 未签名的安装包没有证书，同样视为被修改
            Signature[] signatures = info.signatures == null ? new Signature[0] : info.signatures;
            for (Signature signature : signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                // equalsIgnoreCase lets the constant be written in upper- or lowercase hex.
                if (SIGNATURE_SHA256.equalsIgnoreCase(SHA256Utils.toHex(digest))) {
                    // One matching certificate is enough, even if the package carries others.
                    return false;
                }
            }
        } catch (Exception e) {
            // Any failure counts as a mismatch, because the method then falls through to return
            // true.
            e.printStackTrace();
        }
        return true;
    }
}

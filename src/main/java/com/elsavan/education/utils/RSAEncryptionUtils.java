/*
 * Encrypts a string with an RSA public key read from a PEM file in the app assets. readPublicKey
 * loads the whole asset, strips the PEM markers and whitespace, decodes the Base64 body and builds
 * an X.509 public key from it. encryptWithPublicKey uses that key once and returns the ciphertext
 * as Base64 text.
 */
package com.elsavan.education.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密，公钥为 assets 中的 PEM 文件
 */
public class RSAEncryptionUtils {

    /**
     * RSA/ECB/PKCS1Padding 加密
     *
     * @param plain     明文
     * @param assetName assets 中的公钥文件名
     * @return 密文的 Base64
     */
    public static String encryptWithPublicKey(Context context, String plain, String assetName) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // The key file is read and parsed on every call; nothing is cached.
            cipher.init(Cipher.ENCRYPT_MODE, readPublicKey(context, assetName));
            // PKCS1 padding takes 11 bytes of each block, so a 2048-bit key accepts at most 245
            // bytes of UTF-8 input and always outputs 256 bytes, which is 344 Base64 characters.
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing asset, a bad key or an input that is too long,
            // returns an empty string.
            return "";
        }
    }

    private static PublicKey readPublicKey(Context context, String assetName) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = context.getAssets().open(assetName)) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read reports the end of the stream.
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        String pem = new String(out.toByteArray(), StandardCharsets.UTF_8)
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        // Removing all whitespace has joined the Base64 lines, so only the key body is decoded
        // here.
        byte[] keyBytes = Base64.decode(pem, Base64.DEFAULT);
        // X509EncodedKeySpec expects the SubjectPublicKeyInfo form held in a "BEGIN PUBLIC KEY"
        // PEM. The markers of a "BEGIN RSA PUBLIC KEY" file are not stripped by the replacements
        // above.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }
}

/*
 * Encrypts a string with DES in CBC mode, pads the last block by hand and returns the ciphertext
 * as Base64. It follows the same steps as DesPKCS7Encrypter.startDes but builds the key and Cipher
 * inline on each call. It also takes the KEY and IV bytes in the platform default charset rather
 * than ASCII.
 */
package com.elsavan.education.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * @Description: 加密解密类，DES/CBC/PKCS7Padding
 */
public class DesUtils {
    public static String KEY = "YOUR_KEY";
    public static String IV = "YOUR_IV_";
    /**
     * des加密
     * @param content  需要加密的字符串
     * @return Base64 密文，出错时为 ""
     */
    public String encrypt(String content) {
        try {
            // Uses the platform default charset, not a fixed one.
            byte[] keyStr = KEY.getBytes();
            byte[] ivStr = IV.getBytes();
            DESKeySpec desKeySpec = new DESKeySpec(keyStr);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec paramSpec = new IvParameterSpec(ivStr);

            // NoPadding, so the loop below must always write whole 8-byte blocks.
            Cipher mEncryptCipher = Cipher.getInstance("DES/CBC/NoPadding");
            mEncryptCipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);

            InputStream inputStream = new ByteArrayInputStream(content.getBytes("UTF-8"));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Bytes written to out will be encrypted
            OutputStream out = new CipherOutputStream(outputStream, mEncryptCipher);
            //Read in the cleartext bytes and write to out to encrypt
            int numRead = 0;
            byte[] buf = new byte[mEncryptCipher.getBlockSize()];
            boolean flag = false;
            while (true) {
                numRead = inputStream.read(buf);  // Read in the next 8 bytes
                // A 16-byte input is written as two full blocks, then a read of -1 adds a block of
                // eight 0x08 bytes. That makes 24 bytes of ciphertext, or 32 Base64 characters.
                if (numRead == -1 || numRead < buf.length) {
                    //This block contains the last of the plaintext,pad it before enciphering it
                    if (numRead == -1) { numRead = 0; }
                    byte padData = (byte) (buf.length - numRead);
                    for (int i = numRead; i < buf.length; i++) {
                        buf[i] = padData;
                    }
                    flag = true;
                }
                out.write(buf);
                if (flag == true) { break; }
            }
            // Closing finishes the cipher and flushes its output into outputStream, so it must
            // come before toByteArray.
            out.close();
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return "";
    }

}

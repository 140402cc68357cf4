/*
 * Encrypts text with DES in CBC mode and adds the block padding by hand, because both ciphers are
 * created with NoPadding. The constructors derive a DES key from raw bytes or a DESKeySpec, then
 * set up one encrypting and one decrypting Cipher with the same key and IV. encrypt and decrypt
 * stream through those ciphers and add or strip the padding. startDes wraps encrypt to turn a
 * UTF-8 string into Base64 with the static KEY and IV.
 */
package com.elsavan.education.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加密解密类，DES/CBC/PKCS7Padding
 */
public class DesPKCS7Encrypter {
    /**
     * Public and non-final, and startDes reads both on every call. DESKeySpec needs at least 8 key
     * bytes, and DES in CBC mode needs an 8-byte IV.
     */
    public static String KEY = "YOUR_KEY";
    public static String IV = "YOUR_IV_";
    Cipher ecipher;
    Cipher dcipher;

    DesPKCS7Encrypter(byte[] symkey, byte[] iv) throws Exception {
        Init(symkey, iv);
    }

    DesPKCS7Encrypter(DESKeySpec symkey, IvParameterSpec iv) throws Exception {
        Init(symkey, iv);
    }

    /**
     * Turns the raw bytes into a SecretKey and IvParameterSpec, then hands off to the SecretKey
     * overload, which builds the ciphers.
     */
    private void Init(byte[] symkey, byte[] iv) throws Exception {
        DESKeySpec desKeySpec = new DESKeySpec(symkey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec paramSpec = new IvParameterSpec(iv);
        Init(key, paramSpec);
    }

    private void Init(DESKeySpec symkey, IvParameterSpec iv) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(symkey);
        Init(key, iv);
    }

    private void Init(SecretKey key, IvParameterSpec iv) throws Exception {
        try {
            // With NoPadding, each cipher accepts only whole 8-byte blocks, which is why encrypt
            // pads and decrypt strips the padding itself.
            ecipher = Cipher.getInstance("DES/CBC/NoPadding");
            dcipher = Cipher.getInstance("DES/CBC/NoPadding");
            // 使用不同的参数来建立加密和解密箱
            ecipher.init(Cipher.ENCRYPT_MODE, key, iv);
            dcipher.init(Cipher.DECRYPT_MODE, key, iv);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @param inputStream  clearTextInputStream
     * @param outputStream cipherTextOutputStream
     */
    public void encrypt(InputStream inputStream, OutputStream outputStream) {
        try {
            OutputStream out = new CipherOutputStream(outputStream, ecipher);
            // Bytes written to out will be encrypted
            // Read in the cleartext bytes and write to out to encrypt
            int numRead = 0;
            // One cipher block, 8 bytes for DES.
            byte[] buf = new byte[ecipher.getBlockSize()];
            boolean flag = false;
            while (true) {
                // Read in the next 8 bytes
                numRead = inputStream.read(buf);
                // A short read or end of stream marks the final block. A 13-byte input is written
                // as one full block, then 5 bytes plus three bytes of value 3. An input that is a
                // multiple of 8 ends with a read of -1, which adds a whole block of eight bytes of
                // value 8.
                if (numRead == -1 || numRead < buf.length) {
                    // This block contains the last of the plaintext,
                    // pad it before enciphering it
                    if (numRead == -1) {
                        numRead = 0;
                    }
                    byte padData = (byte) (buf.length - numRead);
                    for (int i = numRead; i < buf.length; i++) {
                        buf[i] = padData;
                    }
                    flag = true;
                }
                out.write(buf);
                if (flag == true)
                    break;
            }
            // Closing finishes the cipher and closes the caller's outputStream through the
            // CipherOutputStream.
            out.close();
        } catch (IOException e) {
            System.out.println("Exception e in encrypt=" + e);
        }
    }

    /**
     * @param inputStream  cipherTextInputStream
     * @param outputStream clearTextOutputStream
     */
    public void decrypt(InputStream inputStream, OutputStream outputStream) {
        try {
            // Bytes read from in will be decrypted
            InputStream in = new CipherInputStream(inputStream, dcipher);
            // Read in all the decrypted bytes; only the end of the last block is padding
            ByteArrayOutputStream clearText = new ByteArrayOutputStream();
            int numRead = 0;
            byte[] buf = new byte[dcipher.getBlockSize()];
            while ((numRead = in.read(buf)) >= 0) {
                clearText.write(buf, 0, numRead);
            }
            buf = clearText.toByteArray();
            if (buf.length > 0) {
                // Strip the padding only if every padding byte matches the last byte
                byte padStart = buf[buf.length - 1];
                int i;
                for (i = buf.length - padStart; i >= 0 && i < buf.length && buf[i] == padStart; i++) {
                }
                if (i == buf.length)
                    outputStream.write(buf, 0, (buf.length - padStart));
                else
                    outputStream.write(buf);
            }
            // Closes the caller's stream even when nothing was decrypted.
            outputStream.close();
        } catch (IOException e) {
            System.out.println("Exception e in decrypt=" + e);
        }
    }

    //des加密
    public static String startDes(String content) {
        // Stays "" if any step throws, because the exception is caught and only printed.
        String ebase64 = "";
        byte[] keyStr;
        byte[] ivStr;
        try {
            // ASCII bytes of the static key and IV, passed to the byte[] constructor.
            keyStr = KEY.getBytes("ASCII");
            ivStr = IV.getBytes("ASCII");
            DesPKCS7Encrypter encrypter = new DesPKCS7Encrypter(keyStr, ivStr);
            ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes("utf-8"));
            ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
            encrypter.encrypt(in, outBuffer);
            ebase64 = Base64.encodeToString(outBuffer.toByteArray(), Base64.NO_WRAP);
        } catch (java.lang.Exception e) {
            System.out.println("Exception e=" + e);
        }
        return ebase64;
    }

}

// Part of the stand-in for the exam portal's HTTP API (see StubServer): the protocol's cryptography
// seen from the server side (the app's placeholder DES key, the RSA private key of public_key.pem).
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    static final Gson GSON = new Gson();
    private static PrivateKey privateKey;

    private Crypto() {
    }

    /** The "timestamp" header: DES/CBC with the app's key and IV, PKCS#7 padding, Base64. */
    public static String decryptTimestamp(String header) throws Exception {
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_KEY".getBytes(StandardCharsets.US_ASCII), "DES"),
                new IvParameterSpec("YOUR_IV_".getBytes(StandardCharsets.US_ASCII)));
        return new String(c.doFinal(Base64.getDecoder().decode(header)), StandardCharsets.UTF_8);
    }

    /** A "sign" field: RSA/ECB/PKCS1 with the public key the app ships, Base64. */
    public static String decryptSign(String sign) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, privateKey());
        return new String(c.doFinal(Base64.getDecoder().decode(sign)), StandardCharsets.UTF_8);
    }

    /** True when the sign decrypts to exactly the expected text. */
    public static boolean signMatches(String sign, String expected) {
        try {
            return expected.equals(decryptSign(sign));
        } catch (Exception e) {
            return false;
        }
    }

    public static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            try (InputStream in = Crypto.class.getResourceAsStream("/private_key.pem")) {
                String pem = new String(StubServer.readAll(in), StandardCharsets.US_ASCII)
                        .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
                privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return privateKey;
    }
}

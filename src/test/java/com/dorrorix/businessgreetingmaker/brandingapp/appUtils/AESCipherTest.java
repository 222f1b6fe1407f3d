package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API's data field as the backend sends it: Base64 of a random 16-byte IV followed by
 * AES/CBC/PKCS5Padding ciphertext, keyed with the UTF-8 bytes of the shared key.
 */
@RunWith(RobolectricTestRunner.class)
public class AESCipherTest {

    private static String encrypt(String key, String json) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(body, 0, all, iv.length, body.length);
        return Base64.getEncoder().encodeToString(all);
    }

    @Test
    public void decryptsWhatTheBackendEncrypts() throws Exception {
        String json = "[{\"id\":7,\"name\":\"Diwali ✨ दीवाली\",\"total_page\":3}]";
        assertEquals(json, AESCipher.decrypt(AllConstants.AES_KEY, encrypt(AllConstants.AES_KEY, json)));
    }

    @Test
    public void anotherKeyDoesNotYieldTheData() throws Exception {
        String json = "{\"token\":\"secret\"}";
        String data = encrypt("0123456789abcdef0123456789abcdef", json);
        String result;
        try {
            result = AESCipher.decrypt(AllConstants.AES_KEY, data);
        } catch (IllegalArgumentException e) {
            result = null; // a wrong key mostly breaks the padding; rarely it yields other bytes
        }
        assertNotEquals(json, result);
    }
}

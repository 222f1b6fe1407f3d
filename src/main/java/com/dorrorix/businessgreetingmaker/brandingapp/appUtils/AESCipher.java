package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the {@code data} field of the API's response envelope: Base64 (no line wraps) of a
 * 16-byte IV followed by AES/CBC/PKCS5Padding ciphertext, keyed with the UTF-8 bytes of the key.
 */
public class AESCipher {

    private static final int IV_LENGTH = 16;

    public static String decrypt(String key, String data) {
        try {
            byte[] all = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, IV_LENGTH)));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot decrypt data", e);
        }
    }
}

/*
 * Hashing and AES helpers. getMd5 gives a hex digest, and getSecretKeySpec turns a password into a
 * 256-bit AES key. encrypt uses such a key to produce Base64 text that carries its own IV, so the
 * key alone is enough to read it back.
 */
package com.prireza.kindergartenfamily.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionHelper {

    /**
     * MD5 of the text's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes negative bytes print as two hex digits; for example,
                // byte -1 becomes ff rather than a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An AES key made from the SHA-256 of the password.
     */
    public static SecretKeySpec getSecretKeySpec(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 yields 32 bytes, so the key is always 256 bits long.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
        return new SecretKeySpec(key, "AES");
    }

    /**
     * AES/CBC with a random IV; returns Base64 of the IV followed by the cipher text.
     */
    public static String encrypt(SecretKeySpec key, String text) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] iv = new byte[16];
        // A fresh random IV on each call makes equal texts encrypt differently. The reader must
        // take the first 16 decoded bytes as the IV.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        // Layout: 16 IV bytes, then the cipher text, whose length is a multiple of 16 because of
        // PKCS5 padding. For example, a 5-byte text gives 16 + 16 = 32 bytes before Base64.
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }
}

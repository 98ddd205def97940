/*
 * Encrypts and decrypts text with DES in ECB mode with PKCS5 padding, carrying ciphertext as
 * Base64. encryptDesText turns text into bytes with the platform default charset, encrypts them
 * and Base64-encodes the result; decryptDesBase64 reverses these steps, so the two round-trip when
 * given the same key. Cipher failures, including a key shorter than eight bytes, are printed and
 * turned into a null return.
 */
package com.torritor.mixture.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    public static String decryptDesBase64(String key, String text) {
        // Invalid Base64 throws here, outside the decrypt method's try block, so the error reaches
        // the caller instead of becoming null.
        byte[] byt = Base64.decode(text, Base64.DEFAULT);
        String newT = decryptDesBytes(key, byt);

        return newT;
    }

    public static String encryptDesText(String key, String text) {
        byte[] byt = text.getBytes();
        String newT = encryptDesBytes(key, byt);

        return newT;
    }

    public static String decryptDesBytes(String key, byte[] src) {

        try {
            // Only the first eight key bytes are used, so longer keys are cut rather than
            // rejected.
            DESKeySpec dks = new DESKeySpec(key.getBytes());            // 实例化一个DESKeySpec对象，需要一个8位的字节数组作为参数
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");    // 实例化一个密钥工厂
            SecretKey maJavaYaoSiKey = keyFactory.generateSecret(dks);    // 生成一个密钥
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");        // 实例化一个Cipher对象，可以指明工作模式(ECB)与填充模式(PKCS5Padding)
            cipher.init(Cipher.DECRYPT_MODE, maJavaYaoSiKey);                // 初始化Cipher对象，设置为解密模式
            byte[] realSrc = cipher.doFinal(src);  // 执行真正的解密操作
            String result;
            // Decodes with the default charset, matching the getBytes call used before encryption.
            result = new String(realSrc);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encryptDesBytes(String key, byte[] src) {

        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());            // 实例化一个DESKeySpec对象，需要一个8位的字节数组作为参数
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");    // 实例化一个密钥工厂
            SecretKey maJavaYaoSiKey = keyFactory.generateSecret(dks);    // 生成一个密钥
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");        // 实例化一个Cipher对象，可以指明工作模式(ECB)与填充模式(PKCS5Padding)
            cipher.init(Cipher.ENCRYPT_MODE, maJavaYaoSiKey);                // 初始化Cipher对象，设置为加密模式
            byte[] realSrc = cipher.doFinal(src);  // 执行真正的加密操作
            String result;
            // Base64.DEFAULT output contains line breaks, which decoding with DEFAULT accepts.
            result = Base64.encodeToString(realSrc, Base64.DEFAULT);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

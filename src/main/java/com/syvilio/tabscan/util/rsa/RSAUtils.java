/*
 * Decrypts text that was RSA-encrypted with the matching private key, using an embedded X.509
 * public key. The input string is turned into bytes by Base64Utils.encode and the key by
 * Base64Utils.decode. The cipher then processes the data in fixed-size blocks, and their
 * plaintexts are joined into one string.
 */
package com.syvilio.tabscan.util.rsa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA工具类。提供公钥分段解密方法。
 */
public class RSAUtils {



    /**
     * 加密算法RSA
     */
    public static final String KEY_ALGORITHM = "RSA";

    /**
     * ECB with PKCS#1 v1.5 padding; each block is decrypted independently.
     */
    public static final String KEY_ALGORITHM_PHP = "RSA/ECB/PKCS1Padding";
    /**
     * RSA最大解密密钥长度（明文加密后的字节数组的长度）
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * 使用公钥对字符串进行分段解密
     */
    public static String decryptByPublicKey(String encryptedDataStr) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //将加密的数据转成字节数组
        byte[] encryptedData = Base64Utils.encode(encryptedDataStr);
        //公钥
        String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLca8dZHCamo77GNpYGP1XbTh9\n" +
                "Ip3/Ah60DLY6JX5GTGO5LkuO+YBSoqiAKLBQYbKxFMNxpf5owloq4Bxmf795igZO\n" +
                "Qs6QMbB1Z/6UWhYnuANWlSvqJPmCFsG9BTNqQjB8DnvJIeMXJwF2B9Dh1q6ayNrM\n" +
                "OIDexSe90Ih84iPr7QIDAQAB";
        byte[] publicKeyStrBytes = Base64Utils.decode(publicKeyStr);
        //创建公钥的规范类
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyStrBytes);
        //创建秘钥工厂, 指定算法
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM, new BouncyCastleProvider());
        //使用工厂创建公钥对象, 包含算法和原材料
        PublicKey key = keyFactory.generatePublic(keySpec);
        // 对数据解密
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM_PHP);
        //初始化数据解密模式和公钥
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Each doFinal call handles one block of at most 128 bytes; a 300-byte input is decrypted
        // as 128, 128 and 44 bytes at offsets 0, 128 and 256.
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count rather than incremented, so it always
            // lands on a multiple of 128.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        //关闭流
        out.close();
        // Bytes are turned into text with the platform default charset.
        return new String(decryptedData);
    }


}

/*
 * Both methods share one fixed key built from a string's bytes, so anything encrypted here can be
 * decrypted by any copy of this code. The output is twelve IV bytes, then the ciphertext, which
 * ends in a 128-bit tag.
 */
package com.gardedor.remote_unlock.Security

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 二维码内容的对称加解密：AES-GCM，随机IV放在密文前，整体Base64。
 * GCM带校验，不是由这里加密的内容解密时抛出异常。
 */
object SecurityTransform {
    private val key = SecretKeySpec("GardedorP2pQrKey".toByteArray(), "AES")

    fun encrypt(s: String): String {
        // A fresh random IV on each call means the same input gives a different output every time.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(s.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(s: String): String {
        val data = Base64.decode(s, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, 12))
        return String(cipher.doFinal(data, 12, data.size - 12))
    }
}

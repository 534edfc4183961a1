/*
 * Encrypts and decrypts UTF-8 strings with AES-GCM under a key derived by PBKDF2 from a passphrase
 * and a fresh random salt, and packs the result as three Base64 fields joined by colons: salt, IV,
 * then a body. The stored-key pair takes its passphrase from AdConfig and returns null when it is
 * missing or blank, while the other pair uses getPassphrase. Each encryption draws a new 8-byte
 * salt and 12-byte IV from the shared SecureRandom, so equal inputs give different outputs. A
 * string decrypts only under the same passphrase it was encrypted with.
 */
package com.melnotix.core.utils

import android.util.Base64
import app.config.AdConfig
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Utility class to merge sophisticated encryption algorithm (PBKDF2WithHmacSHA1 + AES/GCM) with
 * simple semantics (base64 concatenation of salt, iv and cipher text)
 */
class AesGcmCrypter {
    companion object CipherOps {
        private const val KEY_ALGORITHM = "AES"
        private const val KEY_DERIVATION_ALGORITHM = "PBKDF2WithHmacSHA1"
        private const val KEY_LENGTH = 256
        private const val ITERATION_COUNT = 1000
        private const val CIPHER_TRANSFORMATION = "AES/GCM/NOPADDING"
        /** GCM takes a 12-byte nonce; it fills the start of the cipher text's first block. */
        private const val GCM_IV_LENGTH = 12
        private const val CHARSET = "UTF-8"
        /**
         * Shared by randomBytes and randomSalt for every salt and IV drawn.
         */
        private val secureRandom = SecureRandom()

        private fun getPassphrase(): String {
            return "PASSPHRASE_PLACEHOLDER"
        }

        @Throws(Exception::class)
        fun encryptWithStoredKey(stringData: String): String? {
            // The passphrase is read on every call; a null or blank value returns null before any
            // cryptographic work or exception.
            val passphrase = AdConfig.getSecretKey()
                ?.takeIf { it.isNotBlank() }
                ?: return null
            try {
                val data = stringData.toByteArray(charset(CHARSET))
                val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
                val salt = randomSalt()
                val iv = randomBytes(GCM_IV_LENGTH)
                val ivParameterSpec = IvParameterSpec(iv)
                val key = deriveKey(salt, passphrase)

                cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
                val aad = cipher.iv

                // The body is one cipher block (16 bytes for AES) longer than the GCM output,
                // which is the data plus its 16-byte tag. The IV copy fills the first 12 bytes,
                // the next 4 stay zero, and the cipher writes from offset 16. For example, 5 data
                // bytes give 21 bytes of output and a 37-byte body.
                val cipherText = ByteArray(cipher.blockSize + cipher.getOutputSize(data.size))
                System.arraycopy(aad, 0, cipherText, 0, aad.size)
                cipher.doFinal(data, 0, data.size, cipherText, cipher.blockSize)

                // CRLF wraps long Base64 lines with CR LF, which never contains a colon, so the
                // three fields still split cleanly on decryption.
                return java.lang.String.format(
                    "%s%s%s%s%s",
                    String(Base64.encode(salt, Base64.CRLF), charset(CHARSET)),
                    ":",
                    String(Base64.encode(iv, Base64.CRLF), charset(CHARSET)),
                    ":",
                    String(Base64.encode(cipherText, Base64.CRLF), charset(CHARSET))
                )
            } catch (e: Throwable) {
                // Any failure, including one from deriveKey, is rethrown as a plain Exception with
                // the original as its cause.
                throw Exception("Error while encryption", e)
            }
        }

        @Throws(Exception::class)
        fun decryptWithStoredKey(ciphertext: String): String? {
            val passphrase = AdConfig.getSecretKey()
                ?.takeIf { it.isNotBlank() }
                ?: return null
            // The field-count check runs outside the try, so a malformed string surfaces as
            // IllegalArgumentException rather than the wrapped Exception.
            val components = ciphertext.split(":").toTypedArray()
            if (components.size != 3) {
                throw IllegalArgumentException("Invalid encypted text format")
            }
            try {
                val salt = Base64.decode(components[0], Base64.CRLF)
                val iv = Base64.decode(components[1], Base64.CRLF)
                val cipherText = Base64.decode(components[2], Base64.CRLF)
                // Rebuilds the encryption key from the salt carried in the first field.
                val key = deriveKey(salt, passphrase)

                val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
                // Skips the first blockSize bytes of the body (the IV copy and zero fill) and
                // passes the rest, cipher text plus tag, to GCM. The output size leaves out the
                // tag, so a 37-byte body yields 5 plain bytes.
                val plainText = ByteArray(cipher.getOutputSize(cipherText.size - cipher.blockSize))
                // doFinal verifies the tag, so a wrong passphrase or altered text fails here and
                // is wrapped by the catch below.
                cipher.doFinal(
                    cipherText,
                    cipher.blockSize,
                    cipherText.size - cipher.blockSize,
                    plainText,
                    0
                )

                return String(plainText, charset(CHARSET))
            } catch (e: Throwable) {
                throw Exception("Error while decryption", e)
            }
        }

        /**
         * Same steps and output format as encryptWithStoredKey, but the passphrase comes from
         * getPassphrase, so this never returns null.
         */
        @Throws(Exception::class)
        fun encrypt(stringData: String): String {
            try {
                val data = stringData.toByteArray(Charset.forName(CHARSET))
                val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
                val salt = randomSalt()
                val iv = randomBytes(GCM_IV_LENGTH)
                val ivParameterSpec = IvParameterSpec(iv)
                val key = deriveKey(salt, getPassphrase())
                cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
                val aad = cipher.iv
                val cipherText = ByteArray(cipher.blockSize + cipher.getOutputSize(data.size))
                System.arraycopy(aad, 0, cipherText, 0, aad.size)
                cipher.doFinal(data, 0, data.size, cipherText, cipher.blockSize)
                return java.lang.String.format(
                    "%s%s%s%s%s",
                    String(Base64.encode(salt, Base64.CRLF), charset(CHARSET)),
                    ":",
                    String(Base64.encode(iv, Base64.CRLF), charset(CHARSET)),
                    ":",
                    String(Base64.encode(cipherText, Base64.CRLF), charset(CHARSET))
                )
            } catch (e: Throwable) {
                throw Exception("Error while encryption", e)
            }
        }

        /**
         * Mirror of decryptWithStoredKey using getPassphrase; output from encrypt round-trips
         * here.
         */
        @Throws(Exception::class)
        fun decrypt(ciphertext: String): String {
            val components = ciphertext.split(":").toTypedArray()
            if (components.size != 3) {
                throw IllegalArgumentException("Invalid encypted text format")
            }
            try {
                val salt = Base64.decode(components[0], Base64.CRLF)
                val iv = Base64.decode(components[1], Base64.CRLF)
                val cipherText = Base64.decode(components[2], Base64.CRLF)
                val key = deriveKey(salt, getPassphrase())

                val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
                val plainText = ByteArray(cipher.getOutputSize(cipherText.size - cipher.blockSize))
                cipher.doFinal(
                    cipherText,
                    cipher.blockSize,
                    (cipherText.size - cipher.blockSize),
                    plainText,
                    0
                )
                return String(plainText, charset(CHARSET))
            } catch (e: Throwable) {
                throw Exception("Error while decryption", e)
            }
        }

        /**
         * Runs 1000 PBKDF2-HMAC-SHA1 iterations through the "BC" provider to produce 256 bits, a
         * 32-byte AES-256 key. The same salt and passphrase always give the same key. Any failure,
         * such as a missing provider, becomes InvalidKeyException with the cause attached.
         */
        @Throws(InvalidKeyException::class)
        private fun deriveKey(salt: ByteArray, passphrase: String): SecretKey {
            return try {
                val pbeKeySpec = PBEKeySpec(
                    passphrase.toCharArray(), salt, ITERATION_COUNT,
                    KEY_LENGTH
                )
                val factory = SecretKeyFactory.getInstance(KEY_DERIVATION_ALGORITHM, "BC")
                val keyBytes = factory.generateSecret(pbeKeySpec).encoded
                SecretKeySpec(keyBytes, KEY_ALGORITHM)
            } catch (e: Throwable) {
                val ex = InvalidKeyException("Error while generating key")
                ex.initCause(e)
                throw ex
            }
        }

        private fun randomBytes(length: Int): ByteArray {
            val rand = ByteArray(length)
            secureRandom.nextBytes(rand)
            return rand
        }

        /**
         * The 8-byte salt is sent in clear as the first field so decryption can derive the key
         * again.
         */
        private fun randomSalt(): ByteArray {
            val rand = ByteArray(8)
            secureRandom.nextBytes(rand)
            return rand
        }
    }
}

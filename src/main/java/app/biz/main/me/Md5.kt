package app.biz.main.me

import java.security.MessageDigest

/**
 * Lower-case hex MD5 of the string's UTF-8 bytes; names the cached avatar file.
 */
fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it) }
}

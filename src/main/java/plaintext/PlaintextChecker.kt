/*
 * Tells text from binary by decoding up to 16 UTF-8 code points from a copy of the buffer's first
 * 64 bytes.
 */
package plaintext

import java.io.EOFException
import okio.Buffer

// バイナリフィル判定
fun Buffer.isPlaintext(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = minOf(size, 64)
        // copyTo leaves the receiver unread, so the caller can still consume the body.
        copyTo(prefix, 0, byteCount)
        repeat(16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tabs and newlines pass, but any other control character marks the data as binary.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

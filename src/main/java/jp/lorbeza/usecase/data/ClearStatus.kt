package jp.lorbeza.usecase.data

enum class ClearStatus {
    ACHIEVED,
    UNACHIEVED;

    companion object {
        // "1" is achieved; "0" and any other value are unachieved
        fun create(status: String): ClearStatus {
            // Never throws on unexpected input, so callers need no error handling for unknown
            // strings.
            return when (status) {
                "0" -> UNACHIEVED
                "1" -> ACHIEVED
                else -> UNACHIEVED
            }
        }
    }
}

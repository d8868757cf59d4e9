package version


internal object ThrowableUtils {
  /**
   * Throwable.addSuppressed rejects a throwable suppressing itself, hence the identity check.
   */
  fun addSuppressed(self: Throwable, other: Throwable) {
    // A throwable is never added to its own suppressed list
    if (self !== other) {
      self.addSuppressed(other)
    }
  }
}

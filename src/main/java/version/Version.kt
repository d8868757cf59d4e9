/*
 * Represents a major.minor.patch version that compares, equals and hashes through one packed int.
 * Each component must lie in 0..255, otherwise construction throws.
 */
package version

/**
 * Version class which is comparable by its major, minor and patch components.
 */
public class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
) : Comparable<Version> {
  private val packed: Int = pack(major, minor, patch)

  // Packs the components into one int, 8 bits each
  private fun pack(major: Int, minor: Int, patch: Int): Int {
    if ((0..255).contains(major) && (0..255).contains(minor) && (0..255).contains(patch)) {
      return (major shl 16) + (minor shl 8) + patch
    } else {
      throw IllegalArgumentException(
          "Version components are out of range: $major.$minor.$patch",
      )
    }
  }

  override fun toString(): String = "$major.$minor.$patch"

  /**
   * Subtraction cannot overflow, since packed values stay within 0..16777215. For example, 1.2.3
   * packs to 66051 and 1.3.0 to 66304, which gives a negative result.
   */
  override fun compareTo(other: Version): Int = packed - other.packed

  override fun equals(other: Any?): Boolean =
      this === other || (other as? Version)?.let { packed == it.packed } ?: false

  override fun hashCode(): Int = packed

  public companion object {
    @JvmField
    public val DEFAULT: Version = Version(KotlinVersion.CURRENT.major, KotlinVersion.CURRENT.minor, KotlinVersion.CURRENT.patch)
  }
}

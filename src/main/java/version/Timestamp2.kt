/*
 * Wraps a Long timestamp that orders by its raw value.
 */
package version

public inline class Timestamp(private val raw: Long) : Comparable<Timestamp> {
  override fun compareTo(other: Timestamp): Int = raw.compareTo(other.raw)

  public companion object
}

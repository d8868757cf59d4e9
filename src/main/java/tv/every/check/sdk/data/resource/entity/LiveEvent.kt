/*
 * Holds one event record whose numeric kind stays raw and is decoded to Kind only when kind2 is
 * read. An unknown kind is kept intact and shows up there as null. equals and hashCode compare all
 * eight constructor fields.
 */
package tv.every.check.sdk.data.resource.entity

class LiveEvent(
  private val id: String?,
  private val liveId: Long?,
  val uuid: String,
  private val kind: Long,
  val name: String?,
  val iconUrl: String?,
  val sec: Long,
  val value: String
) {

  /**
   * Codes 0x02 and 0x04 have no entry, so events with those kinds decode to null.
   */
  enum class Kind(val kind: Long) {
    STREAM_CONNECTED_RESPONSE(0x00L),
    COMMENT(0x01L),
    SHARE(0x03L),
    ADD_CART(0x05L),
    JOIN(0x06L),
    SHOW_PRODUCT(0x07L)
    ;

    companion object {
      /**
       * Scans the six entries and returns null, rather than throwing, for an unknown code.
       */
      fun fromKind(kind: Long): Kind? = Kind.values().firstOrNull { it.kind == kind }
    }
  }

  val kind2: Kind?
      get() = Kind.fromKind(kind)

  override fun toString(): String {
    return "LiveEvent(id=$id, liveId=$liveId, uuid=$uuid, kind=$kind, name=$name, iconUrl=$iconUrl, sec=$sec, value=$value)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is LiveEvent) return false

    if (id != other.id) return false
    if (liveId != other.liveId) return false
    if (uuid != other.uuid) return false
    if (kind != other.kind) return false
    if (name != other.name) return false
    if (iconUrl != other.iconUrl) return false
    if (sec != other.sec) return false
    if (value != other.value) return false
    return true
  }

  /**
   * A null id, liveId, name or iconUrl hashes as 0, which matches equals treating two nulls as
   * equal.
   */
  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + (liveId?.hashCode() ?: 0)
    result = 31 * result + uuid.hashCode()
    result = 31 * result + kind.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (iconUrl?.hashCode() ?: 0)
    result = 31 * result + sec.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

}

/*
 * Keeps app settings, identifiers and cached state in one SharedPreferences instance, serving as
 * both the PreferenceStore and the UserStateStore. Most members read or write a single key, and
 * the getters turn missing values into defaults, empty strings or null, with sentinels such as -1
 * and 0 meaning unset. The aff id and spe id expire once more than a day has passed since the time
 * given to their setters, and the getters then delete them. The logged-in user is cached as Gson
 * JSON. checkVersionUpgrade takes the app's version code and name, removes keys that earlier
 * versions used and records the new version.
 */
package analytics

import android.content.SharedPreferences

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import jp.lorbeza.usecase.data.NullUserState
import jp.lorbeza.usecase.data.SearchLayoutType
import jp.lorbeza.usecase.data.UserState

class PreferenceStore2(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : PreferenceStore, UserStateStore {

  // Compares "major.minor.patch" strings; positive when current is newer than stored.
  private fun compareVersions(stored: String, current: String): Int {
    // Current is parsed first so each comparison reads current against stored. With stored "1.4.0"
    // and current "1.10.2" the majors match, then 10 compareTo 4 is positive, so current counts as
    // newer; parsing to Int puts 10 above 4 where a text comparison would not.
    val (major, minor, patch) = parseVersion(current)
    val (storedMajor, storedMinor, storedPatch) = parseVersion(stored)

    return when {
      major != storedMajor -> major.compareTo(storedMajor)
      minor != storedMinor -> minor.compareTo(storedMinor)
      else -> patch.compareTo(storedPatch)
    }
  }

  private fun todayDateString(): String {
    return dateFormat.format(Date())
  }

  private fun getLongOrNull(key: String, defaultValue: Long): Long? {
    // A stored value equal to the sentinel is indistinguishable from no value. Writing -1 through
    // setLastTimelineId therefore reads back as null.
    val value = preferences.getLong(key, defaultValue)
    return if (value == defaultValue) {
      null
    } else {
      value
    }
  }

  private fun parseVersion(version: String): Triple<Int, Int, Int> {
    val parts = version.split('.')
    return Triple(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
  }

  private fun isAffIdExpired(time: Long): Boolean {
    val lastUpdateTime = preferences.getLong("aff_id_update_time", 0L)
    // 86400000 ms is 24 hours, and the test is strictly greater, so exactly 24 hours later is not
    // yet expired. With no stored update time the baseline is 0, so any current epoch time counts
    // as expired.
    return (time - lastUpdateTime) > 86400000
  }

  private fun isSessionExpired(time: Long): Boolean {
    val lastSessionTime = preferences.getLong("last_session_time_key", 0L)
    // Uses the same 24-hour window as isAffIdExpired, measured from the time saved by setSpeId.
    return (time - lastSessionTime) > 86400000
  }

  /**
   * Shared with setAutoPlayEnabled; true when nothing has been stored yet.
   */
  override fun isAutoPlayEnabled(): Boolean {
    return preferences.getBoolean("AUTO_PLAY_STATE_KEY", true)
  }

  override fun setAutoPlayEnabled(enabled: Boolean) {
    preferences.edit().putBoolean("AUTO_PLAY_STATE_KEY", enabled).apply()
  }

  override fun setLiveReservationAuthorized() {
    preferences.edit()
        .putBoolean("liveCommerceReservationAuthorizationKey", true)
        .apply()
  }

  override fun isLiveReservationAuthorized(): Boolean {
    // No method here writes false, so once setLiveReservationAuthorized runs this stays true.
    return preferences.getBoolean("liveCommerceReservationAuthorizationKey", false)
  }

  override fun setAffId(value: String, time: Long) {
    preferences.edit().putString("aff_id_key", value).apply()
    preferences.edit().putLong("aff_id_update_time", time).apply()
  }

  override fun setConfirmAppDialogCompleted() {
    preferences.edit()
        .putBoolean("complete_confirm_app_dialog", true)
        .apply()
  }

  override fun getSearchItemsLayout(): Int {
    // Falls back to the LIST layout's value until setSearchItemsLayout stores another.
    return preferences.getInt("SEARCH_ITEMS_LAYOUT", SearchLayoutType.LIST.value)
  }

  override fun setTimelineBadgeTime(value: Long) {
    preferences.edit()
        .putLong("TIMELINE_BADGE_KEY", value)
        .apply()
  }

  override fun setAuBadgeCount(count: Int) {
    preferences.edit()
        .putInt("AU_BADGE_KEY", count)
        .apply()
  }

  override fun setTelPermissionShown() {
    preferences.edit().putBoolean("SHOW_TEL_PERMISSION", true).apply()
  }

  override fun getLiveQualityId(): Int {
    return preferences.getInt("LIVE_QUALITY_ID", 0)
  }

  override fun setConceptFloatClosedTime(dateTime: LocalDateTime) {
    preferences.edit()
        .putString("homeConceptFloatCloseCurrentDateTime", dateTime.toString())
        .apply()
  }

  override fun setTimelineLastScheduleTime(value: Long) {
    preferences.edit()
        .putLong("TIMELINE_LAST_SCHEDULE_KEY", value)
        .apply()
  }

  override fun setSearchPromo(searchPromoJson: String) {
    preferences.edit()
        .putString("SEARCH_PROMO_KEY", searchPromoJson)
        .apply()
  }

  override fun setFirebaseId(firebaseId: String) {
    preferences.edit()
        .putString("FIREBASE_ID_KEY", firebaseId)
        .apply()
  }

  override fun setSearchItemsLayout(layoutType: Int) {
    preferences.edit()
        .putInt("SEARCH_ITEMS_LAYOUT", layoutType)
        .apply()
  }

  override fun clearDeferredDeeplink() {
    preferences.edit()
        .remove("adjust_deferred_deeplink")
        .apply()
  }

  override fun isWebViewStarted(): Boolean {
    // Checks only that the key exists, so the empty string written by setWebViewStarted makes
    // this true.
    return preferences.contains("WEB_VIEW_STARTED_KEY")
  }

  override fun setDefaultPrefectureId(value: Long) {
    preferences.edit()
        .putLong("DEFAULT_PREFECTURE_ID_KEY", value)
        .apply()
  }

  override fun setRouletteFloatClosedTime(dateTime: LocalDateTime) {
    preferences.edit()
        .putString("homeRouletteFloatCloseCurrentDateTime", dateTime.toString())
        .apply()
  }

  // Keeps the 20 most recent keywords, newest first, stored comma-separated.
  override fun addRecentSearch(keyword: String) {
    // Commas are the separator in the stored string, so a comma inside a keyword would split it
    // into two entries on the next read. "a,b" is saved as "a b".
    val normalized = keyword.replace(",", " ")
    val recent = LinkedList(getRecentSearches())
    // Removing an existing copy first moves a repeated keyword to the front rather than listing it
    // twice. For history [x, y], adding "y" gives [y, x].
    recent.remove(normalized)
    recent.add(0, normalized)
    if (recent.size > 20) {
      // Each call adds at most one entry, so dropping index 20 brings the list back to 20 items.
      recent.removeAt(20)
    }
    val buffer = StringBuffer()
    for (value in recent) {
      if (buffer.isNotEmpty()) {
        buffer.append(",")
      }
      buffer.append(value)
    }
    preferences.edit()
        .putString("search_top_history", buffer.toString())
        .apply()
  }

  override fun getRouletteFloatClosedTime(): LocalDateTime? {
    val stored =
        preferences.getString("homeRouletteFloatCloseCurrentDateTime", null) ?: return null
    // Reads the ISO text that LocalDateTime.toString produced in setRouletteFloatClosedTime.
    return LocalDateTime.parse(stored)
  }

  override fun getTimelineLastScheduleTime(): Long? {
    return getLongOrNull("TIMELINE_LAST_SCHEDULE_KEY", -1L)
  }

  override fun setGeneratedAdId(advertisingId: String) {
    preferences.edit()
        .putString("GENERATE_ADID_KEY", advertisingId)
        .apply()
  }

  override fun setBadgeCount(integer: Int?) {
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    // Stores now plus the given seconds as epoch milliseconds in text form. For 60 that is now +
    // 60000 ms; null adds nothing and stores the current time.
    calendar.add(Calendar.SECOND, integer ?: 0)
    val timestamp = calendar.timeInMillis

    preferences.edit()
        .putString("SEARCH_PROMO_EXPIRATION_DATE_KEY", timestamp.toString())
        .apply()
  }

  override fun getLastLoginCalendar(): Calendar? {
    val stored =
        preferences.getString("SEARCH_PROMO_EXPIRATION_DATE_KEY", null)
            ?: return null

    return Calendar.getInstance(TimeZone.getDefault()).apply {
      // Reads back the millisecond text written by setBadgeCount. Text that is not a number throws
      // NumberFormatException.
      timeInMillis = stored.toLong()
    }
  }

  override fun isAddTabLogDue(): Boolean {
    val lastSendTime = preferences.getLong("ADD_TAB_SEND_TIME", 0L)
    // Formatting to yyyy/MM/dd and parsing back drops the time of day. The result is midnight of
    // today in the default time zone.
    val today = dateFormat.parse(todayDateString())
    return if (today == null) {
      false
    } else {
      val todayTime = today.time
      // True when nothing is recorded or the record is from an earlier day. setAddTabLoggedToday
      // stores today's midnight, so this stays false until the date changes.
      lastSendTime == 0L || lastSendTime < todayTime
    }
  }

  override fun getAdId(): String {
    return preferences.getString("ADID_KEY", null) ?: ""
  }

  override fun getRecentSearches(): List<String> {
    val stored = preferences.getString("search_top_history", null)
    // Splits the comma-joined text written by addRecentSearch back into entries, newest first.
    return if (stored == null) emptyList() else stored.split(",")
  }

  override fun setWebViewStarted() {
    preferences.edit()
        .putString("WEB_VIEW_STARTED_KEY", "")
        .apply()
  }

  override fun clearNewEntry() {
    setNewEntry(false)
  }

  override fun getFirebaseId(): String {
    return preferences.getString("FIREBASE_ID_KEY", null) ?: ""
  }

  override fun getGeneratedAdId(): String {
    return preferences.getString("GENERATE_ADID_KEY", null) ?: ""
  }

  override fun getSessionKey(): String? {
    return preferences.getString("SK", null)
  }

  override fun getUuid(): String {
    val storedName = preferences.getString("UUID", null)
    // Null and empty both count as missing. A fresh random UUID is saved, so later calls return
    // the same value.
    return if (storedName.isNullOrEmpty()) {
      val generatedName = UUID.randomUUID().toString()
      saveUuid(generatedName)
      generatedName
    } else {
      storedName
    }
  }

  override fun isTelPermissionShown(): Boolean {
    return preferences.getBoolean("SHOW_TEL_PERMISSION", false)
  }

  override fun getConceptFloatClosedTime(): LocalDateTime? {
    val stored =
        preferences.getString("homeConceptFloatCloseCurrentDateTime", null) ?: return null
    // Parses the LocalDateTime.toString text written by setConceptFloatClosedTime. Malformed text
    // throws DateTimeParseException.
    return LocalDateTime.parse(stored)
  }

  override fun setLastTimelineId(value: Long) {
    preferences.edit()
        .putLong("LAST_TIMELINE_ID_KEY", value)
        .apply()
  }

  override fun isNewEntry(): Boolean {
    return preferences.getBoolean("preference_new_entry", false)
  }

  override fun getDevHeaderEnv(): String? {
    return preferences.getString("DEV_HEADER_ENV_KEY", null)
  }

  override fun getDeferredDeeplink(): String? {
    return preferences.getString("adjust_deferred_deeplink", null)
  }

  override fun getLastTimelineId(): Long? {
    return getLongOrNull("LAST_TIMELINE_ID_KEY", -1L)
  }

  override fun getSearchPromo(): String? {
    return preferences.getString("SEARCH_PROMO_KEY", null)
  }

  override fun setDeferredDeeplink(link: String) {
    preferences.edit()
        .putString("adjust_deferred_deeplink", link)
        .apply()
  }

  override fun setAdId(advertisingId: String) {
    preferences.edit()
        .putString("ADID_KEY", advertisingId)
        .apply()
  }

  override fun clearUserState() {
    preferences.edit()
        .remove("login_user_cache_key")
        .apply()
  }

  override fun getUserState(): UserState {
    val json = preferences.getString("login_user_cache_key", null)
    val state: UserState? = if (json != null) {
      gson.fromJson(json, UserState::class.java)
    } else {
      null
    }
    // A missing key yields NullUserState, so callers always get an object; after clearUserState
    // this is the result.
    return state ?: NullUserState()
  }

  override fun getTimelineBadgeTime(): Long {
    return preferences.getLong("TIMELINE_BADGE_KEY", 0L)
  }

  override fun setFcmKeySent() {
    preferences.edit().putBoolean("fcm_key_send_success", true).apply()
  }

  override fun setLiveQualityId(id: Int) {
    preferences.edit()
        .putInt("LIVE_QUALITY_ID", id)
        .apply()
  }

  override fun setLoadingFlag(isLoading: Boolean) {
    preferences.edit()
        .putBoolean("LOADING_FLAG_KEY", isLoading)
        .apply()
  }

  override fun setSessionKey(sk: String, value: Boolean) {
    val editor = preferences.edit().putString("SK", sk)
    if (value) {
      // commit writes to disk synchronously before returning, and its success result is not used.
      // apply updates memory at once and writes in the background.
      editor.commit()
    } else {
      editor.apply()
    }
  }

  override fun getAffId(time: Long): String {
    // Expiry is checked on read. When more than a day has passed, both the id and its timestamp
    // are removed, so this and later calls return "" until setAffId runs again.
    if (isAffIdExpired(time)) {
      preferences.edit().remove("aff_id_key").apply()
      preferences.edit().remove("aff_id_update_time").apply()
    }
    return preferences.getString("aff_id_key", null) ?: ""
  }

  override fun setSpeId(value: String, time: Long) {
    preferences.edit().putString("spe_id_key", value).apply()
    preferences.edit().putLong("last_session_time_key", time).apply()
  }

  override fun setUserState(userState: UserState) {
    preferences.edit()
        .putString("login_user_cache_key", gson.toJson(userState))
        .apply()
  }

  override fun getAuBadgeCount(): Int? {
    // The badge count is exposed only to au users, as judged from the cached user state. Any other
    // user gets null, whatever count is stored.
    return if (!getUserState().isAuUser) {
      null
    } else {
      preferences.getInt("AU_BADGE_KEY", 0)
    }
  }

  override fun setAddTabLoggedToday() {
    // Stores midnight of today, found the same way as in isAddTabLogDue, so a call late in the day
    // still matches the next day's comparison.
    dateFormat.parse(todayDateString())?.let { date ->
      val time = date.time
      preferences.edit()
          .putLong("ADD_TAB_SEND_TIME", time)
          .apply()
    }
  }

  override fun clearRecentSearches() {
    preferences.edit().remove("search_top_history").apply()
  }

  override fun getSpeId(time: Long): String {
    if (isSessionExpired(time)) {
      preferences.edit().remove("spe_id_key").apply()
      preferences.edit().remove("last_session_time_key").apply()
    }
    return preferences.getString("spe_id_key", null) ?: ""
  }

  override fun getDefaultPrefectureId(): Long? {
    // 0 is the unset sentinel, so prefecture id 0 cannot be stored and read back.
    val value = preferences.getLong("DEFAULT_PREFECTURE_ID_KEY", 0L)
    return if (value == 0L) {
      null
    } else {
      value
    }
  }

  private fun saveUuid(uuid: String) {
    preferences.edit()
        .putString("UUID", uuid)
        .apply()
  }

  private fun setNewEntry(value: Boolean) {
    preferences.edit()
        .putBoolean("preference_new_entry", value)
        .apply()
  }

  // Removes keys made obsolete by earlier app versions and records the current version.
  fun checkVersionUpgrade(versionCode: Int, appVersionName: String) {
    val preferenceVersionCode = preferences.getInt("PREFERENCE_VERSION_CODE", 0)
    val preferenceVersionName =
        preferences.getString("PREFERENCE_VERSION_NAME", "0.0.0") as String
    // The upgrade steps run only when the stored code differs from the one passed in. Calling this
    // on every start with the same code does nothing after the first time.
    if (preferenceVersionCode != versionCode) {
      // Each threshold block runs for any code at or above it, not only on the exact upgrade.
      // Later upgrades repeat these removals, which do nothing once the keys are gone.
      if (versionCode >= 159) {
        preferences.edit().remove("EMG_KEY").apply()
      }
      if (versionCode >= 185) {
        preferences.edit().remove("CHECK_TOKEN").apply()
      }
      if (versionCode >= 186) {
        preferences.edit().remove("login_user_mall_type_key").apply()
        preferences.edit().remove("login_user_sex_type_key").apply()
        preferences.edit().remove("login_user_id_key").apply()
        preferences.edit().remove("login_user_id_sha256_key").apply()
        preferences.edit().remove("login_user_crop_user_key").apply()
        preferences.edit().remove("login_user_contract_key").apply()
        preferences.edit().remove("login_user_smartpass_status_key").apply()
        preferences.edit().remove("login_user_nickname_key").apply()
        preferences.edit().remove("login_user_rank_name_key").apply()
        preferences.edit().remove("login_user_rank_status_key").apply()
        preferences.edit().remove("login_user_stage_name_key").apply()
        preferences.edit().remove("login_user_stages_code_key").apply()
        preferences.edit().remove("login_user_stages_url_key").apply()
      }
      if (versionCode >= 204) {
        // New-entry is flagged only when no version code has been stored yet and the stored name
        // is older than the current one. With the "0.0.0" default, current "2.3.1" differs at
        // major 2 vs 0, so the flag is set.
        if (preferenceVersionCode == 0 &&
            compareVersions(preferenceVersionName, appVersionName) > 0
        ) {
          setNewEntry(true)
        }
        // The version name is recorded only from code 204 up. Below that, PREFERENCE_VERSION_NAME
        // keeps its earlier value or the "0.0.0" default.
        preferences.edit()
            .putString("PREFERENCE_VERSION_NAME", appVersionName)
            .apply()
      }
      // Writing the code last makes the next call with the same code skip every step above.
      preferences.edit()
          .putInt("PREFERENCE_VERSION_CODE", versionCode)
          .apply()
    }
  }

  companion object {
    /**
     * A single formatter is shared by all instances. Locale.JAPAN fixes the digits and the
     * pattern, while the time zone stays the device default.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
  }
}

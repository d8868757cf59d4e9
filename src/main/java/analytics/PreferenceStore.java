/*
 * Declares the app's stored settings: flags, ids, timestamps, recent searches, layout choices and
 * badge counts, each read and written through its own getter and setter. The nested defaults class
 * and four default methods let callers of getAffId, getSpeId, setAffId and setSpeId leave out the
 * time. Each default method passes 0L together with a mask bit. The helper then replaces that 0L
 * with new Date().getTime() before delegating to the abstract overload that takes the time.
 */
package analytics;

import androidx.annotation.Nullable;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface PreferenceStore {

    final class PreferenceStoreDefaults {
        /**
         * Bit 1 of defaultsMask replaces timeMillis with the current time in milliseconds; without
         * it the passed value is used as given, so mask 0 with 0L would look the id up at time
         * zero.
         */
        public static String getAffId$default(PreferenceStore preferenceStore, long timeMillis, int defaultsMask, Object superCall) {
            // A non-null superCall throws UnsupportedOperationException before delegating; all
            // four helpers share this check.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAffId");
            }
            if ((defaultsMask & 1) != 0) {
               timeMillis = new Date().getTime();
            }
            return preferenceStore.getAffId(timeMillis);
        }

        public static String getSpeId$default(PreferenceStore preferenceStore, long timeMillis, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpeId");
            }
            if ((defaultsMask & 1) != 0) {
               timeMillis = new Date().getTime();
            }
            return preferenceStore.getSpeId(timeMillis);
        }

        /**
         * For the setters the time is the second argument, so bit 2 selects the current time; a
         * mask of 1 would leave timeMillis unchanged here.
         */
        public static void setAffId$default(PreferenceStore preferenceStore, String affId, long timeMillis, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAffId");
            }
            if ((defaultsMask & 2) != 0) {
               timeMillis = new Date().getTime();
            }
            preferenceStore.setAffId(affId, timeMillis);
        }

        public static void setSpeId$default(PreferenceStore preferenceStore, String speId, long timeMillis, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSpeId");
            }
            if ((defaultsMask & 2) != 0) {
               timeMillis = new Date().getTime();
            }
            preferenceStore.setSpeId(speId, timeMillis);
        }
    }

    void setWebViewStarted();

    void setFcmKeySent();

    void clearRecentSearches();

    void setLiveReservationAuthorized();

    void clearNewEntry();

    void setConfirmAppDialogCompleted();

    int getLiveQualityId();

    String getUuid();

    String getDeferredDeeplink();

    String getSearchPromo();

    String getAdId();

    Calendar getLastLoginCalendar();

    Long getLastTimelineId();

    Long getDefaultPrefectureId();

    Long getTimelineLastScheduleTime();

    LocalDateTime getRouletteFloatClosedTime();

    int getSearchItemsLayout();

    /**
     * Nullable, so callers must handle a missing session key.
     */
    @Nullable
    String getSessionKey();

    List<String> getRecentSearches();

    Long getTimelineBadgeTime();

    LocalDateTime getConceptFloatClosedTime();

    String getGeneratedAdId();

    String getDevHeaderEnv();

    boolean isWebViewStarted();

    boolean isAddTabLogDue();

    boolean isAutoPlayEnabled();

    void setAutoPlayEnabled(boolean enabled);

    boolean isLiveReservationAuthorized();

    void setSessionKey(String sessionKey, boolean commitNow);

    void setFirebaseId(String firebaseId);

    void setTimelineBadgeTime(long timeMillis);

    void setLiveQualityId(int id);

    void setLoadingFlag(boolean isLoading);

    void addRecentSearch(String keyword);

    void setGeneratedAdId(String generatedAdId);

    void setLastTimelineId(long timelineId);

    void setTimelineLastScheduleTime(long timeMillis);

    void setConceptFloatClosedTime(LocalDateTime dateTime);

    void setSearchItemsLayout(int layoutType);

    void setDeferredDeeplink(String deeplink);

    void setRouletteFloatClosedTime(LocalDateTime dateTime);

    void setAdId(String adId);

    void setDefaultPrefectureId(long prefectureId);

    void setAuBadgeCount(int count);

    void setSearchPromo(String searchPromoJson);

    String getAffId(long timeMillis);

    /**
     * Calls the helper with mask 1, so the 0L is ignored and the current time is used;
     * implementers only supply getAffId(long).
     */
    default String getAffId() {
        return PreferenceStoreDefaults.getAffId$default(this, 0L, 1, null);
    }

    /**
     * Mask 2 matches the setter's time bit, so the id is stored with the current time.
     */
    default void setAffId(String affId) {
        PreferenceStoreDefaults.setAffId$default(this, affId, 0L, 2, null);
    }

    void setAffId(String affId, long timeMillis);

    String getFirebaseId();

    String getSpeId(long timeMillis);

    /**
     * Same mask-1 pattern as getAffId(), delegating to getSpeId(long).
     */
    default String getSpeId() {
        return PreferenceStoreDefaults.getSpeId$default(this, 0L, 1, null);
    }

    /**
     * Same mask-2 pattern as setAffId(String), delegating to setSpeId(String, long).
     */
    default void setSpeId(String speId) {
        PreferenceStoreDefaults.setSpeId$default(this, speId, 0L, 2, null);
    }

    void setSpeId(String speId, long timeMillis);

    void clearDeferredDeeplink();

    void setAddTabLoggedToday();

    Integer getAuBadgeCount();

    void setBadgeCount(Integer integer);

    boolean isTelPermissionShown();

    void setTelPermissionShown();

    boolean isNewEntry();
}

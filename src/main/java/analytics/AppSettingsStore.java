/*
 * Supplies an installation id, an advertising id and the ad-tracking limit flag, each as a Single.
 */
package analytics;

import io.reactivex.Single;

public interface AppSettingsStore {
    Single<String> getFirebaseInstallationId();

    Single<String> getAdvertisingId();

    Single<Boolean> isLimitAdTrackingEnabled();
}

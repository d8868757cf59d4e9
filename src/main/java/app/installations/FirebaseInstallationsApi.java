/*
 * Interface that returns the installation ID and an installation auth token as asynchronous Tasks.
 * getAuthToken takes a forceRefresh flag.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface FirebaseInstallationsApi {

    public abstract Task<String> getId();

    public abstract Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);

}

/*
 * Single-method contract returning an asynchronous Task that completes with a heartbeat string.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatTaskSource {

  Task<String> getHeartBeatTask();
}

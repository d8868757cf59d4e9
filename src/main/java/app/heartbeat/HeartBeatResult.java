/*
 * Abstract pair of a user agent and a date list, whose create factory returns the null-checking
 * AutoValue_HeartBeatResult implementation.
 */
package app.heartbeat;

import java.util.List;

public abstract class HeartBeatResult {
    public static HeartBeatResult create(
        final String userAgent, final List<String> usedDates) {
      return new AutoValue_HeartBeatResult(userAgent, usedDates);
    }
  
    public abstract List<String> getUsedDates();
    public abstract String getUserAgent();
}

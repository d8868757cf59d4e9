/*
 * Immutable value pairing a user-agent string with a list of date strings. The constructor rejects
 * nulls up front, so equals, hashCode and toString can use both fields without checks.
 */
package app.heartbeat;

import java.util.List;

final class AutoValue_HeartBeatResult extends HeartBeatResult {

  private final String userAgent;

  private final List<String> usedDates;

  AutoValue_HeartBeatResult(
      final String userAgent,
      final List<String> usedDates) {
    // The null checks run in field order, so if both arguments are null the exception names
    // userAgent.
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    if (usedDates == null) {
      throw new NullPointerException("Null usedDates");
    }
    this.usedDates = usedDates;
  }

  @Override
  public List<String> getUsedDates() {
    return usedDates;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any HeartBeatResult through its getters, not only this class, so equality
    // is judged by the field values.
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return userAgent.equals(that.getUserAgent())
          && usedDates.equals(that.getUsedDates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes with the multiplier 1000003, so objects that are equal under
    // equals also get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= userAgent.hashCode();
    h *= 1000003;
    h ^= usedDates.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
  }

}

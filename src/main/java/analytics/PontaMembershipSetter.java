/*
 * Accepts a boolean membership flag for implementations to record.
 */
package analytics;

public interface PontaMembershipSetter {
    void applyPontaMembership(boolean isMember);
}

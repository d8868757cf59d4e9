/*
 * Records the membership flag as a Repro string user profile: "ON" for members, an empty string
 * otherwise.
 */
package analytics;

import io.repro.android.Repro;

public final class ReproPontaMembershipSetter implements PontaMembershipSetter {
    @Override
    public void applyPontaMembership(boolean isMember) {
        Repro.setStringUserProfile("Ponta\u30d1\u30b9\u4f1a\u54e1", isMember ? "ON" : "");
    }
}

/*
 * Final subclass of SessionPrefsBase adding nothing, so it cannot be extended.
 */
package app.session;

public final class SynapseSessionPrefs extends SessionPrefsBase {
}

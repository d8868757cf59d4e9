/*
 * Stores a Synapse cookie's UUID and expiry, and hands the UUID back only while that expiry lies
 * in the future.
 */
package app.prefs;

import util.Logger;
import util.StringUtils;

import android.content.Context;

import com.sybedor.synapse.kddi.android.library.api.kddi.SynapseCookie;

import java.util.Date;

public class SynapsePreferences extends SharedPrefsStore {

    private final static String PREFERENCES = "synapse_preference";
    private final static String SYNAPSE_UUID = "synapse_uuid";
    private final static String SYNAPSE_UUID_EXPIRES = "synapse_uuid_expires";

    public SynapsePreferences(Context context) {
        super(context, PREFERENCES);
    }

    public String getSynapseUuid() {
        String uuid = getString(SYNAPSE_UUID);
        long expires = getLong(SYNAPSE_UUID_EXPIRES, 0);
        Date now = new Date();
        // The expiry is compared with epoch milliseconds; with none saved it reads 0, so any
        // current time is later and an empty string comes back, e.g. now 5000 against expires 4000
        // also gives empty.
        if (now.getTime() > expires) {
            Logger.log("cookie expires", "now = " + now.getTime() + ", expires = " + expires);
            return "";
        } else {
            Logger.log("valid cookie ", "now = " + now.getTime() + ", expires = " + expires);
            return uuid;
        }
    }

    public void saveUuid(SynapseCookie synapseCookie) {
        // Cookies with an empty UUID or a non-positive expiry are ignored, leaving any previously
        // saved pair in place; the UUID and expiry are committed in two separate writes.
        if (!StringUtils.isEmpty(synapseCookie.getUuid()) && synapseCookie.getExpires() > 0) {
            putString2(SYNAPSE_UUID, synapseCookie.getUuid());
            putLong2(SYNAPSE_UUID_EXPIRES, synapseCookie.getExpires());
        }
    }
}

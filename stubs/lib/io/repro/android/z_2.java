// Stand-in for an internal class of the Repro SDK (not served by any registry here): its utilities, under the R8 name
// io.repro.android.z_2 that the copied SDK sources in app/event call (timestamps, number conversion, event files).
package io.repro.android;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class z_2 {

    private z_2() {}

    /** The event timestamp, ISO 8601 in UTC with milliseconds. */
    public static String a(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** A timestamp as it stands in a file name: its letters and digits only. */
    public static String a(String timestamp) {
        return timestamp.replaceAll("[^0-9A-Za-z]", "");
    }

    /** A Number or a numeric String as a Double; null for anything else. */
    public static Double a(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Whether the value is a usable number: not null, not NaN, not infinite. */
    public static boolean a(Double value) {
        return value != null && !value.isNaN() && !value.isInfinite();
    }

    /** Writes the JSON to the file; with readOnly the finished file is made read-only, which marks it complete. */
    public static void a(JSONObject json, File file, boolean readOnly) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (readOnly && !file.setReadOnly()) {
            throw new IOException("could not make " + file + " read-only");
        }
    }
}

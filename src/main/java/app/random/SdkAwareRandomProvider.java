/*
 * Chooses the default Random source by Android SDK level, using PlatformRandom from SDK 34 upward
 * and the superclass default below that.
 */
package app.random;

import app.platform.PlatformSupport;

import kotlin.random.Random;

import app.platformrandom.PlatformRandom;

import java.lang.reflect.Field;

public class SdkAwareRandomProvider extends PlatformSupport {

    private final boolean isSdkAtLeast(int sdkVersion) {
        Integer sdkInt = SdkVersionHolder.sdkInt;
        // An unknown SDK level counts as new enough, so on a JVM without android.os.Build the
        // result is PlatformRandom; SDK 33 gives false and 34 gives true.
        return (sdkInt == null) || sdkInt >= sdkVersion;
    }

    @Override
    public Random defaultRandom() {
        if (isSdkAtLeast(34)) {
            return new PlatformRandom();
        } else {
            return super.defaultRandom();
        }
    }

    private static final class SdkVersionHolder {
        public static final SdkVersionHolder instance = new SdkVersionHolder();
        public static final Integer sdkInt;

        static {
            Integer sdkVersion;
            try {
                // Reflection avoids linking to Build directly, and any failure or a non-positive
                // value leaves sdkInt null.
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = versionClass.getField("SDK_INT");
                Object value = sdkIntField.get(null);
                sdkVersion = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignored) {
                sdkVersion = null;
            }
            sdkInt = (sdkVersion != null && sdkVersion > 0) ? sdkVersion : null;
        }
    }
}

/*
 * Carries a DRM scheme UUID, its key data and whether a secure decoder is required, as a
 * CryptoConfig for decoders.
 */
package app.drm;

import androidx.media3.common.util.Util;

import androidx.media3.decoder.CryptoConfig;

import java.util.UUID;

public final class DrmSchemeData implements CryptoConfig {
          public static final boolean isAmazonFireTv;
          public final UUID uuid;
          public final byte[] keyData;
          public final boolean requiresSecureDecoder;

          public DrmSchemeData(UUID uuid,byte[] keyData,boolean requiresSecureDecoder){
                this.uuid=uuid;
                this.keyData=keyData;
                this.requiresSecureDecoder=requiresSecureDecoder;
          }

          static{
                // True only when the manufacturer is "Amazon" and the model is exactly "AFTM" or
                // "AFTB"; computed once when the class loads.
                isAmazonFireTv="Amazon".equals(Util.MANUFACTURER)&&("AFTM".equals(Util.MODEL)||"AFTB".equals(Util.MODEL));
          }
}

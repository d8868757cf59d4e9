package app.drm;

import app.exoplayer.ExoPlayerUtil;

import app.drm.common.CryptoConfig;

import java.util.UUID;

public final class DrmSchemeData implements CryptoConfig {
          /**
           * Set once when the class loads. It is true only for Amazon devices with model AFTM or
           * AFTB.
           */
          public static final boolean isAmazonFireTv;
          public final UUID uuid;
          public final byte[] keyData;
          public final boolean requiresSecureDecoder;

          public DrmSchemeData(UUID uuid,byte[] keyData,boolean requiresSecureDecoder){
                this.uuid=uuid;
                // The array is stored as given, so later changes by the caller show through.
                this.keyData=keyData;
                this.requiresSecureDecoder=requiresSecureDecoder;
          }

          static{
                isAmazonFireTv="Amazon".equals(ExoPlayerUtil.deviceManufacturer)&&("AFTM".equals(ExoPlayerUtil.deviceModel)||"AFTB".equals(ExoPlayerUtil.deviceModel));
          }
}

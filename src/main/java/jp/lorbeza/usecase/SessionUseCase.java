/*
 * Declares session operations that record and clear a screen visit by URL, ScreenType and
 * SourceType, and that return id maps for chosen IdTypes, either globally or for one screen.
 * DefaultImpls and the two default methods give the short forms, where omitting idTypes means both
 * AFF_ID and SPE_ID.
 */
package jp.lorbeza.usecase;

import java.util.Collection;
import java.util.Map;

public abstract interface SessionUseCase {

  public enum IdType {
    AFF_ID("aff_id"),
    SPE_ID("spe_id");
    
    /**
     * The key string each id type carries: aff_id for AFF_ID and spe_id for SPE_ID.
     */
    private final String parameterKey;

    private IdType(String parameterKey) {
      this.parameterKey = parameterKey;
    }

    public final String getParameterKey() {
      return this.parameterKey;
    }
  }

  public static final class DefaultImpls {
    /**
     * Bit value 1 of mask marks idTypes as omitted and replaces it with a new array {AFF_ID,
     * SPE_ID}; with mask 0, the given array is passed through unchanged. A non-null superCall
     * throws UnsupportedOperationException.
     */
    public static Map getIds(SessionUseCase sessionUseCase, IdType[] idTypes, int mask, Object superCall) {
      if (superCall == null) {
        if ((mask & 1) != 0) {
          idTypes = (IdType[]) ((Collection) kotlin.collections.CollectionsKt.listOf(new IdType[]{IdType.AFF_ID, IdType.SPE_ID})).toArray(new IdType[0]);
        }
        return sessionUseCase.getIds(idTypes);
      }
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIds");
    }

    /**
     * Here idTypes is the second parameter, so bit value 2 triggers the same default; screenType
     * is always passed as given.
     */
    public static Map getScreenIds(SessionUseCase sessionUseCase, ScreenType screenType, IdType[] idTypes, int mask, Object superCall) {
      if (superCall == null) {
        if ((mask & 2) != 0) {
          idTypes = (IdType[]) ((Collection) kotlin.collections.CollectionsKt.listOf(new IdType[]{IdType.AFF_ID, IdType.SPE_ID})).toArray(new IdType[0]);
        }
        return sessionUseCase.getScreenIds(screenType, idTypes);
      }
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScreenIds");
    }
  }

  public enum ScreenType {
    TOP,
    FAVORITE_SHOPS,
    FAVORITE_ITEMS,
    TIMELINE,
        SHOPPING_HISTORY,
        ITEM_VIEW_HISTORY,
        ITEM_DETAIL,
        CARTS,
        SEARCH_ITEMS,
        SEARCH_SHOPS,
        CAMPAIGN_LIST,
        SEARCH_FROM_CATEGORY
        }

        public enum SourceType {
            URL_SCHEME,
            URL_HOOK,
            LIVE_PLAY,
            URL_SCHEME_OPEN_URL,
            TIME_LINE,
            PROMOTION
            }

  void clearScreen(String url, ScreenType screenType, SourceType sourceType);

  Map<String, String> getIds(IdType... idTypes);

  /**
   * Passes mask 1 and a null superCall, so this equals getIds(AFF_ID, SPE_ID) and never reaches
   * the throw.
   */
  default Map<String, String> getIds() {
    return DefaultImpls.getIds(this, null, 1, null);
  }

  Map<String, String> getScreenIds(ScreenType screenType, IdType... idTypes);

  /**
   * Passes mask 2 so the id types default, giving getScreenIds(screenType, AFF_ID, SPE_ID).
   */
  default Map<String, String> getScreenIds(ScreenType screenType) {
    return DefaultImpls.getScreenIds(this, screenType, null, 2, null);
  }

  void setScreen(String url, ScreenType screenType, SourceType sourceType);
}

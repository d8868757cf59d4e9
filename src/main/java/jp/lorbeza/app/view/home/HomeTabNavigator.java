package jp.lorbeza.app.view.home;

import app.tabs.TabItem;

public abstract interface HomeTabNavigator
{
  /**
   * position is a boxed Integer, so null can be passed.
   */
  public abstract <T extends TabItem > void moveHomeTab(Class<T> tabClass, boolean flag, String text, Integer position);

  public static final class HomeTabNavigatorDefaults
  {
    // Fills in the arguments flagged in mask: bit 4 gives an empty text, bit 8 a null position.
    public static void moveHomeTab$default(HomeTabNavigator navigator, Class tabClass, boolean flag, String text, Integer position, int mask, Object superCall)
    {
      // A non-null superCall always throws, so callers must pass null.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveHomeTab");
      }
      // Bits 1 and 2 are never read, so tabClass and flag pass through unchanged. Mask 12 sends
      // empty text and a null position.
      navigator.moveHomeTab(tabClass, flag, (mask & 4) != 0 ? "" : text, (mask & 8) != 0 ? null : position);
    }
  }
}

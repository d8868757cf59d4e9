/*
 * Passes a session cookie name to NamedEntry; type() matches JSessionIdCookie's string.
 */
package app.model.base;

/**
 * Cookie定义: 会话 ID
 */
public final class MarketSidCookie extends NamedEntry {
  public MarketSidCookie() {
    super("aupaymarket-sid");
  }

  @Override
  public String type() {
    return "app.shop.example";
  }
}

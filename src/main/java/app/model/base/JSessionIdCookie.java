/*
 * Passes the cookie name JSESSIONID to NamedEntry; type() returns the string MarketSidCookie also
 * uses.
 */
package app.model.base;

/**
 * Cookie定义: <code>JSESSIONID</code>
 */
public final class JSessionIdCookie extends NamedEntry {
  public JSessionIdCookie() {
    super("JSESSIONID");
  }

  @Override
  public String type() {
    return "app.shop.example";
  }
}

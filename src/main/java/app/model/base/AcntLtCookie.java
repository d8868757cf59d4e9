/*
 * Passes the cookie name acnt_lt to NamedEntry; type() returns a fixed string.
 */
package app.model.base;

/**
 * Cookie定义: <code>acnt_lt</code>
 */
public final class AcntLtCookie extends NamedEntry {
  public AcntLtCookie() {
    super("acnt_lt");
  }

  @Override
  public String type() {
    return "shop.example";
  }
}

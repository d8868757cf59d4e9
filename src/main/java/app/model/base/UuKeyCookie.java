/*
 * Passes the cookie name UU_KEY to NamedEntry; type() returns a fixed string.
 */
package app.model.base;

/**
 * Cookie定义: <code>UU_KEY</code>
 */
public final class UuKeyCookie extends NamedEntry {
  public UuKeyCookie() {
    super("UU_KEY");
  }

  @Override
  public String type() {
    return "shop.example";
  }
}

/*
 * Passes the cookie name ACST to NamedEntry; type() returns a fixed string.
 */
package app.model.base;

/**
 * Cookie定义: <code>ACST</code>
 */
public final class AcstCookie extends NamedEntry {
  public AcstCookie() {
    super("ACST");
  }

  @Override
  public String type() {
    return "shop.example";
  }
}

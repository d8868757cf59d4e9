/*
 * Passes the cookie name acnt_uid to NamedEntry; type() returns a fixed string.
 */
package app.model.base;

/**
 * Cookie定义: <code>acnt_uid</code>
 */
public final class AcntUidCookie extends NamedEntry {
  public AcntUidCookie() {
    super("acnt_uid");
  }

  @Override
  public String type() {
    return "shop.example";
  }
}

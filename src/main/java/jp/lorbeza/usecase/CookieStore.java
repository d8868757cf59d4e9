/*
 * Stores and clears cookies per URL, holding okhttp3 Cookie lists, and also accepts a raw cookie
 * string for a Uri.
 */
package jp.lorbeza.usecase;

import android.net.Uri;

import java.util.List;

public abstract interface CookieStore {
  void clearAllCookies();

  void clearSessionCookies();

  List<okhttp3.Cookie> getCookies(String url);

  void setCookies(String url, List<okhttp3.Cookie> cookies);

  void setCookiesForUri(Uri uri, String cookie);
}

/*
 * Keeps one process-wide user-agent string in a static field, which stays null until setUserAgent
 * is first called.
 */
package app.useragent;

public final class UserAgentHolder{
          private static String userAgent;
          public static String getUserAgent(){
                return userAgent;
          }

          public static void setUserAgent(String userAgent){
                UserAgentHolder.userAgent=userAgent;
          }
}

/*
 * Package-private concrete subclass of ServiceListCacheBase that adds no members.
 */
package app.session;

class ServiceListCacheImpl extends ServiceListCacheBase {
}

package deeplink

/**
 * Where a URL leads, as DeepLinkHandler.classifyUrl reads it; the web views and trackers route on
 * it.
 */
sealed class DeepLinkRoute {
    object RegisterUrl : DeepLinkRoute()
    object LoginSuccessUrl : DeepLinkRoute()
    object ProcDoneUrl : DeepLinkRoute()
    object MobileTopUrl : DeepLinkRoute()
    object MailUrl : DeepLinkRoute()
    object TelUrl : DeepLinkRoute()
    object AppSettingUrl : DeepLinkRoute()
    object AppDeepLinkUrl : DeepLinkRoute()
    object LogoutUrl : DeepLinkRoute()
    object IndexUrl : DeepLinkRoute()
    object HttpUrl : DeepLinkRoute()
    object BlackListUrl : DeepLinkRoute()
    object BookpassUrl : DeepLinkRoute()
    object WatchShopsUrl : DeepLinkRoute()
    object WatchItemsUrl : DeepLinkRoute()
    object ShoppingHistoryUrl : DeepLinkRoute()
    object ViewHistoryUrl : DeepLinkRoute()

    /** An item page; itemId holds the item URL the id is read from. */
    data class ItemAction(val itemId: String) : DeepLinkRoute()
    object CartAction : DeepLinkRoute()
    object CartSyncV3Url : DeepLinkRoute()
    object SearchItemsUrl : DeepLinkRoute()
    object SearchShopsUrl : DeepLinkRoute()
    object HomeUrl : DeepLinkRoute()
    object GenericUrl : DeepLinkRoute()
}

/*
 * A TabItemBase with no additions: its four arguments are forwarded and the subtitle is left null.
 */
package app.tabs

import jp.lorbeza.service.model.RemoteConfig

class ContentTabItemWithUrl(
    title: String,
    urlPath: String,
    contentType: RemoteConfig.TopTabItems.Item.Content,
    content: String
) : app.tabs.TabItemBase(title, urlPath, contentType, content)

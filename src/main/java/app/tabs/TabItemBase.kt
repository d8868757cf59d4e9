/*
 * An open base tab holding the title, content, URL path and remote-config content type, plus an
 * optional subtitle that defaults to null.
 */
package app.tabs

import jp.lorbeza.service.model.RemoteConfig

open class TabItemBase(
    override val title: String,
    val urlPath: String,
    val contentType: RemoteConfig.TopTabItems.Item.Content,
    override val content: String,
    val subtitle: String? = null
) : TabItem

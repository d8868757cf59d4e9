package options

import jp.lorbeza.app.data.Option

/**
 * The option groups of the item detail's option menu: the SKU axes by index (0 and 1) and the
 * other (free charge) options in order.
 */
data class OptionGroups(
    val skuOptions: Map<Int, Option>,
    val otherOptions: List<Option>
)

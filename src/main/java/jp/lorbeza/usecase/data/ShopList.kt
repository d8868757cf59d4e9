/*
 * Wraps a feature list as a shop list, passing it to FeatureList.
 */
package jp.lorbeza.usecase.data

data class ShopList(override val features: List<Feature>) :
    FeatureList(features)

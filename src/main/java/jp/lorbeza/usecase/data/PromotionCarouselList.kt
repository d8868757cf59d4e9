/*
 * Passes its feature list straight to the FeatureList base constructor.
 */
package jp.lorbeza.usecase.data

data class PromotionCarouselList(override val features: List<Feature>)
    : FeatureList(features)

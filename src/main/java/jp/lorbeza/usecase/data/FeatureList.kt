/*
 * Open feature-list wrapper; isEmpty is recomputed from features on each read.
 */
package jp.lorbeza.usecase.data

open class FeatureList (
    open val features: List<Feature>
) {
    val isEmpty: Boolean get() = features.isEmpty()
}

/*
 * A CoordinatorLayout behavior for a scrolling view that sits above an AHBottomNavigation. It
 * accepts only vertical nested scrolls and pads the child's bottom by the part of the navigation
 * bar still on screen, so content stays uncovered as the bar slides.
 */
package jp.lorbeza.app.view.web

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.appbar.AppBarLayout

class AHBottomNavigationScrollingViewBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Accepts only the plain vertical axis value; a value that also has the horizontal bit set
        // is rejected.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    private fun setBottomPadding(childView: View, paddingBottom: Int) {
        childView.setPadding(
            childView.paddingStart,
            childView.paddingTop,
            childView.paddingEnd,
            paddingBottom
        )
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // Declaring the dependency is what makes onDependentViewChanged run whenever the bottom navigation moves or
        // resizes.
        return dependency is AHBottomNavigation
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (dependency is AHBottomNavigation) {
            // Visible height is the bar's height minus its downward translation; for example, a
            // 168-pixel bar translated by 60 pixels gives 108 pixels of bottom padding.
            setBottomPadding(child, (dependency.height - dependency.translationY).toInt())
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }
}

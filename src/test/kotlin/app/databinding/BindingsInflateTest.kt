/*
 * Inflates each listed binding class by reflection through its static inflate(LayoutInflater,
 * ViewGroup, boolean) and runs its pending bindings. It then walks the class chain up to
 * ViewDataBinding and requires every public View or nested binding field to be non-null. Inflation
 * failures and null fields are gathered into one list, so a single assertion reports them all.
 * Afterwards two bindings are checked in detail: FavoriteItemBinding's name view and the picker
 * dialog's title once its data is set.
 */
package app.databinding

import jp.lorbeza.app.HostRunner
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Each binding class listed inflates its own layout through its static inflate and finds each view it
 * binds. Bindings with an included layout (or a FavoriteAnimationView, which binds its own layout through
 * DataBindingUtil) are not listed: their include is bound through the app's DataBinderMapperImpl.
 */
@RunWith(HostRunner::class)
class BindingsInflateTest {
    /**
     * Each class must declare a public static inflate with this exact signature; if one does not,
     * getMethod throws NoSuchMethodException, which ends the test at once instead of being
     * collected.
     */
    private val bindings = listOf(
        ButtonRowBinding::class.java, CaptionBinding::class.java, CardFormBindingImpl::class.java,
        CheckBoxDetailBinding::class.java, CheckBoxRowBinding2::class.java, ConstraintBindingImpl::class.java,
        ConstraintFrameBinding::class.java, CoordinatorFrameBindingImpl::class.java, DialogBinding::class.java,
        DialogBindingImpl::class.java, FrameBinding::class.java, FrameCoordinatorBindingImpl::class.java,
        FrameImageBindingImpl::class.java, IconPairBinding::class.java, ImageBannerBinding::class.java,
        ImageTextItemBinding::class.java, InfoRowBindingImpl::class.java, ItemCardBinding2::class.java,
        ItemCheckboxBinding::class.java, ItemCompareBindingImpl::class.java, ItemDetailBinding::class.java, ItemDetailBinding3::class.java,
        ItemDetailBinding2::class.java, ItemInfoBinding::class.java, ItemListBinding::class.java,
        ItemSectionBinding::class.java, ItemSpecRowBindingImpl::class.java, ItemSummaryBinding2::class.java,
        ItemTextImageBindingImpl::class.java, ItemTitleBinding::class.java, LinearContainerBinding::class.java,
        ListFragmentBinding::class.java, LoadingBindingImpl::class.java, LoadingIndicatorBinding::class.java,
        LottieBinding::class.java, LottieIconBindingImpl::class.java, MainBindingImpl::class.java,
        NavHomeBindingImpl::class.java, PickerDialogBindingImpl::class.java, PriceInfoBinding::class.java,
        PrefectureSelectBinding2::class.java, ProductDetailBinding::class.java, ProgramHeaderBindingImpl::class.java, RatingItemBindingImpl::class.java,
        RelativeToolbarBinding::class.java, ScrollFormContentBinding::class.java, ScrollableRowBinding::class.java,
        SearchBarBinding::class.java, ShopDetailBinding::class.java, ShopInfoBinding::class.java,
        ShopNameBinding::class.java, SimpleRowBinding::class.java, SpacedTextBindingImpl::class.java,
        SpinnerFormBindingImpl::class.java, TabPagerBindingImpl::class.java, TextContainerBinding::class.java,
        TextItemBindingImpl::class.java, ThumbnailBinding::class.java, ThumbnailBinding2::class.java,
        TitleBinding::class.java, ToolbarActivityBinding::class.java, ToolbarBindingImpl::class.java,
        ToolbarFrameBindingImpl::class.java, ToolbarLayoutBinding::class.java, ChildDrawerBinding::class.java,
        ImageItemBindingImpl::class.java, ItemFooterBinding::class.java, MainActivityBinding::class.java,
        SearchTagItemBindingImpl::class.java, SearchTagSubBinding::class.java, TagRowBinding::class.java,
        ClickableTextImageBinding::class.java
    )

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        // Layouts with Material components inflate only under a MaterialComponents theme, so the
        // application context is wrapped in one.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        val missing = mutableListOf<String>()
        for (cls in bindings) {
            // javaPrimitiveType is needed to match the primitive boolean parameter;
            // Boolean::class.java would look up a boxed parameter and find no method.
            val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val binding = try {
                // The receiver is null because inflate is static; the null parent and false leave
                // the inflated root detached.
                inflate.invoke(null, inflater, null, false) as ViewDataBinding
            } catch (e: java.lang.reflect.InvocationTargetException) {
                missing += "${cls.simpleName}: ${e.cause}"
                continue
            }
            // This runs the binding expressions, and it is not inside the try, so an exception
            // here fails the test immediately.
            binding.executePendingBindings()
            // Fields declared in any superclass below ViewDataBinding are checked too;
            // ViewDataBinding's own fields are never reached.
            var k: Class<*> = cls
            while (k != ViewDataBinding::class.java) {
                for (f in k.declaredFields) {
                    // Only public fields are read, and only those typed as a View or a nested
                    // binding.
                    if (Modifier.isPublic(f.modifiers) &&
                        (View::class.java.isAssignableFrom(f.type) || ViewDataBinding::class.java.isAssignableFrom(f.type))) {
                        // A null field means the inflated layout had no view for it; it is
                        // recorded as Class.field.
                        if (f.get(binding) == null) missing += "${cls.simpleName}.${f.name}"
                    }
                }
                k = k.superclass
            }
        }
        // Comparing with an empty list makes a failure print every missing entry.
        assertEquals(emptyList<String>(), missing)

        // FavoriteItemBinding is not in the list; nameText is nullable, so a missing view fails
        // here as a null id.
        val shopCell = FavoriteItemBinding.inflate(inflater, null, false)
        assertEquals(jp.lorbeza.app.R.id.title_view, shopCell.nameText?.id)
        val picker = PickerDialogBindingImpl.inflate(inflater, null, false)
        // The data must be set and bound before the title text is read; without
        // executePendingBindings the title would not yet show the expected label.
        picker.setData(jp.lorbeza.app.view.dialog.SimplePickerDialogData.createQuantityPicker(1, 5))
        picker.executePendingBindings()
        assertEquals("数量", picker.titleText.text.toString())
    }
}

package jp.lorbeza.app.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.lorbeza.app.view.customview.ItemThumbnailView

/**
 * The full-screen image pager: the page shown, its link name as caption and "n/total" as sub
 * caption. A thumbnail tap is passed on to the screen, which turns the pager; every page the
 * pager settles on is published for tracking.
 */
class ItemImagePagerViewModel(
    private val images: List<String>,
    private val linkNames: List<String>,
    firstIndex: Int
) : BaseObservable(), ViewPager.OnPageChangeListener, ItemThumbnailView.OnThumbnailSelectedListener {

    private val thumbnailClickSubject = PublishSubject.create<Int>()
    private val selectedImageSubject = PublishSubject.create<Int>()

    var currentPosition: Int = firstIndex
        @Bindable
        get() = field
        private set(value) {
            field = value
            notifyPropertyChanged(29)
            notifyPropertyChanged(28)
            notifyPropertyChanged(65)
        }

    @Bindable
    fun getCaption(): String? = linkNames.getOrNull(currentPosition)

    @Bindable
    fun getSubCaption(): String? = if (images.isEmpty()) null else "${currentPosition + 1}/${images.size}"

    @Bindable
    fun getThumbnails(): List<String> = images

    fun observeThumbnailClick(): Observable<Int> = thumbnailClickSubject

    fun observeSelectedImage(): Observable<Int> = selectedImageSubject

    override fun onIndexSelected(index: Int) {
        thumbnailClickSubject.onNext(index)
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        selectedImageSubject.onNext(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}

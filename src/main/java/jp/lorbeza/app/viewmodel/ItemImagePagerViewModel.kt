package jp.lorbeza.app.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.lorbeza.app.view.customview.ItemThumbnailView

/**
 * The full-screen image gallery: the page shown, its link name as caption and "n / total" as sub
 * caption, and the thumbnails (at most ItemThumbnailView.MAX_THUMBNAILS). A thumbnail tap and a
 * page change are both published, so the screen can move the pager and record the page.
 */
class ItemImagePagerViewModel(
    private val images: List<String>,
    private val linkNames: List<String>,
    firstIndex: Int
) : BaseObservable(), ViewPager.OnPageChangeListener, ItemThumbnailView.OnThumbnailSelectedListener {

    private val thumbnailClicks = PublishSubject.create<Int>()
    private val selectedImages = PublishSubject.create<Int>()

    @get:Bindable
    var currentPosition: Int = firstIndex
        private set(value) {
            field = value
            notifyPropertyChanged(29)
            notifyPropertyChanged(28)
            notifyPropertyChanged(65)
        }

    @get:Bindable
    val caption: String?
        get() = linkNames.getOrNull(currentPosition)

    @get:Bindable
    val subCaption: String
        get() = "${currentPosition + 1} / ${images.size}"

    @get:Bindable
    val thumbnails: List<String>
        get() = images.take(ItemThumbnailView.MAX_THUMBNAILS)

    fun observeThumbnailClick(): Observable<Int> = thumbnailClicks

    fun observeSelectedImage(): Observable<Int> = selectedImages

    override fun onIndexSelected(index: Int) {
        thumbnailClicks.onNext(index)
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        selectedImages.onNext(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}

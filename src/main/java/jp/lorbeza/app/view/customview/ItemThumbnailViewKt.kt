package jp.lorbeza.app.view.customview

fun ItemThumbnailView.setThumbnailIndex(index: Int) {
    currentIndex = index
}


/**
 * No list (no view model yet) shows no thumbnails.
 */
fun ItemThumbnailView.setImages(images: List<String>?) {
    setupImages(images.orEmpty())
}


/**
 * A null listener is ignored and the previous listener is kept.
 */
fun ItemThumbnailView.setListener(listener: ItemThumbnailView.OnThumbnailSelectedListener?) {
    listener?.let {
        this.listener = it
    }
}

package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * One welcome page of the tutorial: shows the card whose drawable id TutorialActivity passes in
 * "arguments_key_main_image_drawable_id".
 */
class Analytics : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(requireArguments().getInt("arguments_key_main_image_drawable_id"))
        }
}

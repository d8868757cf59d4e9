package jp.lorbeza.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.ItemDetailBinding2
import jp.lorbeza.app.data.ShopCloseInfo

/**
 * Tells that the shop of the page is closed and how to reach it (fragment_web_view_close_info_dialog).
 * WebViewActivity shows it when a page finishes while its ShopCloseInfo is set.
 */
class ShopCloseDialogFragment : DialogFragment() {

    companion object factory {
        fun newInstance(shopCloseInfo: ShopCloseInfo): ShopCloseDialogFragment {
            return ShopCloseDialogFragment().apply {
                arguments = Bundle().apply { putSerializable("shop_close_info", shopCloseInfo) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ItemDetailBinding2.inflate(inflater, container, false)
        (arguments?.getSerializable("shop_close_info") as? ShopCloseInfo)?.let { info ->
            binding.headerView.text = info.title ?: info.shopName
            binding.label1.text = info.shopName
            binding.label2.text = info.message
            binding.label3.text = info.tel
            binding.label4.text = info.emailAddress
            binding.label5.text = info.staffName
        }
        return binding.root
    }
}

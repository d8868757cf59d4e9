/*
 * Shows a live event's products as a horizontal, snapping list and forwards taps to a
 * LiveProductsViewModel shared across the activity. newInstance stores the product array in the
 * arguments bundle, and onCreateView reads it back under the same key and hands it to the adapter.
 * Other screens learn about taps only by collecting that view model's products flow. A tap on the
 * base layout pops the back stack.
 */
package tv.every.check.sdk.presentation.feature.liveproducts

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.BaseLayoutHolder
import decoration.ProductSpacingDecoration
import tv.every.check.sdk.R
import tv.every.check.sdk.data.resource.entity.CheckProduct
import tv.every.check.sdk.presentation.adapter.LiveProductsAdapter
import tv.every.check.sdk.presentation.adapter.ProductSnapHelper

/**
 * ライブ配信イベントの商品一覧のフラグメント
 */
internal class LiveProductsFragment : Fragment() {

    private lateinit var viewModel: LiveProductsViewModel

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BaseLayoutHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taken from the activity's store so other screens in the same activity get this instance;
        // it is set in onCreate so it exists before the click listener below can use it.
        viewModel = ViewModelProvider(requireActivity())[LiveProductsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_live_products, container, false)
        binding = BaseLayoutHolder(view)

        binding.recyclerView.adapter = LiveProductsAdapter(requireContext(),
            object : LiveProductsAdapter.OnProductClickListener {
                override fun onProductClick(product: CheckProduct) {
                    // The fragment keeps no click logic; the view model republishes the product to
                    // its collectors.
                    viewModel.clickProduct(product)
                }
            })

        // Horizontal and not reversed, so the first product sits at the start edge.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        val resources = resources
        // One spacing dimension is passed for all three arguments.
        binding.recyclerView.addItemDecoration(
            ProductSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.live_product_spacing),
                resources.getDimensionPixelSize(R.dimen.live_product_spacing),
                resources.getDimensionPixelSize(R.dimen.live_product_spacing)
            )
        )

        val snapHelper = ProductSnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(binding.recyclerView)

        // If the arguments hold no product array, the safe cast yields null and the adapter is
        // left without products.
        binding.baseLayout.setOnClickListener {
            onBackClicked(it)
        }

        (arguments?.getSerializable("KEY_ARG_PRODUCTS") as? Array<CheckProduct>)?.also {
            (binding.recyclerView.adapter as LiveProductsAdapter).submitProducts(it)
        }

        return binding.root
    }

    private fun onBackClicked(view: View) {
        // With a null fragmentManager, null != 0 is true but the safe call skips popBackStack;
        // with zero entries nothing is popped, so the tap is ignored.
        if (fragmentManager?.backStackEntryCount != 0) {
            fragmentManager?.popBackStack()
        }
    }

    companion object {

        /**
         * Products go into the arguments as a Serializable array so they survive fragment
         * recreation; the key must match the one read in onCreateView.
         */
        fun newInstance(products: Array<CheckProduct>): LiveProductsFragment {
            val fragment = LiveProductsFragment()
            val args = Bundle()
            args.putSerializable("KEY_ARG_PRODUCTS", products)
            fragment.arguments = args
            return fragment
        }
    }
}

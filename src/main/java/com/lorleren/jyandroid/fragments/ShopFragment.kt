/*
 * Shows the shop catalog one section at a time from the activity-scoped ShopViewModel. Three
 * LiveData streams drive the screen. New store products and the end of processing both rebuild the
 * grid through showProducts. Processing toggles the spinners, and billing notices become long
 * toasts. A section change rebuilds the grid from data already held, and pull-to-refresh asks for
 * a forced fetch. The item actions go to the detail screen, to store billing, or to a trial that
 * opens the reader with COMPLETE_MODE false.
 */
package com.lorleren.jyandroid.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.adapters.ShopAdapter
import com.lorleren.jyandroid.databinding.FragmentShopBinding
import com.lorleren.jyandroid.enums.Section
import com.lorleren.jyandroid.viewModels.ComplexProduct
import com.lorleren.jyandroid.viewModels.ShopViewModel

/**
 * The shop tab: the products of the chosen section in a grid, each with detail, buy and trial.
 */
class ShopFragment : Fragment(), ShopAdapter.OnItemClickListener {
    private var _binding: FragmentShopBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the other fragments of the activity, so loaded products outlive this screen's
     * view.
     */
    private lateinit var shopViewModel: ShopViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initComponents() {
        shopViewModel = ViewModelProvider(requireActivity())[ShopViewModel::class.java]

        // Observers tied to viewLifecycleOwner stop with the view and are not doubled when the
        // view is recreated.
        shopViewModel.storeProducts.observe(viewLifecycleOwner) {
            showProducts()
        }
        shopViewModel.isProcessing.observe(viewLifecycleOwner) { processing ->
            binding.shopLoadingSpinner.visibility = if (processing) View.VISIBLE else View.GONE
            if (!processing) {
                // The pull-to-refresh spinner is cleared only when processing ends.
                binding.shopSwipeRefresh.isRefreshing = false
                showProducts()
            }
        }
        // A null notice shows no toast.
        shopViewModel.billingNotice.observe(viewLifecycleOwner) { notice ->
            notice?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }

        // Loads the catalog once; later visits show what is already loaded.
        shopViewModel.fetchProducts()
    }

    private fun actions() {
        // The bar's sections follow the order of Section.
        binding.sectionBar.onSectionChanged {
            showProducts()
        }

        binding.shopSwipeRefresh.setOnRefreshListener {
            // true asks for a new fetch, unlike the plain call in initComponents.
            shopViewModel.fetchProducts(true)
        }
    }

    /**
     * The not-found text shows only when a loaded section is empty, not while loading.
     */
    private fun showProducts() {
        // The bar index is used as a position in Section.entries, so the bar must list the
        // sections in that order; an index past the end throws.
        val section = Section.entries[binding.sectionBar.selectedIndex]
        val products = shopViewModel.getProductsBySection(section)
        binding.productListGrid.adapter = ShopAdapter(products, this)
        // A null processing value counts as not loading.
        val loading = shopViewModel.isProcessing.value == true
        binding.shopProductNotFoundText.visibility =
            if (products.isEmpty() && !loading) View.VISIBLE else View.GONE
    }

    override fun onItemDetailClick(product: ComplexProduct) {
        findNavController().navigate(
            ShopFragmentDirections.actionShopFragmentToDetailFragment(true, product.tclProduct.id)
        )
    }

    override fun onItemBuyClick(product: ComplexProduct) {
        // The store product, not the catalog entry, goes to billing along with the activity.
        shopViewModel.buy(requireActivity(), product.storeProduct)
    }

    override fun onItemTrialClick(product: ComplexProduct) {
        // A null book id opens nothing.
        shopViewModel.trial(product.tclProduct) { bookId ->
            // The trial may finish after this screen has gone.
            val activity = activity ?: return@trial
            bookId?.let {
                // Started from the captured activity rather than the fragment, which may already
                // be detached; COMPLETE_MODE false opens the book as a trial.
                activity.startActivity(
                    Intent(activity, EpubViewerActivity::class.java)
                        .putExtra(EpubViewerActivity.BOOK_ID, it)
                        .putExtra(EpubViewerActivity.COMPLETE_MODE, false)
                )
            }
        }
    }
}

/*
 * Shows one book's details, either as a shop product fetched through ShopViewModel or as a row of
 * the local library database, and offers the buttons that fit its state. onCreate reads the
 * arguments, and initComponents then picks a path: loadProduct fetches on the IO dispatcher and
 * hands the result to showProduct, while a library row is looked up by account and id and passed
 * to showLibraryBook. Both paths fill the shared fields through showInfo. A product that the
 * account's library already holds falls through to showBookButtons, which are the same buttons a
 * library book gets. The spinner combines the local isLoading flag with the shared isProcessing
 * LiveData.
 */
package com.lorleren.jyandroid.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.BookManager
import com.lorleren.jyandroid.cores.alert
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.databinding.FragmentDetailBinding
import com.lorleren.jyandroid.enums.BookStatus
import com.lorleren.jyandroid.viewModels.ComplexProduct
import com.lorleren.jyandroid.viewModels.ShopViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * A shop product (isProduct) or a library book (id is the book's id). A product the account does
 * not own offers buy and trial; an owned book offers download and read.
 */
class DetailFragment : Fragment() {
    private var _binding: FragmentDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var app: JinyongApplication
    private lateinit var shopViewModel: ShopViewModel

    /**
     * Stays false when there are no arguments, which selects the library path.
     */
    private var isProduct = false
    /**
     * Reading this throws UninitializedPropertyAccessException if the fragment was created without
     * arguments.
     */
    private lateinit var id: String
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are set by every action that leads here.
        arguments?.let {
            isProduct = it.getBoolean("isProduct")
            // The not-null assertion throws if the bundle lacks "id".
            id = it.getString("id")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDetailBinding.inflate(inflater, container, false)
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
        app = requireActivity().application as JinyongApplication
        // Scoped to the activity, so this is the same ShopViewModel instance that other fragments
        // of the activity get.
        shopViewModel = ViewModelProvider(requireActivity())[ShopViewModel::class.java]

        // Observing with viewLifecycleOwner stops the updates once the view is destroyed, so
        // updateSpinner never meets a null binding.
        shopViewModel.isProcessing.observe(viewLifecycleOwner) { updateSpinner() }

        if (isProduct) {
            loadProduct()
        } else {
            // With no signed-in account, or no row for this account and id, nothing is filled in
            // and the screen keeps its layout defaults.
            app.accountState.id.value?.let { accountId ->
                app.database.libraryDao().getById(accountId, id)?.let { showLibraryBook(it) }
            }
        }
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }
    }

    private fun updateSpinner() {
        // A null isProcessing value counts as not processing.
        val processing = shopViewModel.isProcessing.value == true
        // The spinner stays visible while either the product fetch or a shop operation is running.
        binding.detailLoadingSpinner.visibility = if (isLoading || processing) View.VISIBLE else View.GONE
    }

    private fun loadProduct() {
        // The flag is set and the spinner shown before the coroutine starts, so the spinner
        // appears at once.
        isLoading = true
        updateSpinner()
        // This scope is cancelled when the view is destroyed, so the code after the fetch never
        // runs against a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // getProduct blocks its thread until the server and the store have answered.
            val product = withContext(Dispatchers.IO) { shopViewModel.getProduct(id) }
            isLoading = false
            updateSpinner()
            // A null product (no answer or a failed lookup) is reported as a service error, and
            // the details stay empty.
            if (product == null) {
                alert(requireContext(), getString(R.string.x_service_exception))
            } else {
                showProduct(product)
            }
        }
    }

    private fun showProduct(product: ComplexProduct) {
        // tclProduct supplies the metadata; storeProduct supplies the price and the purchase.
        val item = product.tclProduct
        // Products carry no language or format, so those fields are cleared. A null intro or toc
        // becomes an empty list.
        showInfo(
            item.title, item.coverImage, item.creators?.author, item.publisher, item.isbn,
            item.publicationDate, null, null, item.intro?.toList().orEmpty(), item.toc?.toList().orEmpty()
        )
        // When there is no one-time purchase offer, the price text is set to null and shows empty.
        binding.sellingPriceText.text = product.storeProduct.oneTimePurchaseOfferDetails?.formattedPrice

        val accountId = app.accountState.id.value
        // Ownership is matched on the library row's productId against the product id, not on the
        // book id. With no account, owned is null and the buy and trial buttons are shown.
        val owned = accountId?.let { account ->
            app.database.libraryDao().getAll(account).firstOrNull { it.productId == item.id }
        }
        // An owned product gets the download and read buttons instead of buy and trial.
        if (owned != null) {
            showBookButtons(owned)
            return
        }

        binding.productButtonsLayout.visibility = View.VISIBLE
        binding.detailBuyButton.setOnClickListener {
            shopViewModel.buy(requireActivity(), product.storeProduct)
        }
        binding.detailTrialButton.setOnClickListener {
            // The callback receives the id of the trial book, or null, in which case no reader is
            // opened.
            shopViewModel.trial(item) { bookId ->
                // The trial may finish after this screen has gone.
                val activity = activity ?: return@trial
                // A trial book opens with COMPLETE_MODE false; owned books open with true.
                bookId?.let { activity.startActivity(readerIntent(it, false)) }
            }
        }
    }

    /**
     * metadataJson holds author, publisher, isbn, publicationDate, language, format, intro and toc.
     */
    private fun showLibraryBook(book: Library) {
        // JSONObject throws JSONException if metadataJson is not valid JSON. optString yields
        // empty text for missing keys.
        val metadata = JSONObject(book.metadataJson)
        fun strings(name: String): List<String> {
            // A missing or non-array entry yields an empty list, not an error.
            val array = metadata.optJSONArray(name) ?: JSONArray()
            return (0 until array.length()).map { array.getString(it) }
        }
        showInfo(
            book.title, book.coverImage, metadata.optString("author"), metadata.optString("publisher"),
            metadata.optString("isbn"), metadata.optString("publicationDate"), metadata.optString("language"),
            metadata.optString("format"), strings("intro"), strings("toc")
        )
        // A library book has no price, so the price text is hidden.
        binding.sellingPriceText.visibility = View.GONE
        showBookButtons(book)
    }

    private fun showInfo(
        title: String, cover: String?, author: String?, publisher: String?, isbn: String?, date: String?,
        language: String?, format: String?, intro: List<String>, toc: List<String>
    ) {
        // The Glide request is bound to this fragment's lifecycle.
        Glide.with(this).load(cover).into(binding.coverImage)
        binding.bookTitleText.text = title
        binding.bookAuthorText.text = author
        binding.bookFormatText.text = format
        binding.publisherText.text = publisher
        binding.isbnText.text = isbn
        binding.publicationDateText.text = date
        binding.languageText.text = language
        // The summary joins the intro paragraphs with line breaks; the full lists go to the intro
        // and contents screens below.
        binding.introSummaryText.text = intro.joinToString("\n")

        // The lists are converted to arrays because the bundle carries String arrays to the target
        // screens.
        binding.introLayout.setOnClickListener {
            findNavController().navigate(
                R.id.action_detailFragment_to_detailIntroFragment,
                bundleOf(DetailIntroFragment.TITLE to title, DetailIntroFragment.INTRO to intro.toTypedArray())
            )
        }
        binding.tocLayout.setOnClickListener {
            findNavController().navigate(
                R.id.action_detailFragment_to_detailTocFragment,
                bundleOf(DetailTocFragment.TITLE to title, DetailTocFragment.TOC to toc.toTypedArray())
            )
        }
    }

    /**
     * Download while the book is in the cloud, the progress ring while it downloads, read once it
     * is on the device.
     */
    private fun showBookButtons(book: Library) {
        // Each call creates a new BookManager whose LiveData is observed with the view's
        // lifecycle.
        val manager = BookManager(book, app)
        // The three widgets switch on the status code: InCloud shows download, Downloading or
        // Processing shows the progress ring, and Downloaded shows read. Any other code hides all
        // three.
        manager.status.observe(viewLifecycleOwner) { status ->
            binding.bookDownloadButton.visibility =
                if (status == BookStatus.InCloud.code) View.VISIBLE else View.GONE
            binding.detailProgressLayout.visibility =
                if (status == BookStatus.Downloading.code || status == BookStatus.Processing.code) View.VISIBLE else View.GONE
            binding.bookReadButton.visibility =
                if (status == BookStatus.Downloaded.code) View.VISIBLE else View.GONE
        }
        manager.progress.observe(viewLifecycleOwner) { progress ->
            val percent = (progress * 100).toInt()
            binding.detailProgressBar.setProgressWithAnimation(percent)
            binding.detailProgressLabel.text = "$percent%"
        }
        // Called after both observers are attached.
        manager.refresh()

        binding.bookDownloadButton.setOnClickListener {
            // The completion is empty; the screen follows the download only through the status and
            // progress observers above.
            manager.download {}
        }
        binding.bookReadButton.setOnClickListener {
            // An owned book always opens in complete mode.
            startActivity(readerIntent(book.id, true))
        }
    }

    /**
     * requireContext throws when the fragment is detached; the trial callback checks activity
     * before it gets here.
     */
    private fun readerIntent(bookId: String, completeMode: Boolean) =
        Intent(requireContext(), EpubViewerActivity::class.java)
            .putExtra(EpubViewerActivity.BOOK_ID, bookId)
            .putExtra(EpubViewerActivity.COMPLETE_MODE, completeMode)
}

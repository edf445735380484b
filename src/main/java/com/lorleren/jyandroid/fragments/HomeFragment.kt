/*
 * Builds the home tab from three sources: ShopViewModel callbacks for the special lists and a
 * random product, the account's rows in the local library database, and FootprintsManager for
 * recent reading. The callbacks can arrive after the view is destroyed, so each one checks
 * _binding before it touches any view. Product taps open the detail screen with isProduct true and
 * the product id; library taps open it with false and the book id. showLibrary runs once from
 * local data and again when app.refreshLibrary reports back.
 */
package com.lorleren.jyandroid.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.adapters.HomeSpecialListBookAdapter
import com.lorleren.jyandroid.cores.FootprintsManager
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.databinding.FragmentHomeBinding
import com.lorleren.jyandroid.databinding.HomeBookItemBinding
import com.lorleren.jyandroid.databinding.HomeSpecialListBinding
import com.lorleren.jyandroid.protocols.TclProductItem
import com.lorleren.jyandroid.protocols.TclSpecialItem
import com.lorleren.jyandroid.viewModels.ShopViewModel

/**
 * The start tab: the shop's special lists, one recommended product, the book read last and the
 * account's library.
 */
class HomeFragment : Fragment(), HomeSpecialListBookAdapter.OnItemClickListener {
    /**
     * Callbacks check this nullable field directly, because the binding getter would throw after
     * onDestroyView.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var app: JinyongApplication
    private lateinit var shopViewModel: ShopViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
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
        // Shared with the other fragments of the activity, as in DetailFragment.
        shopViewModel = ViewModelProvider(requireActivity())[ShopViewModel::class.java]

        binding.specialListView.layoutManager = LinearLayoutManager(requireContext())
        binding.myLibraryBooks.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Hidden until a recommended product arrives, so a missing product leaves no empty panel.
        binding.recommendBookLayout.visibility = View.GONE

        // Each special list becomes a row whose book taps are reported to this fragment as the
        // OnItemClickListener.
        shopViewModel.getSpecialList { lists ->
            _binding?.specialListView?.adapter = SpecialListAdapter(lists, this)
        }

        // getRandomProduct reports null when the catalog is empty, so the panel stays hidden.
        shopViewModel.getRandomProduct { product ->
            if (_binding != null && product != null) showRecommended(product.tclProduct)
        }

        // Local rows are shown at once, and the same method redraws the library after the refresh.
        showLibrary()
        // The library may still be on its way from the server when the screen opens.
        app.refreshLibrary {
            if (_binding != null) showLibrary()
        }
    }

    private fun actions() {
        binding.searchBar.setOnClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSearchFragment())
        }

        // An empty library has nothing to list, so its row leads to the shop instead.
        binding.myLibraryBooksTitle.setOnClickListener {
            // Queries the database on each tap. The list is also empty when no account is signed
            // in, so that case leads to the shop as well.
            if (accountBooks().isEmpty()) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToShopFragment())
            } else {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToLibraryFragment())
            }
        }
    }

    /**
     * Taps on special-list books arrive here and open the product detail.
     */
    override fun onProductItemClick(product: TclProductItem) {
        showDetail(true, product.id)
    }

    private fun showDetail(isProduct: Boolean, id: String) {
        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToDetailFragment(isProduct, id))
    }

    private fun showRecommended(product: TclProductItem) {
        binding.recommendBookLayout.visibility = View.VISIBLE
        binding.recommendBookTitleText.text = product.title
        binding.recommendBookIntro.text = product.intro?.joinToString("\n").orEmpty()
        Glide.with(this).load(product.coverImage).into(binding.recommendCoverImage)

        binding.recommendCoverShadow.setOnClickListener { showDetail(true, product.id) }
        binding.recommendMoreButton.setOnClickListener { showDetail(true, product.id) }
    }

    private fun accountBooks(): List<Library> {
        // With no signed-in account there are no books, so the count reads 0 and the recent panel
        // is hidden.
        val accountId = app.accountState.id.value ?: return emptyList()
        return app.database.libraryDao().getAll(accountId)
    }

    /**
     * The library count and covers, and the newest footprint that belongs to a library book.
     */
    private fun showLibrary() {
        val books = accountBooks()
        binding.myLibraryCountLabel.text = "${books.size} 本"
        // Each call installs a new adapter, which replaces the rows drawn from the earlier query.
        binding.myLibraryBooks.adapter = LibraryBooksAdapter(books) { showDetail(false, it.id) }

        // Takes the first entry from getRecentBooks whose id is in this account's library,
        // skipping entries for books the account does not hold.
        val footprints = FootprintsManager.getInstance(requireContext()).getRecentBooks()
            .firstOrNull { recent -> books.any { it.id == recent.id } }
        // The matching library row supplies the title and the id that the reader opens.
        val recentBook = footprints?.let { recent -> books.firstOrNull { it.id == recent.id } }
        if (footprints == null || recentBook == null) {
            binding.recentBookLayout.visibility = View.GONE
            return
        }

        binding.recentBookLayout.visibility = View.VISIBLE
        binding.recentBookTitleText.text = recentBook.title
        // A null progress counts as 0, and values outside 0 to 1 are clamped. For example, 0.375
        // gives the label "37%".
        val progress = (footprints.progress ?: 0F).coerceIn(0F, 1F)
        binding.recentProgressText.text = "${(progress * 100).toInt()}%"
        // The indicator fills its 120dp track in proportion to the progress.
        binding.recentProgressIndicator.layoutParams =
            binding.recentProgressIndicator.layoutParams.apply {
                // The width is converted from dp to pixels: at density 2.0 and progress 0.5, the
                // width is 120 × 2.0 × 0.5 = 120 px.
                width = (120 * resources.displayMetrics.density * progress).toInt()
            }
        binding.recentReadButton.setOnClickListener {
            // The last-read book opens in complete mode, as an owned book does in DetailFragment.
            startActivity(
                Intent(requireContext(), EpubViewerActivity::class.java)
                    .putExtra(EpubViewerActivity.BOOK_ID, recentBook.id)
                    .putExtra(EpubViewerActivity.COMPLETE_MODE, true)
            )
        }
    }

    /**
     * One home_special_list row a list, its books in a horizontal row.
     */
    private class SpecialListAdapter(
        private val lists: List<TclSpecialItem>,
        private val listener: HomeSpecialListBookAdapter.OnItemClickListener
    ) : RecyclerView.Adapter<SpecialListAdapter.ViewHolder>() {

        class ViewHolder(val binding: HomeSpecialListBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = HomeSpecialListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            /**
             * The horizontal layout manager is set once when the holder is created; only the
             * adapter changes when a holder is bound again.
             */
            binding.specialListBooksView.layoutManager =
                LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = lists[position]
            holder.binding.specialListTitle.text = item.title
            // A new book adapter is built on each bind, so a recycled row shows only the current
            // list's products.
            holder.binding.specialListBooksView.adapter = HomeSpecialListBookAdapter(item.products.toList(), listener)
        }

        override fun getItemCount(): Int = lists.size
    }

    /**
     * The account's books as home_book_item covers; a tap reports the book.
     */
    private class LibraryBooksAdapter(
        private val books: List<Library>,
        private val onClick: (Library) -> Unit
    ) : RecyclerView.Adapter<LibraryBooksAdapter.ViewHolder>() {

        class ViewHolder(val binding: HomeBookItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(HomeBookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val book = books[position]
            holder.binding.bookTitle.text = book.title
            /**
             * Binding the request to the item view ties the image load to that row.
             */
            Glide.with(holder.itemView).load(book.coverImage).into(holder.binding.coverImage)
            /**
             * The listener is set again on each bind, so a recycled cover reports the book it now
             * shows.
             */
            holder.itemView.setOnClickListener { onClick(book) }
        }

        override fun getItemCount(): Int = books.size
    }
}

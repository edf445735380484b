/*
 * Shows the signed-in account's books in two lists read from the local database: a recent-books
 * strip built from footprint records, and a grid of library rows. loadLibrary rebuilds the grid
 * from scratch when the view is created, when the section changes and after a pull-to-refresh. The
 * recent strip is rebuilt on every onResume and after a refresh. Each grid adapter is given the
 * view's lifecycle owner, so its observers are cleared before it is replaced and again in
 * onDestroyView. Taps open the reader in complete mode or go to the detail screen.
 */
package com.lorleren.jyandroid.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.adapters.LibraryAdapter
import com.lorleren.jyandroid.adapters.LibraryRecentAdapter
import com.lorleren.jyandroid.cores.FootprintsManager
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.databinding.FragmentLibraryBinding
import com.lorleren.jyandroid.enums.BookStatus
import com.lorleren.jyandroid.models.RecentBook

/**
 * The account's books: the recent ones on top, then all books or only the downloaded ones, as
 * the section bar chooses.
 */
class LibraryFragment : Fragment(), LibraryAdapter.OnItemClickListener, LibraryRecentAdapter.OnItemClickListener {
    private var _binding: FragmentLibraryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Kept so its observers can be cleared before replacement; null before the first loadLibrary
     * and after onDestroyView.
     */
    private var libraryAdapter: LibraryAdapter? = null
    /**
     * 0 all books, 1 the downloaded ones.
     */
    private var section = 0

    /**
     * Resolved on each use, so calling it while the fragment is detached throws.
     */
    private val application get() = requireActivity().application as JinyongApplication

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
        loadLibrary()
    }

    /**
     * On first show this runs after onViewCreated, so the adapter from loadLibrary already exists
     * and the recent strip is first filled here.
     */
    override fun onResume() {
        super.onResume()
        // Back from the reader: reading progress and the recent books may have changed.
        libraryAdapter?.refreshStatus()
        loadRecentBooks()
    }

    private fun initComponents() {
        // The section lives in a field that outlives the view, so a view recreated from the back
        // stack gets the same bar position and list.
        binding.sectionBar.selectedIndex = section
        binding.recentBookRecycler.layoutManager = LinearLayoutManager(context)
    }

    private fun actions() {
        binding.sectionBar.onSectionChanged {
            section = it
            loadLibrary()
        }

        binding.librarySwipeRefresh.setOnRefreshListener {
            // The spinner is stopped only inside the callback, and both lists are then reread from
            // the database.
            application.refreshLibrary {
                // The answer may come after the view is gone.
                if (_binding != null) {
                    binding.librarySwipeRefresh.isRefreshing = false
                    loadLibrary()
                    loadRecentBooks()
                }
            }
        }

        binding.goShopButton.setOnClickListener {
            findNavController().navigate(LibraryFragmentDirections.actionLibraryFragmentToShopFragment())
        }
    }

    private fun accountLibrary(): List<Library> {
        // Without a signed-in account, the grid is empty and no query runs.
        val accountId = application.accountState.id.value ?: return emptyList()
        return application.database.libraryDao().getAll(accountId)
    }

    private fun loadLibrary() {
        val library = accountLibrary()
        val shown = if (section == 1) {
            // The file manager is asked about each row separately, so this filter visits every
            // book in the library.
            library.filter { application.fileManager.getBookStatus(it.id) == BookStatus.Downloaded }
        } else {
            library
        }

        // The old adapter's observers are released before a new adapter takes its place.
        libraryAdapter?.clearObservers()
        libraryAdapter = LibraryAdapter(shown, viewLifecycleOwner, this)
        binding.bookListGrid.adapter = libraryAdapter
        // Depends on the whole library, not the filtered list, so an account whose books are not
        // downloaded sees an empty grid without the shop button.
        binding.goShopButton.visibility = if (library.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadRecentBooks() {
        // Returns without touching the strip when no account is signed in, so whatever it showed
        // before stays.
        val accountId = application.accountState.id.value ?: return
        val libraryDao = application.database.libraryDao()
        // Footprints of books no longer in the library (e.g. trials) are left out.
        val recentBooks = FootprintsManager.getInstance(application).getRecentBooks().mapNotNull { footprints ->
            libraryDao.getById(accountId, footprints.id)?.let { RecentBook(it, footprints.progress ?: 0F) }
        }

        binding.recentBookRecycler.adapter = LibraryRecentAdapter(recentBooks.toMutableList(), this)
        // Exactly one of the strip and the not-found text is visible.
        binding.recentBookRecycler.visibility = if (recentBooks.isEmpty()) View.GONE else View.VISIBLE
        binding.recentBookNotFound.visibility = if (recentBooks.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Both library entry points open the full book with COMPLETE_MODE true; the shop's trial
     * passes false.
     */
    private fun openReader(bookId: String) {
        startActivity(
            Intent(context, EpubViewerActivity::class.java)
                .putExtra(EpubViewerActivity.BOOK_ID, bookId)
                .putExtra(EpubViewerActivity.COMPLETE_MODE, true)
        )
    }

    override fun onItemDetailClick(library: Library) {
        // The false first argument marks a library book; the shop and search screens pass true
        // with a product id.
        findNavController().navigate(LibraryFragmentDirections.actionLibraryFragmentToDetailFragment(false, library.id))
    }

    override fun onItemReadClick(library: Library) {
        openReader(library.id)
    }

    override fun onRecentItemClick(recentBook: RecentBook) {
        openReader(recentBook.book.id)
    }

    override fun onDestroyView() {
        // Observers are released before the binding goes, as in loadLibrary.
        libraryAdapter?.clearObservers()
        libraryAdapter = null
        _binding = null
        super.onDestroyView()
    }
}

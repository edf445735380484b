/*
 * Searches two sources for a trimmed keyword. The account's library rows come from the database on
 * the calling thread. Shop results come through the activity-scoped ShopViewModel, whose callback
 * then fills both result lists together. Recent keywords are kept in default SharedPreferences as
 * a JSON array, newest first and capped at HISTORY_LIMIT. The history is shown whenever the search
 * field is blank, and each search updates it before results arrive. History rows re-run or remove
 * a keyword, and result rows open the detail screen flagged as a shop product or a library book.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.adapters.LibrarySearchAdapter
import com.lorleren.jyandroid.adapters.ShopSearchAdapter
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.databinding.FragmentSearchBinding
import com.lorleren.jyandroid.databinding.SearchHistoryItemBinding
import com.lorleren.jyandroid.protocols.TclProductItem
import com.lorleren.jyandroid.viewModels.ShopViewModel

import org.json.JSONArray

/**
 * Searches the account's library and the shop for a keyword. While the field is empty it shows
 * the earlier keywords, newest first.
 */
class SearchFragment : Fragment(), LibrarySearchAdapter.OnItemClickListener, ShopSearchAdapter.OnItemClickListener {

    companion object {
        /**
         * The default SharedPreferences key of the history, a JSON array of keywords.
         */
        const val HISTORY_KEY = "search_history"
        /**
         * addHistory keeps at most this many keywords.
         */
        private const val HISTORY_LIMIT = 10
    }

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var app: JinyongApplication
    /**
     * Scoped to the activity, so it is the same instance the shop screen uses.
     */
    private lateinit var shopViewModel: ShopViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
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
        // Using requireActivity as the owner shares the view model with the other fragments of
        // this activity.
        shopViewModel = ViewModelProvider(requireActivity())[ShopViewModel::class.java]

        binding.historyView.layoutManager = LinearLayoutManager(requireContext())
        binding.librarySearchView.layoutManager = LinearLayoutManager(requireContext())
        binding.shopSearchView.layoutManager = LinearLayoutManager(requireContext())
        showHistory()
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }

        binding.headerNavBar.onSearch {
            search(binding.headerNavBar.searchText.text.toString())
        }

        // Handles the keyboard's search key; returning true consumes it, and other actions fall
        // through to default handling.
        binding.headerNavBar.searchText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(textView.text.toString())
                true
            } else {
                false
            }
        }

        binding.headerNavBar.searchText.doAfterTextChanged {
            // Only a blank field brings back the history; typing alone does not start a search.
            if (it.isNullOrBlank()) showHistory()
        }
    }

    private fun search(text: String) {
        val keyword = text.trim()
        if (keyword.isEmpty()) return
        // Recorded before results arrive, so a search that finds nothing is still remembered.
        addHistory(keyword)

        binding.historyLayout.visibility = View.GONE
        binding.searchNotFound.visibility = View.GONE
        binding.searchLoadingSpinner.visibility = View.VISIBLE

        val accountId = app.accountState.id.value
        // Queried on the calling thread; a null or empty account id skips the database and counts
        // as no library hits.
        val libraryHits = if (accountId.isNullOrEmpty()) emptyList() else app.database.libraryDao().search(accountId, keyword)

        // Library hits are held until the shop answers, so both lists appear together; the
        // callback does nothing if the view was destroyed before then.
        shopViewModel.search(keyword) { products ->
            val binding = _binding ?: return@search
            binding.searchLoadingSpinner.visibility = View.GONE

            binding.librarySearchLayout.visibility = if (libraryHits.isEmpty()) View.GONE else View.VISIBLE
            binding.librarySearchView.adapter = LibrarySearchAdapter(libraryHits.toMutableList(), this)
            binding.shopSearchLayout.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
            binding.shopSearchView.adapter = ShopSearchAdapter(products.toMutableList(), this)
            // Not-found shows only when both sources came back empty.
            binding.searchNotFound.visibility =
                if (libraryHits.isEmpty() && products.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun showHistory() {
        val history = loadHistory()
        // An empty history hides the whole section rather than showing an empty list.
        binding.historyLayout.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        binding.librarySearchLayout.visibility = View.GONE
        binding.shopSearchLayout.visibility = View.GONE
        binding.searchNotFound.visibility = View.GONE
        // A new adapter is built on each call, so removing a keyword rereads storage and rebuilds
        // the list.
        binding.historyView.adapter = HistoryAdapter(
            history,
            onSearch = { keyword ->
                binding.headerNavBar.searchText.setText(keyword)
                search(keyword)
            },
            onClear = { keyword ->
                saveHistory(loadHistory() - keyword)
                showHistory()
            }
        )
    }

    private fun loadHistory(): List<String> {
        // No stored value gives an empty history; a stored value that is not a JSON array makes
        // JSONArray throw.
        val json = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(HISTORY_KEY, null)
            ?: return emptyList()
        val array = JSONArray(json)
        return (0 until array.length()).map { array.getString(it) }
    }

    private fun saveHistory(history: List<String>) {
        // apply writes to disk later but updates the in-memory preferences at once, so a
        // loadHistory right after sees the new list.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putString(HISTORY_KEY, JSONArray(history).toString())
            .apply()
    }

    /**
     * Moves the keyword to the front; the oldest beyond the limit are dropped.
     */
    private fun addHistory(keyword: String) {
        // Example: stored [b, a, c] and keyword a give [a] + [b, c] = [a, b, c]. With ten stored
        // keywords and a new one, take drops the oldest.
        saveHistory((listOf(keyword) + (loadHistory() - keyword)).take(HISTORY_LIMIT))
    }

    override fun onLibraryItemClick(library: Library) {
        // false marks a library book; the shop listener below passes true with the product id.
        findNavController().navigate(SearchFragmentDirections.actionSearchFragmentToDetailFragment(false, library.id))
    }

    override fun onShopItemClick(product: TclProductItem) {
        findNavController().navigate(SearchFragmentDirections.actionSearchFragmentToDetailFragment(true, product.id))
    }

    /**
     * search_history_item rows: a tap searches the keyword again, the cross removes it.
     */
    private class HistoryAdapter(
        private val history: List<String>,
        private val onSearch: (String) -> Unit,
        private val onClear: (String) -> Unit
    ) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

        /**
         * Holds the row binding, so onBindViewHolder reaches the text and the cross directly.
         */
        class ViewHolder(val binding: SearchHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(SearchHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val keyword = history[position]
            holder.binding.historyText.text = keyword
            /**
             * Listeners are set again on every bind, because a recycled holder can show a
             * different keyword.
             */
            holder.binding.root.setOnClickListener { onSearch(keyword) }
            holder.binding.clearHistory.setOnClickListener { onClear(keyword) }
        }

        override fun getItemCount(): Int = history.size
    }
}

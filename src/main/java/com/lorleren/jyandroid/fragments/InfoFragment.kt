/*
 * Fills the reader's info panel from three sources: the web viewer's parsed metadata, the
 * account's library row and the footprint record. All values are read once, in initComponents when
 * the view is created, so later changes appear only when the panel is rebuilt. The header's
 * continue action hands control back to the reader through closeContent.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.cores.FootprintsManager
import com.lorleren.jyandroid.databinding.FragmentInfoBinding

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

/**
 * The book's metadata as the page read it, the ISBN and purchase date of the library row (none
 * for a trial) and the minutes read.
 */
class InfoFragment : Fragment() {

    private var _binding: FragmentInfoBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    private fun initComponents() {
        val activity = requireActivity() as EpubViewerActivity
        val application = activity.application as JinyongApplication
        val hook = activity.epubWebViewer

        // The hook's metadata exists once the page has opened the book.
        if (activity.isBookReady) {
            binding.bookTitleText.text = hook.title
            binding.bookAuthorText.text = hook.creator
            binding.bookPublisherText.text = hook.publisher
            // Formatted with Locale.ROOT so the digits and separators do not follow the device
            // language.
            binding.bookPublishedDateText.text = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(hook.publicationDate)
        }

        val accountId = application.accountState.id.value
        // With no signed-in account, or no row for this book, both fields keep their layout
        // defaults.
        val library = accountId?.let { application.database.libraryDao().getById(it, activity.bookId) }
        if (library != null) {
            val metadata = JSONObject(library.metadataJson)
            // optString does not throw when a key is missing from the stored JSON.
            binding.bookIsbnText.text = metadata.optString("isbn")
            binding.purchaseDateText.text = metadata.optString("purchaseDate")
        }

        // A book with no footprint record yet shows 0; readMinutes is shown as stored, with no
        // rounding here.
        val minutes = FootprintsManager.getInstance(activity).getItem(activity.bookId)?.readMinutes ?: 0
        binding.readingTimeText.text = "$minutes 分鐘"
    }

    private fun actions() {
        binding.headerNavBar.onContinue {
            (requireActivity() as EpubViewerActivity).closeContent()
        }
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not held while the fragment itself lives on.
        _binding = null
        super.onDestroyView()
    }
}

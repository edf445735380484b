/*
 * Gives three buttons that each open the web view screen with a page address and a title taken
 * from string resources; the header's back action navigates up.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.databinding.FragmentHelpBinding

/**
 * Help: contact us, FAQ and feedback, each a web page.
 */
class HelpFragment : Fragment() {
    private var _binding: FragmentHelpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actions()
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }

        binding.contactUsButton.setOnClickListener {
            // Each button differs only in its page address and its title resource.
            openWebView("https://books.example/help/contact-us?nt=1", getString(R.string.contact_us))
        }

        binding.faqButton.setOnClickListener {
            openWebView("https://books.example/help/faq?nt=1", getString(R.string.faq))
        }

        binding.feedbackButton.setOnClickListener {
            openWebView("https://books.example/help/feedback?nt=1", getString(R.string.feedback))
        }
    }

    /**
     * The address and the title travel under the keys "url" and "title", which the target screen
     * must read by the same names.
     */
    private fun openWebView(url: String, title: String) {
        findNavController().navigate(
            R.id.action_helpFragment_to_webViewFragment, bundleOf("url" to url, "title" to title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the binding getter throws if it is used after this point.
        _binding = null
    }
}

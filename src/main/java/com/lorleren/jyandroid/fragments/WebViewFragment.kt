package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorleren.jyandroid.databinding.FragmentWebViewBinding

/**
 * Shows a web page (legal and help pages) under a header with its title. Arguments: url, title.
 */
class WebViewFragment : Fragment() {
    private var _binding: FragmentWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    private fun initComponents() {
        val arguments = requireArguments()
        binding.headerNavBar.title = arguments.getString("title")
        // Links on the page open in this view rather than in a browser.
        binding.webView.webViewClient = WebViewClient()
        // Both arguments are required by the navigation graphs.
        val url = arguments.getString("url") ?: return
        binding.webView.loadUrl(url)
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

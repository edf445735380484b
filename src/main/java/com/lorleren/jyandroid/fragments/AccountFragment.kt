/*
 * Shows the signed-in account and routes its buttons. onCreateView inflates the binding,
 * onViewCreated binds the account's name, email and picture LiveData to the views and sets the
 * click handlers, and onDestroyView clears the binding, so binding may only be read between those
 * calls. Redeem and help navigate by their graph actions, while the two legal buttons pass a page
 * address and a title string to the web view screen as the "url" and "title" arguments.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.databinding.FragmentAccountBinding

/**
 * The account tab: who is signed in, sign out, redeem a code, help and the legal pages.
 */
class AccountFragment : Fragment() {
    private var _binding: FragmentAccountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    private fun initComponents() {
        val accountState = (requireActivity().application as JinyongApplication).accountState
        // Observed with viewLifecycleOwner, so a cleared binding is never touched.
        accountState.name.observe(viewLifecycleOwner) { binding.userNameText.text = it }
        accountState.email.observe(viewLifecycleOwner) { binding.userEmailText.text = it }
        // With no picture (every email account) the layout's no-photo image stays.
        accountState.picture.observe(viewLifecycleOwner) {
            // Glide.with(this) ties the load to this fragment's lifecycle, so a pending load is
            // cancelled when the fragment is destroyed.
            if (it != null) Glide.with(this).load(it).into(binding.userPhotoImage)
        }
    }

    private fun actions() {
        binding.logoutButton.setOnClickListener {
            // MainActivity sees the account signed out and opens the sign-in screen.
            (requireActivity().application as JinyongApplication).accountState.signOut()
        }

        binding.redeemButton.setOnClickListener {
            findNavController().navigate(R.id.action_accountFragment_to_redeemFragment)
        }

        binding.helpButton.setOnClickListener {
            findNavController().navigate(R.id.action_accountFragment_to_helpFragment)
        }

        binding.serviceTermsButton.setOnClickListener {
            openWebView("https://books.example/legal/service-terms?nt=1", getString(R.string.service_terms))
        }

        binding.privacyPolicyButton.setOnClickListener {
            openWebView("https://books.example/legal/privacy-policy?nt=1", getString(R.string.privacy_policy))
        }
    }

    private fun openWebView(url: String, title: String) {
        // These keys must match the ones WebViewFragment reads with requireArguments.
        findNavController().navigate(
            R.id.action_accountFragment_to_webViewFragment, bundleOf("url" to url, "title" to title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself stays on
        // the back stack.
        _binding = null
    }
}

/*
 * Redeems a gift code for the signed-in account. The trimmed code is checked locally for
 * emptiness, then sent with the account id in a coroutine in the fragment's lifecycle scope. On
 * success, the screen starts a library refresh without waiting for it, shows an alert and goes
 * back. An invalid-code status and other failures each get their own alert. The button stays
 * disabled from sending until the call ends.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.alert
import com.lorleren.jyandroid.databinding.FragmentRedeemBinding
import com.lorleren.jyandroid.enums.TclStatusCode
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.launch

/**
 * Redeems a gift code for the signed-in account; the redeemed book arrives with the next library
 * refresh, which this screen starts.
 */
class RedeemFragment : Fragment() {
    private var _binding: FragmentRedeemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRedeemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actions()
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }

        binding.redeemButton.setOnClickListener {
            redeem()
        }
    }

    private fun redeem() {
        // Hidden first, so a message from an earlier empty try goes away once a code is entered.
        binding.redeemValidator.visibility = View.INVISIBLE
        // Trimmed so that a code of only spaces counts as empty and surrounding spaces are not
        // sent.
        val code = binding.redeemText.text.toString().trim()
        if (code.isEmpty()) {
            binding.redeemValidator.text = getString(R.string.x_input_required)
            binding.redeemValidator.visibility = View.VISIBLE
            return
        }

        val button = binding.redeemButton
        // Disabled so repeated taps cannot redeem twice; re-enabled after every outcome.
        button.isEnabled = false
        val app = requireActivity().application as JinyongApplication
        lifecycleScope.launch {
            try {
                val result = TclProtocolApi.retrofitService.redeem(app.accountState.id.value.toString(), code)
                if (result.success) {
                    // The callback is empty, so the alert and navigation do not wait for the
                    // refresh to finish.
                    app.refreshLibrary { }
                    context?.let { alert(it, "兌換成功，書籍已加入書櫃") }
                    findNavController().navigateUp()
                } else if (result.error?.status == TclStatusCode.InvalidCode.code) {
                    context?.let { alert(it, "序號無效或已經使用過") }
                } else {
                    context?.let { alert(it, getString(R.string.x_service_exception)) }
                }
            } catch (e: Exception) {
                // Any exception from the call is reported as a network failure.
                context?.let { alert(it, getString(R.string.x_network_exception)) }
            }
            // Runs after every outcome, including success; after navigateUp the view may be gone,
            // so _binding is checked.
            _binding?.redeemButton?.isEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

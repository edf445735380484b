/*
 * Signs in with an email and password. verifyInput first checks the fields locally. A coroutine in
 * the fragment's lifecycle scope then calls signInLocal with the device model and Android ID. On
 * success, the account is stored as a Local sign-in and MainActivity replaces this activity. A
 * device-limit answer moves to the device manager, and other error codes or a thrown exception
 * become alerts. The button stays disabled for the whole round trip and is re-enabled afterwards,
 * except on success.
 */
package com.lorleren.jyandroid.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.MainActivity
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.alert
import com.lorleren.jyandroid.cores.isValidEmail
import com.lorleren.jyandroid.databinding.FragmentLocalSignInBinding
import com.lorleren.jyandroid.enums.SignInType
import com.lorleren.jyandroid.enums.TclStatusCode
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.launch

/**
 * Sign-in with the email and password of an account made on the sign-up screen.
 */
class LocalSignInFragment : Fragment() {
    private var _binding: FragmentLocalSignInBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocalSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actions()
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }

        binding.localSignInButton.setOnClickListener {
            signIn()
        }
    }

    private fun signIn() {
        val button = binding.localSignInButton
        // Disabled so repeated taps cannot send duplicate requests; re-enabled after every outcome.
        button.isEnabled = false
        if (!verifyInput()) {
            button.isEnabled = true
            return
        }

        val email = binding.emailText.text.toString()
        val password = binding.passwordText.text.toString()
        // Sent with Build.MODEL as this device's identity, which the device-limit answer relates
        // to.
        val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        // lifecycleScope belongs to the fragment, not its view, so the block can resume after
        // onDestroyView; that is why context and _binding are read null-safely below.
        lifecycleScope.launch {
            try {
                val result = TclProtocolApi.retrofitService.signInLocal(email, password, Build.MODEL, deviceId)
                val data = result.data
                if (result.success && data != null) {
                    val app = requireActivity().application as JinyongApplication
                    app.accountState.setSignedIn(SignInType.Local, data.id, data.name, data.email, data.picture)
                    startActivity(Intent(activity, MainActivity::class.java))
                    requireActivity().finish()
                    // Skips re-enabling the button, because the activity is finishing.
                    return@launch
                }
                // A missing error or an unlisted status falls to the generic service alert.
                when (result.error?.status) {
                    TclStatusCode.DeviceLimit.code -> {
                        // data carries the account id and its devices; the device manager frees a place.
                        val directions = LocalSignInFragmentDirections.actionLocalSignInFragmentToDeviceManagerFragment2(
                            data?.devices ?: arrayOf(), data?.id ?: "")
                        findNavController().navigate(directions)
                    }
                    TclStatusCode.WrongPassword.code -> context?.let { alert(it, "密碼不正確") }
                    TclStatusCode.NotExist.code -> context?.let { alert(it, "此帳號不存在") }
                    TclStatusCode.Unactivated.code -> context?.let { alert(it, "此帳號尚未啟動，請先完成註冊的啟動步驟") }
                    else -> context?.let { alert(it, getString(R.string.x_service_exception)) }
                }
            } catch (e: Exception) {
                // Any exception thrown by the call or while handling its result is reported as a
                // network failure.
                context?.let { alert(it, getString(R.string.x_network_exception)) }
            }
            // Reached after every error outcome; _binding is null if the view was destroyed while
            // the request ran.
            _binding?.localSignInButton?.isEnabled = true
        }
    }

    /**
     * Shows each field's message at once; true when both fields are fit to send.
     */
    private fun verifyInput(): Boolean {
        // Both messages are hidden first, so a field corrected since the last try loses its old
        // message.
        binding.emailValidator.visibility = View.INVISIBLE
        binding.passwordValidator.visibility = View.INVISIBLE

        val emailError: String? = when {
            // Emptiness is checked before format, so an empty field shows the required message and
            // not the format one.
            binding.emailText.text.isNullOrEmpty() -> getString(R.string.x_input_required)
            !isValidEmail(binding.emailText.text.toString()) -> getString(R.string.x_email_format_incorrect)
            else -> null
        }
        emailError?.let {
            binding.emailValidator.text = it
            binding.emailValidator.visibility = View.VISIBLE
        }

        // The password is checked only for presence; no length or content rule applies here.
        val passwordError: String? =
            if (binding.passwordText.text.isNullOrEmpty()) getString(R.string.x_input_required) else null
        passwordError?.let {
            binding.passwordValidator.text = it
            binding.passwordValidator.visibility = View.VISIBLE
        }

        return emailError == null && passwordError == null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super; the launched block checks _binding before it touches
        // the button.
        _binding = null
    }
}

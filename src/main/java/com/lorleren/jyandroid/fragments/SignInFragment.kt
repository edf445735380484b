/*
 * Offers the ways to sign in. Google and Facebook sign-in each give a token, which signIn
 * exchanges with the server. Other buttons go to email sign-in, sign-up, and web pages for the
 * service terms and privacy policy. The exchange runs in the fragment's lifecycle scope and sends
 * the device model and Android ID. On success, the account is stored under the chosen SignInType
 * and MainActivity replaces this activity. A device-limit answer that carries data moves to the
 * device manager, and everything else becomes an alert.
 */
package com.lorleren.jyandroid.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.MainActivity
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.alert
import com.lorleren.jyandroid.databinding.FragmentSignInBinding
import com.lorleren.jyandroid.enums.SignInType
import com.lorleren.jyandroid.enums.TclStatusCode
import com.lorleren.jyandroid.protocols.TclAuthorizationApiResponse
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.launch

/**
 * The first sign-in screen: Google or Facebook sign-in, or on to email sign-in and sign-up.
 */
class SignInFragment : Fragment() {
    private var _binding: FragmentSignInBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actions()
    }

    private fun actions() {
        binding.signUpButton.setOnClickListener {
            findNavController().navigate(R.id.action_signInFragment_to_signUpFragment)
        }

        binding.localSignInLink.setOnClickListener {
            findNavController().navigate(R.id.action_signInFragment_to_localSignInFragment)
        }

        binding.serviceTermsLink.setOnClickListener {
            openWebView("https://books.example/legal/service-terms?nt=1", getString(R.string.service_terms))
        }

        binding.privacyPolicyLink.setOnClickListener {
            openWebView("https://books.example/legal/privacy-policy?nt=1", getString(R.string.privacy_policy))
        }

        // A null token means the user cancelled: nothing happens.
        binding.googleSignInButton.setOnClickListener {
            GoogleSignIn.signIn(requireContext()) { token ->
                token?.let { signIn(SignInType.Google, it) }
            }
        }

        binding.facebookSignInButton.setOnClickListener {
            LoginManager.getInstance().logIn(requireContext()) { token ->
                token?.let { signIn(SignInType.Facebook, it) }
            }
        }
    }

    private fun openWebView(url: String, title: String) {
        // The web view screen takes the page address and title as bundle arguments named url and
        // title.
        findNavController().navigate(
            R.id.action_signInFragment_to_webViewFragment, bundleOf("url" to url, "title" to title))
    }

    /**
     * Sends the sign-in service's token to the server as this device.
     */
    private fun signIn(type: SignInType, token: String) {
        // Sent with Build.MODEL as this device's identity on every sign-in.
        val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        lifecycleScope.launch {
            try {
                // Only Google and Facebook call this, so any type other than Google goes to the
                // Facebook call.
                val result: TclAuthorizationApiResponse = if (type == SignInType.Google) {
                    TclProtocolApi.retrofitService.signInGoogle(token, Build.MODEL, deviceId)
                } else {
                    TclProtocolApi.retrofitService.signInFacebook(token, Build.MODEL, deviceId)
                }
                val data = result.data
                if (result.success && data != null) {
                    val app = requireActivity().application as JinyongApplication
                    // The type passed in is stored, so the account state records which service was
                    // used.
                    app.accountState.setSignedIn(type, data.id, data.name, data.email, data.picture)
                    startActivity(Intent(activity, MainActivity::class.java))
                    requireActivity().finish()
                } else if (result.error?.status == TclStatusCode.DeviceLimit.code && data != null) {
                    // Too many devices: the device manager lets the user free a place, then back here.
                    val args = DeviceManagerFragmentArgs.Builder(data.devices ?: arrayOf(), data.id).build()
                    // A device-limit answer without data falls to the generic alert instead,
                    // because the device manager needs the account id and device list.
                    findNavController().navigate(R.id.action_signInFragment_to_deviceManagerFragment, args.toBundle())
                } else {
                    // Error statuses are not told apart here; every other failure gets the service
                    // alert.
                    context?.let { alert(it, getString(R.string.x_service_exception)) }
                }
            } catch (e: Exception) {
                // Any exception during the exchange is reported as a network failure; no button
                // state needs restoring here.
                context?.let { alert(it, getString(R.string.x_network_exception)) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super; the sign-in coroutine never reads the binding, so it
        // is unaffected.
        _binding = null
    }
}

/*
 * Runs a two-step local sign-up screen. Step one checks the email and password fields locally and
 * then calls the sign-up service. A response whose error status equals the unactivated code swaps
 * the first panel for the second, where the activation code is sent together with the same email.
 * A successful activation stores the signed-in account in the application's account state and
 * starts MainActivity. Each request button is disabled while its request runs and is re-enabled
 * when the request finishes, whatever the outcome.
 */
package com.lorleren.jyandroid.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.MainActivity
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.alert
import com.lorleren.jyandroid.cores.isValidEmail
import com.lorleren.jyandroid.databinding.FragmentSignUpBinding
import com.lorleren.jyandroid.enums.SignInType
import com.lorleren.jyandroid.enums.TclStatusCode
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.launch

class SignUpFragment : Fragment() {
    private var _binding: FragmentSignUpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the backing field is null outside
     * that span and this getter would then throw.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actions()
    }

    private fun actions(){
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }

        // The sign-up button is enabled only while the legal agreement box is checked, and it is
        // disabled again when the box is cleared.
        binding.legalAgreementCheck.setOnCheckedChangeListener {
                _, isChecked -> binding.signUpButton.isEnabled = isChecked
        }

        // Both legal links open the web view fragment, passing a page address and a title string
        // as navigation arguments.
        binding.serviceTermsLink.setOnClickListener {
            val directions = SignUpFragmentDirections.actionSignUpFragmentToWebViewFragment(
                "https://books.example/legal/service-terms?nt=1", "服務條款")
            findNavController().navigate(directions)
        }

        binding.privacyPolicyLink.setOnClickListener {
            val directions = SignUpFragmentDirections.actionSignUpFragmentToWebViewFragment(
                "https://books.example/legal/privacy-policy?nt=1", "隱私權政策")
            findNavController().navigate(directions)
        }

        binding.signUpButton.apply{
            // Starts disabled, so register cannot run until the agreement checkbox listener
            // enables it.
            isEnabled = false
            setOnClickListener {
                register()
            }
        }

        binding.activateButton.apply{
            setOnClickListener {
                activate()
            }
        }
    }

    private fun register(){
        val button = binding.signUpButton
        // Disabled first to block repeat taps during validation and the request, and re-enabled on
        // every path below.
        button.isEnabled = false

        if (verifyInput()){
            lifecycleScope.launch {
                try {
                    val result = TclProtocolApi.retrofitService.signUp(binding.emailText.text.toString(), binding.passwordText.text.toString())
                    // Step two is reached only when the error status equals the unactivated code.
                    // Any other status, or a result with no error, ends in an alert.
                    if (result.error?.status == TclStatusCode.Unactivated.code){
                        binding.step1Panel.visibility = View.INVISIBLE
                        binding.step2Panel.visibility = View.VISIBLE
                    } else if (result.error?.status == TclStatusCode.AlreadyExists.code){
                        context?.let { alert(it, getString(R.string.x_account_already_exists)) }
                    } else {
                        context?.let { alert(it, getString(R.string.x_service_exception)) }
                    }

                } catch (e: Exception) {
                    // Any exception thrown by the call or by the checks above lands here and shows
                    // the network alert.
                    context?.let { alert(it, getString(R.string.x_network_exception)) }
                }
                button.isEnabled = true
            }
        } else {
            context?.let { alert(it, "註冊資料輸入有誤，請確認資料完整與正確後再試一次。") }
            button.isEnabled = true
        }
    }

    /**
     * Hides all three validator labels and then checks each field in turn, so every failing field
     * shows its own message at once. Returns true only when all three checks pass.
     */
    private fun verifyInput(): Boolean{
        fun verifyField(textView: TextView, condition: Boolean, message: String): Boolean
        {
            return if (condition) {
                true
            } else {
                textView.visibility = View.VISIBLE
                textView.text = message
                false
            }
        }

        binding.emailValidator.visibility = View.INVISIBLE
        binding.passwordValidator.visibility = View.INVISIBLE
        binding.confirmPasswordValidator.visibility = View.INVISIBLE

        // An empty email reports that input is required, and only a non-empty email is checked
        // with isValidEmail.
        val emailError: String? = when {
            binding.emailText.text.isNullOrEmpty() -> getString(R.string.x_input_required)
            !isValidEmail(binding.emailText.text.toString()) -> getString(R.string.x_email_format_incorrect)
            else -> null
        }
        val emailVerified = verifyField(
            binding.emailValidator,
            emailError == null,
            emailError ?: ""
        )

        // 8 to 20 characters of letters, digits and the listed symbols
        val passwordError: String? = when {
            binding.passwordText.text.isNullOrEmpty() -> getString(R.string.x_input_required)
            // The pattern is anchored, so the whole text must match. For example, "abc12345"
            // passes with 8 allowed characters, "abc 12345" fails because a space is not in the
            // set, and 21 allowed characters fail.
            !Regex("^(([a-zA-Z0-9\\~\\!\\@\\#\\$\\%\\&\\*\\-\\.\\+\\=)]){8,20})\$").matches(binding.passwordText.text.toString()) ->
                getString(R.string.x_password_format_incorrect)
            else -> null
        }
        val passwordVerified = verifyField(
            binding.passwordValidator,
            passwordError == null,
            passwordError ?: ""
        )

        val confirmError: String? = when {
            binding.confirmPasswordText.text.isNullOrEmpty() -> getString(R.string.x_input_required)
            // The match against the password is compared only when the confirm field is not empty.
            binding.confirmPasswordText.text.toString() != binding.passwordText.text.toString() ->
                getString(R.string.x_password_confirm_not_match)
            else -> null
        }
        val passwordConfirmed = verifyField(
            binding.confirmPasswordValidator,
            confirmError == null,
            confirmError ?: ""
        )

        // The three results are combined only after each verifyField call has run, so no message
        // is skipped.
        return emailVerified && passwordVerified && passwordConfirmed
    }

    private fun activate(){
        val button = binding.activateButton
        button.isEnabled = false

        val code = binding.activateCodeText.text
        // Only an empty code is rejected here, and any other content is sent to the server.
        if (code.isNullOrEmpty()){
            context?.let { alert(it, "請輸入 6 位數啟動碼") }
            button.isEnabled = true
            return
        }

        lifecycleScope.launch {
            try {
                // The email is read from the step-one field, which still holds its text because
                // that panel is only made invisible.
                val result = TclProtocolApi.retrofitService.activate(binding.emailText.text.toString(), binding.activateCodeText.text.toString())
                if (result.success) {
                    val accountState = (requireActivity().application as JinyongApplication).accountState
                    // If a successful result carries no data, the non-null assertion throws, and
                    // the catch below shows the network alert.
                    accountState.setSignedIn(SignInType.Local, result.data!!.id, result.data.name, result.data.email, result.data.picture)
                    startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    if (result.error?.status == TclStatusCode.NotExist.code){
                        context?.let { alert(it, getString(R.string.x_active_code_incorrect)) }
                    }
                    else {
                        // The status is appended to the message, and it reads "null" when the
                        // result has no error.
                        context?.let { alert(it, "${getString(R.string.x_service_exception)} #${result.error?.status}") }
                    }
                }

            } catch (e: Exception) {
                context?.let { alert(it, getString(R.string.x_network_exception)) }
            }
            button.isEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy held by the binding once the fragment's view is destroyed.
        _binding = null
    }
}

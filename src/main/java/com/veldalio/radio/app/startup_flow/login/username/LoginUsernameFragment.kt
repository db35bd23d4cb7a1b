/*
 * Collects an email address on the first login screen, asks the login API view model which sign-in
 * methods exist for it, and moves to either registration or password entry. Each text change puts
 * the email, with spaces removed, into the shared LoginViewModel. The login button checks the
 * field's own text, then sends that stored email to checkEmail. The checkEmailStatus observer
 * answers by navigating through the parent's NavHostFragment. Separately, channel 3's main colour
 * styles the button, the field outline and the hint.
 */
package com.veldalio.radio.app.startup_flow.login.username

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.SignInMethodQueryResult
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentLoginUsernameBinding
import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment
import com.veldalio.radio.app.startup_flow.login.LoginApiViewModel
import com.veldalio.radio.app.startup_flow.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LoginUsernameFragment : Fragment() {

    /**
     * Scoped to the activity, so the other login screens read the same email set here.
     */
    private val viewModel: LoginViewModel by sharedViewModel()
    /**
     * Scoped to this fragment, so its checkEmailStatus belongs to this screen alone.
     */
    private val loginApiViewModel by viewModel<LoginApiViewModel>()

    private lateinit var mainActivity: MainActivity
    private lateinit var binding: FragmentLoginUsernameBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_username, container, false)

        mainActivity = activity as MainActivity

        // Channels are keyed by channelId. If two share an id, the last one wins. Only channel 3
        // is used, and if it is missing the layout's default styling stays.
        viewModel.appRepository.radioChannels().observe(viewLifecycleOwner, { result ->

            val channel = result.associateBy { it.channelId }

            if (channel[3] != null) {
                binding.loginBtn.setBackgroundColor(Color.parseColor(channel[3]!!.mainColor))
                binding.usernameLayout.setBoxStrokeColor(Color.parseColor(channel[3]!!.mainColor))

                // The same colour for both states keeps the hint colour unchanged when the field
                // is disabled.
                val colors = intArrayOf(
                    Color.parseColor(channel[3]!!.mainColor),
                    Color.parseColor(channel[3]!!.mainColor)
                )

                val states = arrayOf(
                    intArrayOf(android.R.attr.state_enabled), //enabled
                    intArrayOf(-android.R.attr.state_enabled) //disabled
                )

                val myList = ColorStateList(states, colors)

                binding.usernameLayout.hintTextColor = myList

                binding.background.setImageResource(
                    BigRadioPlayerFragment.getBackground(
                        3
                    )
                )
            }
        })


        // so we can reuse it to navigate to the login view that is on the parent fragment
        val navController =
            (parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment).navController


        loginApiViewModel.checkEmailStatus.observe(viewLifecycleOwner, Observer {
            if (it != null && it.isSuccessful) {
                val result: SignInMethodQueryResult? = it.result

                // is the list with all auth providers for this user, if empty its not registered
                val signInMethods = result?.signInMethods
                // An empty provider list gives true and leads to registration. A null task result
                // or a null list gives null, which takes the else branch to the password screen.
                val isNewUser: Boolean? = signInMethods?.isEmpty()

                // The guard means navigation runs only while this screen is the current
                // destination. Both actions start from it, and Navigation rejects an action that
                // the current destination does not define.
                if (navController.currentDestination?.label == "LoginUsernameFragment") {
                    if (isNewUser == true) {
                        loginApiViewModel.resetForBackButton()
                        navController.navigate(LoginUsernameFragmentDirections.actionLoginUsernameFragmentToRegisterUserFragment())
                    } else {
                        loginApiViewModel.resetForBackButton()
                        navController.navigate(LoginUsernameFragmentDirections.actionLoginUsernameFragmentToLoginPasswordFragment())
                    }
                }


            } else if (it != null && !it.isSuccessful) {
                // A failed lookup is only logged. No error is shown and the screen stays where it
                // is.
                Timber.tag(DEBUG_TAG).e(
                    it.exception,
                    "Error getting sign in methodes for user"
                )
            }
        })

        binding.usernameLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                val email = s.toString().replace(" ", "")
                viewModel.setEmail(email)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.appbarTitle.text = getString(R.string.register)

        binding.loginBtn.setOnClickListener {
            login()
        }

        binding.backBtn.setOnClickListener {
            // Uses the parent's controller, so back leaves this nested login flow's current
            // destination.
            navController.popBackStack()
        }

        return binding.root
    }

    private fun login() {
        if (!validateForm()) {
            return
        }


        // Validation looked at the raw field text, but the request sends this stored value with
        // its spaces removed.
        val email = viewModel.email.value

        binding.usernameLayout.error = null

        // The email is null only if no text change has reached the view model yet. In that case no
        // request is sent.
        if (email != null) {
            loginApiViewModel.checkEmail(email)
        }
    }


    /**
     * Shows the format error or clears it on the field, and returns true only when the text
     * matches the email pattern.
     */
    private fun validateForm(): Boolean {

        val email = binding.usernameLayout.editText?.text.toString()

        var passed = false

        if (isValidEmail(email)) {
            binding.usernameLayout.error = null
            passed = true
        } else {
            binding.usernameLayout.error = "sjekk epostaddressen igjen, ikke riktig format"
        }

        return passed
    }

    companion object {
        private const val DEBUG_TAG = "LoginUsernameFragment"
        private fun isValidEmail(email: String?): Boolean {
            // Null or empty input is rejected before the pattern check, because matcher needs a
            // non-null value.
            return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}

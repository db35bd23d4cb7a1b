/*
 * Provides the email and password sign-in screen, with field and button colors taken from the
 * radio channel whose channelId is 3. The view model supplies a LiveData channel list and a
 * logger. onCreateView binds the layout, colors it, and wires three buttons. The login button runs
 * validateForm and, only if that passes, Firebase sign-in. On success the screen navigates
 * forward, notifies the music service and logs the event; on failure it shows a toast. Navigation
 * uses the NavHostFragment found through the parent fragment's parent manager.
 */
package com.veldalio.radio.app.startup_flow.login.username_password

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.app.databinding.FragmentLoginUsernamePasswordBinding
import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment
import com.veldalio.radio.app.startup_flow.login.alert_dialog.AlertDialogUtilForLogin
import com.veldalio.radio.logging.event.UserLoggedInEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginUsernamePasswordFragment : Fragment() {

    private val viewModel: LoginUsernamePasswordViewModel by viewModel()

    private lateinit var binding: FragmentLoginUsernamePasswordBinding
    private lateinit var mainActivity: MainActivity

    /**
     * The Firebase instance is fetched when the fragment is constructed and reused for every
     * sign-in attempt.
     */
    private var auth: FirebaseAuth =  FirebaseAuth.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_username_password, container, false)

        mainActivity = (activity as MainActivity)

        // The observer is tied to viewLifecycleOwner, so it recolors on each new channel list and
        // stops when the view is destroyed.
        viewModel.appRepository.radioChannels().observe(viewLifecycleOwner){ channels ->
            run {
                // associateBy keeps the last channel for a duplicate id; if there is no id 3, the
                // views keep their layout colors.
                val channelsById = channels.associateBy { it.channelId }
                channelsById[3]?.let { channel ->
                    binding.loginBtn.setBackgroundColor(Color.parseColor(channel.mainColor))

                    // Apply main color to username and password text fields
                    binding.usernameLayout.setBoxStrokeColor(Color.parseColor(channel.mainColor))
                    binding.passwordLayout.setBoxStrokeColor(Color.parseColor(channel.mainColor))
                    // The same color is used for both states, so the hint keeps the channel color
                    // when a field is disabled.
                    val colors = intArrayOf(
                        Color.parseColor(channel.mainColor) ,// enabled
                        Color.parseColor(channel.mainColor)  // disabled
                    )

                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_enabled), // enabled
                        intArrayOf(-android.R.attr.state_enabled) // disabled
                    )

                    binding.usernameLayout.setHintTextColor(ColorStateList(states, colors))
                    binding.passwordLayout.setHintTextColor(ColorStateList(states, colors))

                    binding.background.setImageResource(BigRadioPlayerFragment.getBackground(3))

                }
            }
        }

        binding.loginBtn.setOnClickListener { login() }


        binding.forgotPasswordBtn.setOnClickListener { AlertDialogUtilForLogin.openDialogBasedOnEmail(requireContext(),binding.usernameLayout.editText?.text.toString()) }

        binding.backBtn.setOnClickListener {
            // The login nav host is looked up in the parent fragment's parent manager; popping
            // returns to the previous login step.
            val loginRegisterFragmentNaviController : NavController = ((parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container)) as NavHostFragment).navController
            loginRegisterFragmentNaviController.popBackStack()
        }

        return binding.root
    }

    private fun login(){
        // validateForm sets or clears the error text on both fields before this returns.
        if(!validateForm())
            return

        val username = binding.usernameLayout.editText?.text.toString()
        val password = binding.passwordLayout.editText?.text.toString()

        if(username != "" && password != ""){
            val loginRegisterFragmentNaviController : NavController = ((parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container)) as NavHostFragment).navController
            auth.signInWithEmailAndPassword(username, password)
                .addOnCompleteListener(mainActivity) { task ->
                    if (task.isSuccessful) {
                        // The label check means navigation only happens while this screen is still
                        // the current destination; navigating with this action from another
                        // destination would throw.
                        if(loginRegisterFragmentNaviController.currentDestination?.label == "LoginUsernamePasswordFragment") {
                            val action = LoginUsernamePasswordFragmentDirections.actionLoginUsernamePasswordFragmentToConfirmUserStepsFragment()
                            loginRegisterFragmentNaviController.navigate(action)
                        }
                        // transportControls may be null, in which case the custom action is not
                        // sent.
                        MusicServiceUtils.provideMusicServiceConnection(mainActivity.application).transportControls?.sendCustomAction("ACTION_LOGGED_IN", null)
                        viewModel.iLogger.event(UserLoggedInEvent())
                        Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN,null)

                    } else {
                            // context is null if the fragment was detached before sign-in
                            // completed, so no toast is shown then.
                            context?.let { Toast.makeText(it, "Brukernavn/passord er feil", Toast.LENGTH_LONG).show() }                    }
                }
        }
    }

    /**
     * Both fields are checked every time so both errors can show at once, and a valid field has
     * its old error cleared.
     */
    private fun validateForm(): Boolean {

        var valid = true
        val username = binding.usernameLayout.editText?.text.toString()
        if (!isValidEmail(username)) {
            binding.usernameLayout.error = "sjekk epostaddressen igjen, ikke riktig format"
            valid = false
        }else{
            binding.usernameLayout.error = null
        }
        if (TextUtils.isEmpty(binding.passwordLayout.editText?.text.toString())) {
            binding.passwordLayout.error = "Required."
            valid = false
        }else{
            binding.passwordLayout.error = null
        }

        return valid


    }

    companion object{
        private fun isValidEmail(email: String): Boolean {
            return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}

/*
 * Handles the password step of login. It takes the email held in a login view model shared with
 * the activity and the password typed here, and passes both to a login API view model. It then
 * reacts to that model's logged-in status: on success it moves on to the next step, tells the
 * music service, and records the login; on failure it shows a toast. Separately, it colours the
 * button, field and background from radio channel 3 whenever the channel list changes.
 */
package com.veldalio.radio.app.startup_flow.login.password

import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.app.databinding.FragmentLoginPasswordBinding
import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment
import com.veldalio.radio.app.startup_flow.login.LoginApiViewModel
import com.veldalio.radio.app.startup_flow.login.LoginViewModel
import com.veldalio.radio.app.startup_flow.login.alert_dialog.AlertDialogUtilForLogin
import com.veldalio.radio.logging.event.UserLoggedInEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginPasswordFragment : Fragment() {


    private lateinit var binding: FragmentLoginPasswordBinding
    /**
     * Koin's sharedViewModel scopes this to the activity, so the email entered on an earlier
     * screen is readable here.
     */
    private val viewModel: LoginViewModel by sharedViewModel()
    /**
     * Scoped to this fragment only, so each new instance of the fragment observes its own login
     * status.
     */
    private val loginApiViewModel: LoginApiViewModel by viewModel()

    private var mainActivity: MainActivity? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_password, container, false)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = activity as MainActivity
        binding.loginBtn.setOnClickListener {
            // A missing email is sent to login as an empty string rather than stopping the click.
            val email = viewModel.email.value ?: ""
            val password = binding.passwordLayout.editText?.text.toString()

            loginApiViewModel.login(email, password)
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. On
        // success, navigation is requested before the service is notified and the events are
        // logged.
        loginApiViewModel.loggedInStatus.observe(viewLifecycleOwner, {

                if (it.isSuccessful) {
                    allowToContinueToMainApplication()
                    MusicServiceUtils.provideMusicServiceConnection(requireActivity().application).transportControls?.sendCustomAction("ACTION_LOGGED_IN", null)
                    viewModel.iLogger.event(UserLoggedInEvent())
                    Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)

                } else {
                    Toast.makeText(requireContext(), "Authentication failed.",
                            Toast.LENGTH_SHORT).show()

                }

        })

            viewModel.appRepository.radioChannels().observe(viewLifecycleOwner, { channels ->
                    val channelMap = channels.associateBy {
                        it.channelId
                    }
                    // associateBy keeps the last channel for a repeated id. If no channel has id
                    // 3, nothing is themed and the layout's defaults stay.
                    channelMap[3]?.let {

                        binding.loginBtn.setBackgroundColor(Color.parseColor(it.mainColor))

                        binding.passwordLayout.setBoxStrokeColor(Color.parseColor(it.mainColor))

                        // Both the enabled and disabled states get the same colour, so the hint
                        // colour does not change when the field is disabled.
                        val colorInt: IntArray = intArrayOf(
                                Color.parseColor(it.mainColor),
                                Color.parseColor(it.mainColor)
                        )

                        val states = arrayOf(
                                intArrayOf(android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_enabled)
                        )

                        binding.passwordLayout.setHintTextColor(ColorStateList(states, colorInt))

                        binding.background.setImageResource(BigRadioPlayerFragment.getBackground(3))
                    }

            })

        binding.backBtn.setOnClickListener {
            binding.root.findNavController().popBackStack()
        }

        binding.forgotPasswordBtn.setOnClickListener {
            // This requires the shared email to be set; a null value throws NullPointerException
            // through the !! operator.
            AlertDialogUtilForLogin.openDialogBasedOnEmail(requireContext(), viewModel.email.value!!)
        }

        return binding.root
    }


    private fun allowToContinueToMainApplication() {
        // The NavHostFragment is looked up in the fragment manager that holds this fragment's
        // parent, not in this fragment's own navigation graph. If it is not found, the cast
        // throws.
        val navController = (parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container)
                as NavHostFragment).navController
        val action =
                LoginPasswordFragmentDirections.actionLoginPasswordFragmentToConfirmUserStepsFragment()
        navController.navigate(action)
    }

}

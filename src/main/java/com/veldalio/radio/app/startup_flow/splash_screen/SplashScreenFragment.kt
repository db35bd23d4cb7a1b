/*
 * Shows the login-or-register splash, with an onboarding image and two buttons that lead to the
 * two login destinations. The login button takes its colour from the channel with channelId 3. The
 * NavController comes from a NavHostFragment held by the parent fragment's manager. Each button
 * navigates only while that controller's current destination is this fragment.
 */
package com.veldalio.radio.app.startup_flow.splash_screen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.LoginRegisterDesignBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreenFragment : Fragment() {
    private lateinit var binding : LoginRegisterDesignBinding
    private val viewModel: SplashScreenViewModel by viewModel<SplashScreenViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.login_register_design,
            container,
            false)

        viewModel.appRepository.radioChannels().observe(viewLifecycleOwner){ radioChannels ->
            val radioChannelMap = radioChannels.associateBy { it.channelId }

            val mainChannel = radioChannelMap[3]
            if (radioChannels.isNotEmpty() && mainChannel != null) {
                binding.button.setBackgroundColor(Color.parseColor(mainChannel.mainColor))
            }
        }
        Glide.with(requireContext()).load(R.drawable.app_on_boarding).into(binding.splashScreenImage)
        // This is looked up again each time the view is created. It requires this fragment's
        // parent to live in a manager that holds a NavHostFragment under
        // login_register_fragment_container, or the cast fails.
        val navController = (this@SplashScreenFragment.parentFragment
            ?.parentFragmentManager
            ?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment)
            .navController

        binding.button.setOnClickListener {
            // The label check stops a second tap from running an action that the new destination
            // lacks, which would throw. Such a tap arrives after the first tap has already changed
            // the destination.
            if (navController.currentDestination?.label == "SplashScreenFragment") {
                navController.navigate(
                    SplashScreenFragmentDirections.actionSplashScreenFragmentToLoginUsernamePasswordFragment()
                )
            }
        }

        binding.registerBtn.setOnClickListener {
            if (navController.currentDestination?.label == "SplashScreenFragment") {
                navController.navigate(
                    SplashScreenFragmentDirections.actionSplashScreenFragmentToLoginUsernameFragment()
                )
            }
        }

        return binding.root
    }
}

/*
 * Shows an onboarding image and a continue button that navigates to the confirm-user-steps
 * destination when tapped. The button's colour comes from the channel with channelId 3. The view
 * model only supplies the repository whose channel LiveData this fragment observes.
 */
package com.veldalio.radio.app.startup_flow.splash_screen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentFirstTimeSplashScreenStillLoggedInBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirstTimeSplashScreenStillLoggedIn : Fragment() {
    private lateinit var binding: FragmentFirstTimeSplashScreenStillLoggedInBinding
    private val viewModel: SplashScreenViewModel by viewModel<SplashScreenViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_first_time_splash_screen_still_logged_in,
            container,
            false
        )
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each new
        // channel list applies the colour again. If several channels share an id, associateBy
        // keeps the last one.
        viewModel.appRepository.radioChannels().observe(viewLifecycleOwner) { radioChannels ->
            val radioChannelMap = radioChannels.associateBy { it.channelId }
            val mainChannel = radioChannelMap[3]

            if (mainChannel != null) {
                // mainColor must be a string that Color.parseColor accepts, such as #RRGGBB, or
                // this call throws.
                binding.continueBtn.setBackgroundColor(Color.parseColor(mainChannel.mainColor))
            }
        }
        Glide.with(requireContext()).load(R.drawable.app_on_boarding)
            .into(binding.splashScreenImage)

        binding.continueBtn.setOnClickListener {
            val navController = binding.root.findNavController()
            navController.navigate(
                FirstTimeSplashScreenStillLoggedInDirections.actionFirstTimeSplashScreenStillLoggedInToConfirmUserStepsFragment()
            )
        }
        return binding.root
    }
}

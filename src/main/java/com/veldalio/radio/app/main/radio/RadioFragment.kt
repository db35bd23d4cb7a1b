/*
 * Hosts the radio screen in a fragment by returning a ComposeView whose content is RadioScreen,
 * fed three view models obtained through Koin.
 */
package com.veldalio.radio.app.main.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.radio.RadioScreen
import com.veldalio.radio.app.ui.viewmodels.RadioDataViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RadioFragment : Fragment() {

    private lateinit var mainActivity: MainActivity

    private val viewModel: RadioViewModel by viewModel()
    private val radioDataViewModel: RadioDataViewModel by viewModel()
    /**
     * sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity get the same MainAppViewModel; the two above are scoped to this fragment alone.
     */
    private val mainAppViewModel: MainAppViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host must be MainActivity, or this cast throws ClassCastException.
        mainActivity = activity as MainActivity
        return ComposeView(requireContext()).apply {
            setContent {

                RadioScreen(
                    viewModel,
                    mainAppViewModel,
                    radioDataViewModel
                )
            }
        }
    }
}

/*
 * Shows a loading layout until the music service connection reports that it is connected, then
 * moves the user to the main app screen. Each time the fragment starts it asks its view model to
 * connect. For as long as the view exists it watches the shared connection flag. A true value
 * finds the navigation host in the parent fragment's manager and follows the generated action to
 * the main app fragment.
 */
package com.veldalio.radio.app.utils.spinner_loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.ItemLoadingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpinnerLoaderFragment : Fragment() {

    private val viewModel: SpinnerLoaderViewModel by viewModel()

    private lateinit var binding: ItemLoadingBinding
    private lateinit var mainActivity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_loading,
            container,
            false
        )

        mainActivity = activity as MainActivity

        viewModel.currentProfileReady.observe(viewLifecycleOwner) { currentProfile ->
            if (currentProfile) {
                // The navigation host sits in the parent fragment's own manager, not in this
                // fragment's child manager.
                val navController = (this.parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment).navController
                val loginFragmentDirections = SpinnerLoaderFragmentDirections.actionSpinnerLoaderFragmentToMainAppFragment2()
                navController.navigate(loginFragmentDirections)
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, and the view model skips the call when the flag already reads
        // true.
        viewModel.connect()
    }
}

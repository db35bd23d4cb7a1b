/*
 * Wraps a fragment as a producer of its host activity, which throws if the fragment is not
 * attached.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ConfirmUserStepsFragmentRequireActivity(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()

}

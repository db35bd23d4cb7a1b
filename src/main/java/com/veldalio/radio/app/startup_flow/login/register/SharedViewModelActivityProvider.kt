/*
 * Supplies the host activity of one fragment each time it is invoked; requireActivity throws if
 * the fragment is detached.
 */
package com.veldalio.radio.app.startup_flow.login.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedViewModelActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
     }
}

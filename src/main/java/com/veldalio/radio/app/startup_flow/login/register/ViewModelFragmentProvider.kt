/*
 * Wraps a fragment as a no-argument function that always returns that same fragment.
 */
package com.veldalio.radio.app.startup_flow.login.register

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
     }
}

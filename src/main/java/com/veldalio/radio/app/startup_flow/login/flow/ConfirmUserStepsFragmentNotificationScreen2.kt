/*
 * Supplies the notification step's bottom button bar as a composable function object. It picks the
 * label from nextPath and passes clicks to NotificationScreenNavigate with the same fragment, path
 * and controller.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.veldalio.radio.app.ui.bars.ButtonBar
import com.veldalio.radio.network.model.Channel

class ConfirmUserStepsFragmentNotificationScreen2 (private val nextPath: String?,
                                                   private val channel: Channel,
                                                   private val fragment: ConfirmUserStepsFragment,
                                                   private val navHostController: NavHostController?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonBar(
            buttonText = if(nextPath == "parent"){
                "FERDIG"
            } else{
                "FORTSETT"
            },
            buttonColor = channel.mainColor,
            enableShadow = true,
            nextClickAction = NotificationScreenNavigate(fragment, nextPath, navHostController)
        )
    }
}

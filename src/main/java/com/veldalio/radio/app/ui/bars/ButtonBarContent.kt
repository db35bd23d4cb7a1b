/*
 * Places the bar's only button, the navigation button, inside the enclosing ConstraintLayout. It
 * is pinned to the parent's end edge with the shared edge padding, and its top and bottom are
 * linked to the parent so it sits centred vertically.
 */
package com.veldalio.radio.app.ui.bars

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.veldalio.radio.app.ui.buttons.BUTTON_BAR_PADDING_EDGE
import com.veldalio.radio.app.ui.buttons.NavigationButton

/**
 * The content of ButtonBar: the next button in the bar's action colour, at the end edge.
 */
@Composable
fun ConstraintLayoutScope.ButtonBarContent(buttonText: String, actionColor: String, nextClickAction: () -> Unit) {
    // createRef adds one reference to the enclosing layout's scope, and the constraint block below
    // uses it to place the button.
    val button = createRef()
    NavigationButton(
        buttonText = buttonText,
        buttonColor = actionColor,
        modifier = Modifier.constrainAs(button) {
            end.linkTo(parent.end, margin = BUTTON_BAR_PADDING_EDGE)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
        onClick = nextClickAction
    )
}

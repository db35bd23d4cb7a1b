package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * Slide transitions of the profile navigation, the same as the ones of ConfirmUserStepsFragment:
 * enter comes in from the right, exit leaves to the left, the pop variants mirror both.
 */
fun enterTransition(screenWidth: Int): EnterTransition =
    slideInHorizontally(
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        initialOffsetX = { screenWidth }
    )

fun exitTransition(screenWidth: Int): ExitTransition =
    slideOutHorizontally(
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        targetOffsetX = { -screenWidth }
    )

fun popEnterTransition(screenWidth: Int): EnterTransition =
    slideInHorizontally(
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        initialOffsetX = { -screenWidth }
    )

fun popExitTransition(screenWidth: Int): ExitTransition =
    slideOutHorizontally(
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        targetOffsetX = { screenWidth }
    )

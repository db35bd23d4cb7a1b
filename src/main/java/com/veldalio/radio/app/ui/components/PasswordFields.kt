/*
 * Two Compose password inputs whose visible text and parent callbacks are driven by a local
 * show/hide flag, plus a regex strength check and a match check. PasswordTextField renders the
 * field and, when strength validation is on and the text is non-empty, runs strengthChecker,
 * reports the result through onHasStrongPassword and shows a styled strength label.
 * ConfirmPasswordTextField compares its text with confirmText on each composition and stores the
 * outcome in local state, which it merges with the caller's hasError for the error border. Both
 * hoist their text to the caller through onTextChanged and hold no password state themselves.
 */
package com.veldalio.radio.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.text.Regex

// Requires a lowercase letter, an uppercase letter, a digit, a special character and at least 8 characters
private const val REGEX_STRONG_PASSWORD = "(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^A-Za-z0-9])(?=."+"{8,})"

/**
 * Stateless for its text, so the caller must feed each onTextChanged value back as text or typing
 * has no visible effect.
 */
@Composable
fun PasswordTextField(text: String,
                      modifier: Modifier = Modifier,
                      semanticContentDescription: String = "",
                      labelText: String = "",
                      validateStrengthPassword: Boolean = false,
                      hasError: Boolean = false,
                      onHasStrongPassword: (isValid: Boolean) -> Unit = {},
                      onTextChanged: (String) -> Unit) {
    val focusManager = LocalFocusManager.current
    // Despite its name, only the trailing icon's click toggles this, never real focus; true shows
    // the password in plain text and false masks it.
    val passwordHasFocus = remember { mutableStateOf(false) }
    val textFieldModifier = Modifier
        .background(Color.White)
        .fillMaxWidth()
        .semantics {
            // Applied to the field itself, so accessibility services read the caller's description
            // rather than the hidden password.
            contentDescription = semanticContentDescription
        }
    val keyboardOptions = KeyboardOptions.Default.copy(
        autoCorrectEnabled = false,
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Done
    )
    // Done drops focus from the field, which also closes the soft keyboard.
    val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })

    val visualTransformation = if (passwordHasFocus.value)
        VisualTransformation.None else PasswordVisualTransformation()

    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = Color.Black,
        cursorColor = Color.Black,
        focusedBorderColor = Color.Black,
        unfocusedBorderColor = Color.Black
    )
    Column(modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = text,
            onValueChange = { onTextChanged(it) },
            modifier = textFieldModifier,
            placeholder = {
                Text(
                    text = labelText,
                    color = Color.Black,
                    fontSize = 16.sp
                )
            },
            trailingIcon = {
                val (icon, iconColor) = if (passwordHasFocus.value) {
                    Icons.Filled.Visibility to Color.Black
                } else {
                    Icons.Filled.VisibilityOff to Color.Black
                }
                IconButton(
                    onClick = {
                        passwordHasFocus.value = !passwordHasFocus.value
                    }
                ) {
                    Icon(icon, null, tint = iconColor)
                }
            },
            isError = hasError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = colors
        )
        Spacer(Modifier.height(8.dp))
        // An empty field skips both the check and the callback, so the parent keeps whatever
        // strength value it was last given.
        if (validateStrengthPassword && text.isNotEmpty()) {
            // Runs on every recomposition of this branch, such as each keystroke, so the parent
            // receives a fresh result for every new text.
            val strengthPassword = strengthChecker(text)
            if (strengthPassword == StrengthPasswordTypes.STRONG) {
                onHasStrongPassword(true)
            } else {
                onHasStrongPassword(false)
            }
            // Modifier.semantics with an empty block adds a semantics node but sets no properties.
            Text(
                modifier = Modifier.semantics { },
                text = buildAnnotatedString {
                    // The outer span sets white 10sp text; the nested red span overrides only the
                    // colour, so the verdict keeps the 10sp size.
                    withStyle(
                        style = SpanStyle(
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    )
                    {
                        append("Passord styrke")
                        withStyle(style = SpanStyle(color = Color.Red)) {
                            when (strengthPassword) {
                                StrengthPasswordTypes.STRONG -> {
                                    append(" Sterkt passord")
                                }
                                StrengthPasswordTypes.WEAK -> {
                                    append(" Svakt passord")
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Same masking toggle and keyboard setup as PasswordTextField, but its error state also covers a
 * mismatch between text and confirmText.
 */
@Composable
fun ConfirmPasswordTextField(
    text: String,
    confirmText: String,
    modifier: Modifier = Modifier,
    semanticContentDescription: String = "",
    labelText: String = "",
    hasError: Boolean = false,
    onTextChanged: (String) -> Unit
){
    val focusManager = LocalFocusManager.current
    val passwordHasFocus = remember { mutableStateOf(false) }
    // Written during composition below; the write invalidates this composable so the next pass
    // picks up the new value.
    val confirmPassHasError = remember { mutableStateOf(false) }
    val textFieldModifier = Modifier
        .background(Color.White)
        .fillMaxWidth()
        .semantics {
            contentDescription = semanticContentDescription
        }
    val keyboardOptions = KeyboardOptions.Default.copy(
        autoCorrectEnabled = false,
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Done
    )
    val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })

    // Read before the state is updated below, so a newly appearing mismatch reaches the border on
    // the recomposition that the state write schedules.
    val combineError = hasError || confirmPassHasError.value

    val visualTransformation = if (passwordHasFocus.value)
        VisualTransformation.None else PasswordVisualTransformation()

    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = Color.Black,
        cursorColor = Color.Black,
        focusedBorderColor = Color.Black,
        unfocusedBorderColor = Color.Black
    )
    Column(modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = text,
            onValueChange = { onTextChanged(it) },
            modifier = textFieldModifier,
            placeholder = {
                Text(
                    text = labelText,
                    color = Color.Black,
                    fontSize = 16.sp
                )
            },
            trailingIcon = {
                val (icon, iconColor) = if (passwordHasFocus.value) {
                    Icons.Filled.Visibility to Color.Black
                } else {
                    Icons.Filled.VisibilityOff to Color.Black
                }
                IconButton(
                    onClick = {
                        passwordHasFocus.value = !passwordHasFocus.value
                    }
                ) {
                    Icon(icon, null, tint = iconColor)
                }
            },
            isError = combineError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = colors
        )
        Spacer(Modifier.height(8.dp))
        // Plain string equality: "abc" vs "abc" shows nothing, while "abc" vs "" shows the message
        // and sets the error flag; two empty strings count as matching.
        if (confirmText != text) {

            Text(
                modifier = Modifier.semantics { },
                text = "passordene matcher ikke",
                color = Color.Red,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
            confirmPassHasError.value = true
        } else{
            confirmPassHasError.value = false
        }
    }

}

/**
 * Maps the regex outcome onto the two strength values used by PasswordTextField's label and
 * callback.
 */
private fun strengthChecker(password: String): StrengthPasswordTypes {
    // The lookaheads at index 0 each scan the whole line, so containsMatchIn succeeds exactly when
    // every class is present and the line has eight or more characters: "Abcdef1!" gives STRONG,
    // while "abcdef1!" (no uppercase) and "Ab1!" (four characters) give WEAK. A new Regex is
    // compiled on each call.
    val hasValidPassword  =  Regex(REGEX_STRONG_PASSWORD).containsMatchIn(password)
    return if (hasValidPassword) StrengthPasswordTypes.STRONG else StrengthPasswordTypes.WEAK
}

/*
 * Provides two channel-themed Material inputs: a single-line free-text field and a read-only field
 * whose value is picked from a fixed dropdown list. Each keeps its current value in its own
 * remembered state, which starts empty, and passes every change to the caller through a callback.
 * channel.mainColor must be a string that android.graphics.Color.parseColor accepts, such as
 * "#FF5722". It is parsed on each composition to colour the focused border and label.
 */
package com.veldalio.radio.app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import com.veldalio.radio.network.model.Channel

@Composable
fun SimpleOutlinedTextField(
    label: String,
    channel: Channel,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeHolderText: String = "",
    onTextChanged: (String) -> Unit
) {

    // The value starts empty and lives only in this composable, so the caller cannot preset it. It
    // survives recomposition but is lost when the field leaves the composition.
    var text by remember { mutableStateOf("") }

    // Local state is updated before the callback, so the field shows the new text even if the
    // caller ignores it.
    TextField(
        value = text,
        modifier = Modifier.fillMaxWidth(),
        onValueChange =
        {
            text = it
            onTextChanged(it)
        },
        readOnly = readOnly,
        label = { Text(label) },
        placeholder = {
            Text(text = placeHolderText)
        },
        keyboardOptions = keyboardOptions,
        maxLines = 1,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = Color(android.graphics.Color.parseColor(channel.mainColor)),
            focusedLabelColor = Color(android.graphics.Color.parseColor(channel.mainColor))
        )
    )

}

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun SimpleOutlinedDropDown(label: String, channel: Channel, onValueChanged: (String) -> Unit) {
    val options = listOf("Mann", "Kvinne", "Ikke-binær")
    // Clicking the box flips expanded, and dismissing the menu forces it to false.
    var expanded by remember { mutableStateOf(false) }
    var selectedOption by remember { mutableStateOf("") }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded }
    ) {
        // Because the field is read-only and its onValueChange does nothing, only a menu click can
        // change selectedOption.
        TextField(
            value = selectedOption,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { },
            readOnly = true,
            label = { Text(label) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color(android.graphics.Color.parseColor(channel.mainColor)),
                focusedLabelColor = Color(android.graphics.Color.parseColor(channel.mainColor))
            )
        )

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // A click stores the option, reports it to the caller and then closes the menu.
            options.forEach { selectionOption ->
                DropdownMenuItem(onClick = {
                    selectedOption = selectionOption
                    onValueChanged(selectionOption)
                    expanded = false
                }) {
                    Text(text = selectionOption)
                }
            }
        }
    }
}

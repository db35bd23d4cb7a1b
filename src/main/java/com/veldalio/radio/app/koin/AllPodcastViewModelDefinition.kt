/*
 * Builds an AllPodcastViewModel from the Android Application, a String supplied by the caller and
 * five dependencies that Koin resolves by the types the constructor declares.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.podcast.all.AllPodcastViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Without a String among the injection parameters, creation throws DefinitionParameterException
 * naming the String type.
 */
val AllPodcastViewModelDefinition: Scope.(ParametersHolder) -> AllPodcastViewModel = {
    AllPodcastViewModel(
        androidApplication(),
        get(),
        it.getOrNull<String>(String::class)
            ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'"),
        get(),
        get(),
        get(),
        get(),
    )
}

/*
 * Supplies Koin with the factory for AllPodcastCategoriesViewModel, pairing one dependency
 * resolved from the scope with a String that the caller must pass in.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.podcast.all_categories.AllPodcastCategoriesViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * A missing String parameter fails fast with DefinitionParameterException instead of passing null
 * on.
 */
val AllPodcastCategoriesViewModelDefinition: Scope.(ParametersHolder) -> AllPodcastCategoriesViewModel = {
    AllPodcastCategoriesViewModel(
        get(),
        it.getOrNull<String>(String::class)
            ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
    )
}

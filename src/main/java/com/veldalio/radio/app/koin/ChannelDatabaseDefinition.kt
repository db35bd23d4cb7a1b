/*
 * Opens the Room database file named channels; appModule registers this as a single, so all
 * callers share one instance.
 */
package com.veldalio.radio.app.koin

import androidx.room.Room
import com.veldalio.radio.database.database.ChannelDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelDatabaseDefinition : (Scope, ParametersHolder) -> ChannelDatabase {

    /**
     * If the schema version changes with no migration supplied, Room drops and recreates the
     * tables instead of failing, so stored rows are lost.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelDatabase =
        Room
            .databaseBuilder(
                scope.androidContext().applicationContext,
                ChannelDatabase::class.java,
                "channels"
            )
            .fallbackToDestructiveMigration()
            .build()

}

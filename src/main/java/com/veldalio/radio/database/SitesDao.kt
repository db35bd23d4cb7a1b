/*
 * Room DAO for settings kept as a single row: save replaces on key conflict, and both reads return
 * at most one row, either as a Flow or once.
 */
package com.veldalio.radio.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veldalio.radio.network.model.SettingsDatabase
import kotlinx.coroutines.flow.Flow

@Dao
interface SitesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(sites:SettingsDatabase)
    @Query("select * from settingsdatabase LIMIT 1")
    fun getSites(): Flow<List<SettingsDatabase>>

    @Query("select * from settingsdatabase LIMIT 1")
    fun getSitesOnce(): List<SettingsDatabase>
}

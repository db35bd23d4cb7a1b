/*
 * A Room DAO for DefaultSettings. Save overwrites any row with the same appId. Both queries read
 * at most one row and give null when the table is empty.
 */
package com.veldalio.radio.database.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DefaultSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: DefaultSettings)

    /**
     * The Flow emits again each time the DefaultSettings table changes.
     */
    @Query("SELECT * FROM DefaultSettings LIMIT 1")
    fun getByFlow(): Flow<DefaultSettings?>

    @Query("SELECT * FROM DefaultSettings LIMIT 1")
    fun get(): DefaultSettings?
}

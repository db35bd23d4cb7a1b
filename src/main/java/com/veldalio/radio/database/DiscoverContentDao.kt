/*
 * Room access to cached discovery content by id. getById emits null while no matching row exists
 * and emits again on table changes, while add replaces any conflicting row.
 */
package com.veldalio.radio.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veldalio.radio.network.model.DiscoveryContentDatabase
import kotlinx.coroutines.flow.Flow

@Dao
interface DiscoverContentDao {

    @Query("SELECT * FROM discoverycontentdatabase WHERE id = :id")
    fun getById(id: Int): Flow<DiscoveryContentDatabase?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(item: DiscoveryContentDatabase)

}

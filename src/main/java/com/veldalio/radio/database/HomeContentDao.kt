/*
 * Room DAO for home-content rows: an id-ordered Flow for observing, a blocking single-row lookup,
 * and an insert that replaces the row with the same key.
 */
package com.veldalio.radio.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veldalio.radio.network.model.HomeContentDatabase
import kotlinx.coroutines.flow.Flow

@Dao
interface HomeContentDao {


    @Query("select * from homecontentdatabase ORDER BY id ASC")
    fun getAll(): Flow<List<HomeContentDatabase>>
    @Query("select * from homecontentdatabase WHERE id = :id LIMIT 1")
    fun getStructureById(id:Int): HomeContentDatabase
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(item: HomeContentDatabase)
}

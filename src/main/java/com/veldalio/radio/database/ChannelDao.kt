/*
 * Room data access for the cached channel table. Each read comes in two forms: a Flow that emits
 * again whenever the table changes, and a one-shot blocking call. Saving a channel whose channelId
 * is already stored replaces that row.
 */
package com.veldalio.radio.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {


    @Query("SELECT * FROM databasechannel ")
    fun loadChannels(): Flow<List<DatabaseChannel>>

    @Query("SELECT * FROM databasechannel ")
    fun loadChannelsOnce(): List<DatabaseChannel>

    @Query("SELECT * FROM databasechannel WHERE channelId =:channelId")
    fun loadChannelBasedOnId(channelId: Int): Flow<DatabaseChannel>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM databasechannel WHERE channelId =:channelId")
    fun getChannelBasedOnId(channelId: Int): DatabaseChannel?

    @Query("SELECT EXISTS(SELECT * FROM databasechannel WHERE channelId =:channelId)")
    fun isChannel(channelId: Int): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(channel: DatabaseChannel)
}

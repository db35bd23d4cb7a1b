/*
 * Reads and writes per-user data in the Firebase Realtime Database under "users/<uid>/...", and
 * reads the schedule entry for a channel. Most operations first ask the authenticator for a uid
 * and do nothing, or return null, when there is none. Suspend reads fetch one snapshot through
 * awaitsSingle; callback reads register a single-value listener and call back from onDataChange,
 * and their empty onCancelled bodies mean a cancelled read never reaches the callback. Lists of
 * channels, podcasts and ad preferences are stored as one comma-joined string and split back on
 * read.
 */
package com.veldalio.radio.firebase.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.firebase.utils.awaitsSingle

class FirebaseRepositoryImpl(
    private val authenticator: FirebaseAuthenticator
) : FirebaseRepository {

    /**
     * Default database instance, shared by every method below.
     */
    private val database = FirebaseDatabase.getInstance()

    override suspend fun getUserProfileOnce(): Profile? {
        // The uid scopes the path; with no uid the result is null without touching the database.
        return authenticator.findUid()?.let { uid ->
            database.getReference("users/$uid/profile")
                .awaitsSingle<DataSnapshot>()
                ?.getValue(Profile::class.java)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSubscribedChannels(subscribedCallback: (List<String>) -> Unit) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid/channels")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // The stored value is one comma-joined string, so "news,sport" arrives as
                        // ["news", "sport"].
                        val subscribedChannels = snapshot.value.toString().split(",")

                        subscribedCallback(subscribedChannels)


                    }

                    override fun onCancelled(error: DatabaseError) {

                    }
                })
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun getDeveloperMode(developerModeCallBack: (Boolean) -> Unit) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid/developer")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {

                        // Any value at all under "developer" counts as enabled; only an absent
                        // node gives false.
                        if (snapshot.value != null) {
                            developerModeCallBack(true)
                        } else developerModeCallBack(false)
                    }

                    override fun onCancelled(error: DatabaseError) {

                    }
                })
        }
    }

     /**
      * Each field is a separate setValue, so the fields are not written as one atomic update, and
      * email is left as stored.
      */
     override fun updateUserProfile(profile: Profile) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid").also {
                it.child("profile").also { prof ->
                    prof.child("birthDate").setValue(profile.birthDate)
                    prof.child("firstName").setValue(profile.firstName)
                    prof.child("gender").setValue(profile.gender)
                    prof.child("lastName").setValue(profile.lastName)
                    prof.child("phone").setValue(profile.phone)
                    prof.child("postCode").setValue(profile.postCode)
                    prof.child("address").setValue(profile.address)

                }
            }

        }

    }

     /**
      * Writes email plus six profile fields one by one; unlike updateUserProfile it does not write
      * address.
      */
     override fun writeToUserProfile(profile: Profile, currentUser: FirebaseUser) {
        // write userdata
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid").also {
                it.child("profile").also { prof ->
                    prof.child("email").setValue(profile.email)
                    prof.child("birthDate").setValue(profile.birthDate)
                    prof.child("firstName").setValue(profile.firstName)
                    prof.child("gender").setValue(profile.gender)
                    prof.child("lastName").setValue(profile.lastName)
                    prof.child("phone").setValue(profile.phone)
                    prof.child("postCode").setValue(profile.postCode)

                }
            }
        }
    }

     /**
      * Progress is keyed by episode id, so episode 42 with 90000 ms stores PodcastProgress(90000)
      * at podcastProgress/42; a null time writes null, which removes that entry.
      */
     override fun writeToUserPodcastStoppedAt(milliseconds: Int?, episodeId: Int) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid").also {
                it.child("podcastProgress").also { time ->
                    time.child(episodeId.toString()).setValue(milliseconds?.let { PodcastProgress(it) })
                }
            }
        }
    }

     /**
      * Stores the keys whose value is true as a comma-joined string.
      */
     override fun writeInterest(status: Map<Int, Boolean>) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid/adPreferences").also {
                var ids = ""
                status.forEach {
                    if (it.value) {

                        // The first key is written without a leading comma, so {3=true, 5=false,
                        // 7=true} gives "3,7"; a map with no true values stores "".
                        ids = if (ids.isBlank()) {
                            ids.plus(it.key.toString())
                        } else ids.plus(",").plus(it.key.toString())

                    }
                }
                it.setValue(ids)
            }
        }
    }


     override fun writeSubscribeChannels(listOfSubscribers: List<String>) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid/channels").also {
                // ["a", "b"] is stored as "a,b", and an empty list stores "".
                var ids = ""
                listOfSubscribers.forEach { channelName ->
                    ids = if (ids.isBlank()) {
                        ids.plus(channelName)
                    } else ids.plus(",").plus(channelName)
                }
                it.setValue(ids)
            }
        }
    }

     override fun setPollHelpToBeBetter(questionPreference: Boolean) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid/enablePoll").also {
                // Reads the current flag first so a write happens only when it changes.
                it.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        val pollPreference = snapshot.value.toString()
                        // The flag is kept as the string "true" or "false"; an absent node reads
                        // as "null", which parses to false, so asking for false then writes
                        // nothing.
                        if (questionPreference != pollPreference.toBoolean()) it.setValue(questionPreference.toString())

                    }

                    override fun onCancelled(error: DatabaseError) {

                    }

                })

            }
        }
    }


     override fun singleChangeFavoritePodcast(subscribedCallback: (List<String>) -> Unit) {
        authenticator.findUid()?.also { uid ->
            database.getReference("users/$uid/podcasts").also {
                it.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        val fav = snapshot.value
                        // The callback runs only when a non-blank value exists; an absent or blank
                        // node produces no call at all.
                        fav?.toString()?.let { favoriteString ->
                            if (favoriteString.isNotBlank()) {
                                subscribedCallback(favoriteString.split(","))
                            }
                        }

                    }

                    override fun onCancelled(error: DatabaseError) {
                    }

                })
            }
        }
    }


    /**
     * Reads one episode's saved progress, or null when there is no uid or no entry.
     */
    override suspend fun getUserPodcastEpisodeTime(episodeId: Int): PodcastProgress? {
        return authenticator.findUid()?.let { uid ->
            database.getReference("users/$uid/podcastProgress/${episodeId}")
                .awaitsSingle<DataSnapshot?>()
                ?.getValue(PodcastProgress::class.java)
        }
    }



    override suspend fun writeFollowedPodcast(id: String, follow: Boolean) {
        val uid = authenticator.findUid() ?: return
        val favoritePodcastReference = database.getReference("users/$uid/podcasts")
        // Spaces are stripped before splitting, so a stored "a, b" becomes ["a", "b"]; an absent
        // node gives null rather than an empty list.
        val results = (favoritePodcastReference.awaitsSingle<DataSnapshot?>()?.value)?.let {
            ArrayList(it.toString().replace(" ", "").split(","))
        }

        when {
            (results?.contains(id) == true && !follow) -> {
                // Unfollowing a listed id rewrites the list without it, or deletes the node when
                // it was the last one.
                results.remove(id)
                if (results.isNotEmpty()) {
                    favoritePodcastReference.setValue(results.joinToString(","))
                } else {
                    favoritePodcastReference.setValue(null)
                }
            }

            (results?.contains(id) == false && follow) -> {
                // Following a new id appends it, so "a,b" plus "c" is stored as "a,b,c".
                results.add(id)
                favoritePodcastReference.setValue(results.joinToString(","))
            }

            (results == null && follow) -> {
                // With no stored list yet, the single id becomes the whole value.
                favoritePodcastReference.setValue(id)
            }

            else -> return
        }
    }



    override suspend fun getSubscribedAudience(): List<String>? {
        // Audiences are split from one comma-joined string; a missing uid or snapshot gives null.
        authenticator.findUid()?.let { uid ->
            return database.getReference("users/$uid/audiences")
                .awaitsSingle<DataSnapshot?>()
                ?.value
                ?.toString()
                ?.split(",")
        }
        return null
    }

    override suspend fun getFavoritePodcastOnce(): List<String>? {
        // Returns the favourite podcasts split on commas, or null when there is no uid.
        authenticator.findUid()?.let { uid ->
            return database.getReference("users/$uid/podcasts")
                .awaitsSingle<DataSnapshot?>()
                ?.value
                .toString().split(",")

        }
        return null
    }

    override suspend fun getIdToken(): Task<GetTokenResult>? {
        // Passing true asks Firebase to refresh the ID token instead of returning a cached one;
        // the caller must await the returned task, which is null when no user is signed in.
        return Firebase.auth.currentUser?.getIdToken(true)
    }

    override suspend fun getScheduledActiveProgramFromChannelId(channelId: Int): FirebaseScheduleData? {
        // Among the children of the channel's "current" node, the first one that has its own
        // "current" child is deserialized and returned.
        return database.getReference("schedule/channel_${channelId}/current")
            .awaitsSingle<DataSnapshot?>()?.let { scheduleDataSnapshot ->
                scheduleDataSnapshot.children.forEach { snapshotValue ->
                    if (snapshotValue.hasChild("current")) {
                        return snapshotValue.getValue(FirebaseScheduleData::class.java)
                    }
                }
                // No child qualified, so there is no active program.
                return null
            } ?: run {
            // No snapshot was read, so the result is likewise null.
            return null
        }
    }
}

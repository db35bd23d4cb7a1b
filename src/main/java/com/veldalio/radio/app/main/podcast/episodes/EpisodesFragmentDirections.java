/*
 * Builds the Navigation library request that carries one podcast episode's details through a
 * single navigation action. The static factory creates the action object, which keeps every value
 * in a private map keyed by argument name. Chained setters overwrite map entries. getArguments
 * copies the map into a fresh Android Bundle, and getActionId names the graph action to follow.
 * Equality, hashing and the text form are all derived from that same map plus the action id. The
 * key strings must match across the constructor, setters, getArguments and getters, since each
 * reads or writes the map by name.
 */
package com.veldalio.radio.app.main.podcast.episodes;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

import java.util.HashMap;

/**
 * Holds only the static factory; the private constructor below keeps it from being instantiated.
 */
public class EpisodesFragmentDirections {
  private EpisodesFragmentDirections() {
  }

  /**
   * This is the only way for outside code to get the action, because its constructor is private.
   * It takes all fourteen values at once, so every argument has a value from the start, and passes
   * them through unchanged in the same order.
   */
  @NonNull
  public static ActionEpisodesFragmentToEpisodeFragment actionEpisodesFragmentToEpisodeFragment(
      @NonNull String podcastTitle, @NonNull String podcastImage, @NonNull String description,
      @NonNull String title, @NonNull String date, @NonNull String episodeLength, int id,
      int podcastId, @NonNull String stream, int podcastDuration, boolean inHouse, int inHouseId,
      boolean enrichedMetadata, @NonNull String dateFormatted) {
    return new ActionEpisodesFragmentToEpisodeFragment(podcastTitle, podcastImage, description, title, date, episodeLength, id, podcastId, stream, podcastDuration, inHouse, inHouseId, enrichedMetadata, dateFormatted);
  }

  /**
   * A navigation action whose whole state is the argument map. The setters change this instance in
   * place, so the values used by equals and hashCode can change after creation. An instance should
   * not be changed while it is held as a key in a hash-based collection.
   */
  public static class ActionEpisodesFragmentToEpisodeFragment implements NavDirections {
    /**
     * A raw map from argument name to value, with ints and booleans stored boxed as Integer and
     * Boolean and unboxed again by the getters' casts. The constructor fills all fourteen keys and
     * nothing removes one, so every key is present for the life of the object.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks each String argument before storing it, in parameter order, so the exception names
     * the first null one. For example, with title and stream both null, the message names title.
     * If it throws, the half-filled object is never handed out.
     */
    private ActionEpisodesFragmentToEpisodeFragment(@NonNull String podcastTitle,
        @NonNull String podcastImage, @NonNull String description, @NonNull String title,
        @NonNull String date, @NonNull String episodeLength, int id, int podcastId,
        @NonNull String stream, int podcastDuration, boolean inHouse, int inHouseId,
        boolean enrichedMetadata, @NonNull String dateFormatted) {
      if (podcastTitle == null) {
        throw new IllegalArgumentException("Argument \"podcastTitle\" is marked as non-null but was passed a null value.");
      }
      // Each value goes in under a key equal to its parameter name, and getArguments and the
      // getters look it up by that exact string.
      arguments.put("podcastTitle", podcastTitle);
      if (podcastImage == null) {
        throw new IllegalArgumentException("Argument \"podcastImage\" is marked as non-null but was passed a null value.");
      }
      arguments.put("podcastImage", podcastImage);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      arguments.put("description", description);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      arguments.put("title", title);
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      arguments.put("date", date);
      if (episodeLength == null) {
        throw new IllegalArgumentException("Argument \"episodeLength\" is marked as non-null but was passed a null value.");
      }
      arguments.put("episodeLength", episodeLength);
      // Primitive ints autobox to Integer here with no range check, so zero, negative or any other
      // int value is accepted.
      arguments.put("id", id);
      arguments.put("podcastId", podcastId);
      if (stream == null) {
        throw new IllegalArgumentException("Argument \"stream\" is marked as non-null but was passed a null value.");
      }
      arguments.put("stream", stream);
      arguments.put("podcastDuration", podcastDuration);
      arguments.put("inHouse", inHouse);
      arguments.put("inHouseId", inHouseId);
      arguments.put("enrichedMetadata", enrichedMetadata);
      if (dateFormatted == null) {
        throw new IllegalArgumentException("Argument \"dateFormatted\" is marked as non-null but was passed a null value.");
      }
      arguments.put("dateFormatted", dateFormatted);
    }

    /**
     * Each setter replaces one map entry and returns this for chaining, as in
     * factory(...).setTitle(a).setStream(b). The String setters keep the constructor's null rule.
     */
    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setPodcastTitle(@NonNull String podcastTitle) {
      if (podcastTitle == null) {
        throw new IllegalArgumentException("Argument \"podcastTitle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("podcastTitle", podcastTitle);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setPodcastImage(@NonNull String podcastImage) {
      if (podcastImage == null) {
        throw new IllegalArgumentException("Argument \"podcastImage\" is marked as non-null but was passed a null value.");
      }
      arguments.put("podcastImage", podcastImage);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setDescription(@NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      arguments.put("description", description);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      arguments.put("title", title);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setDate(@NonNull String date) {
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      arguments.put("date", date);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setEpisodeLength(
        @NonNull String episodeLength) {
      if (episodeLength == null) {
        throw new IllegalArgumentException("Argument \"episodeLength\" is marked as non-null but was passed a null value.");
      }
      arguments.put("episodeLength", episodeLength);
      return this;
    }

    /**
     * Numeric and boolean setters skip the null check because a primitive cannot be null.
     */
    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setId(int id) {
      arguments.put("id", id);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setPodcastId(int podcastId) {
      arguments.put("podcastId", podcastId);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setStream(@NonNull String stream) {
      if (stream == null) {
        throw new IllegalArgumentException("Argument \"stream\" is marked as non-null but was passed a null value.");
      }
      arguments.put("stream", stream);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setPodcastDuration(int podcastDuration) {
      arguments.put("podcastDuration", podcastDuration);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setInHouse(boolean inHouse) {
      arguments.put("inHouse", inHouse);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setInHouseId(int inHouseId) {
      arguments.put("inHouseId", inHouseId);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setEnrichedMetadata(boolean enrichedMetadata) {
      arguments.put("enrichedMetadata", enrichedMetadata);
      return this;
    }

    @NonNull
    public ActionEpisodesFragmentToEpisodeFragment setDateFormatted(@NonNull String dateFormatted) {
      if (dateFormatted == null) {
        throw new IllegalArgumentException("Argument \"dateFormatted\" is marked as non-null but was passed a null value.");
      }
      arguments.put("dateFormatted", dateFormatted);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, using the typed put method that matches each value.
      // Later setter calls therefore do not alter Bundles already returned.
      Bundle __result = new Bundle();
      // For objects built here the containsKey guards never skip an entry, since the constructor
      // stores every key. The Bundle therefore always carries fourteen entries under the same
      // names as the map.
      if (arguments.containsKey("podcastTitle")) {
        String podcastTitle = (String) arguments.get("podcastTitle");
        __result.putString("podcastTitle", podcastTitle);
      }
      if (arguments.containsKey("podcastImage")) {
        String podcastImage = (String) arguments.get("podcastImage");
        __result.putString("podcastImage", podcastImage);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      if (arguments.containsKey("episodeLength")) {
        String episodeLength = (String) arguments.get("episodeLength");
        __result.putString("episodeLength", episodeLength);
      }
      if (arguments.containsKey("id")) {
        // The cast unboxes the stored Integer. It relies on the key being present, which the guard
        // and the fully filled map both ensure.
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      }
      if (arguments.containsKey("podcastId")) {
        int podcastId = (int) arguments.get("podcastId");
        __result.putInt("podcastId", podcastId);
      }
      if (arguments.containsKey("stream")) {
        String stream = (String) arguments.get("stream");
        __result.putString("stream", stream);
      }
      if (arguments.containsKey("podcastDuration")) {
        int podcastDuration = (int) arguments.get("podcastDuration");
        __result.putInt("podcastDuration", podcastDuration);
      }
      if (arguments.containsKey("inHouse")) {
        boolean inHouse = (boolean) arguments.get("inHouse");
        __result.putBoolean("inHouse", inHouse);
      }
      if (arguments.containsKey("inHouseId")) {
        int inHouseId = (int) arguments.get("inHouseId");
        __result.putInt("inHouseId", inHouseId);
      }
      if (arguments.containsKey("enrichedMetadata")) {
        boolean enrichedMetadata = (boolean) arguments.get("enrichedMetadata");
        __result.putBoolean("enrichedMetadata", enrichedMetadata);
      }
      if (arguments.containsKey("dateFormatted")) {
        String dateFormatted = (String) arguments.get("dateFormatted");
        __result.putString("dateFormatted", dateFormatted);
      }
      return __result;
    }

    /**
     * Getters read straight from the map with a cast. If a key is renamed in one place but not
     * here, String getters return null and primitive getters throw while unboxing.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getPodcastTitle() {
      return (String) arguments.get("podcastTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPodcastImage() {
      return (String) arguments.get("podcastImage");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEpisodeLength() {
      return (String) arguments.get("episodeLength");
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public int getPodcastId() {
      return (int) arguments.get("podcastId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStream() {
      return (String) arguments.get("stream");
    }

    @SuppressWarnings("unchecked")
    public int getPodcastDuration() {
      return (int) arguments.get("podcastDuration");
    }

    /**
     * The cast unboxes the stored Boolean and does not default to false, so it depends on the key
     * having been stored.
     */
    @SuppressWarnings("unchecked")
    public boolean getInHouse() {
      return (boolean) arguments.get("inHouse");
    }

    @SuppressWarnings("unchecked")
    public int getInHouseId() {
      return (int) arguments.get("inHouseId");
    }

    @SuppressWarnings("unchecked")
    public boolean getEnrichedMetadata() {
      return (boolean) arguments.get("enrichedMetadata");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDateFormatted() {
      return (String) arguments.get("dateFormatted");
    }

    /**
     * Two actions are equal when each argument is present in both or in neither, the values match
     * (Strings by equals, primitives by ==), and the action ids match. The first mismatch returns
     * false at once.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Using getClass rather than instanceof means only objects of exactly this class can be
      // equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionEpisodesFragmentToEpisodeFragment that = (ActionEpisodesFragmentToEpisodeFragment) object;
      if (arguments.containsKey("podcastTitle") != that.arguments.containsKey("podcastTitle")) {
        return false;
      }
      // The null branch treats two missing values as equal. With the map always full and no String
      // allowed to be null, comparison falls through to String.equals.
      if (getPodcastTitle() != null ? !getPodcastTitle().equals(that.getPodcastTitle()) : that.getPodcastTitle() != null) {
        return false;
      }
      if (arguments.containsKey("podcastImage") != that.arguments.containsKey("podcastImage")) {
        return false;
      }
      if (getPodcastImage() != null ? !getPodcastImage().equals(that.getPodcastImage()) : that.getPodcastImage() != null) {
        return false;
      }
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
        return false;
      }
      if (arguments.containsKey("episodeLength") != that.arguments.containsKey("episodeLength")) {
        return false;
      }
      if (getEpisodeLength() != null ? !getEpisodeLength().equals(that.getEpisodeLength()) : that.getEpisodeLength() != null) {
        return false;
      }
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      // Primitives compare with != after unboxing, so no null handling is needed here.
      if (getId() != that.getId()) {
        return false;
      }
      if (arguments.containsKey("podcastId") != that.arguments.containsKey("podcastId")) {
        return false;
      }
      if (getPodcastId() != that.getPodcastId()) {
        return false;
      }
      if (arguments.containsKey("stream") != that.arguments.containsKey("stream")) {
        return false;
      }
      if (getStream() != null ? !getStream().equals(that.getStream()) : that.getStream() != null) {
        return false;
      }
      if (arguments.containsKey("podcastDuration") != that.arguments.containsKey("podcastDuration")) {
        return false;
      }
      if (getPodcastDuration() != that.getPodcastDuration()) {
        return false;
      }
      if (arguments.containsKey("inHouse") != that.arguments.containsKey("inHouse")) {
        return false;
      }
      if (getInHouse() != that.getInHouse()) {
        return false;
      }
      if (arguments.containsKey("inHouseId") != that.arguments.containsKey("inHouseId")) {
        return false;
      }
      if (getInHouseId() != that.getInHouseId()) {
        return false;
      }
      if (arguments.containsKey("enrichedMetadata") != that.arguments.containsKey("enrichedMetadata")) {
        return false;
      }
      if (getEnrichedMetadata() != that.getEnrichedMetadata()) {
        return false;
      }
      if (arguments.containsKey("dateFormatted") != that.arguments.containsKey("dateFormatted")) {
        return false;
      }
      if (getDateFormatted() != null ? !getDateFormatted().equals(that.getDateFormatted()) : that.getDateFormatted() != null) {
        return false;
      }
      // getActionId returns the same constant for every instance, so this check never separates
      // two instances of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds every argument in the same order as equals, using the 31-multiplier scheme, so equal
     * actions give equal hashes. Starting from 1, a podcast title with hash h gives 31 + h. Each
     * later field multiplies the running value by 31 before adding its own hash, and int overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPodcastTitle() != null ? getPodcastTitle().hashCode() : 0);
      result = 31 * result + (getPodcastImage() != null ? getPodcastImage().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + (getEpisodeLength() != null ? getEpisodeLength().hashCode() : 0);
      // Ints are added directly as their own hash; for example, id 7 adds 7 after the running
      // value is multiplied by 31.
      result = 31 * result + getId();
      result = 31 * result + getPodcastId();
      result = 31 * result + (getStream() != null ? getStream().hashCode() : 0);
      result = 31 * result + getPodcastDuration();
      // Booleans count as 1 or 0, so inHouse true adds 1 after the multiply.
      result = 31 * result + (getInHouse() ? 1 : 0);
      result = 31 * result + getInHouseId();
      result = 31 * result + (getEnrichedMetadata() ? 1 : 0);
      result = 31 * result + (getDateFormatted() != null ? getDateFormatted().hashCode() : 0);
      // Including the action id keeps the hash in step with equals, which also compares it.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so the text reflects setter changes made after construction.
      // Fields appear in constructor order, after the action id.
      return "ActionEpisodesFragmentToEpisodeFragment(actionId=" + getActionId() + "){"
          + "podcastTitle=" + getPodcastTitle() + ", "
          + "podcastImage=" + getPodcastImage() + ", "
          + "description=" + getDescription() + ", "
          + "title=" + getTitle() + ", "
          + "date=" + getDate() + ", "
          + "episodeLength=" + getEpisodeLength() + ", "
          + "id=" + getId() + ", "
          + "podcastId=" + getPodcastId() + ", "
          + "stream=" + getStream() + ", "
          + "podcastDuration=" + getPodcastDuration() + ", "
          + "inHouse=" + getInHouse() + ", "
          + "inHouseId=" + getInHouseId() + ", "
          + "enrichedMetadata=" + getEnrichedMetadata() + ", "
          + "dateFormatted=" + getDateFormatted()
          + "}";
    }

    /**
     * The resource id of the graph action this object triggers. The Navigation library uses it
     * together with the Bundle from getArguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_episodesFragment_to_episodeFragment;
    }
  }
}

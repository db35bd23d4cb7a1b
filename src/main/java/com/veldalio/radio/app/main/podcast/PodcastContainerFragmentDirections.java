/*
 * Builds the navigation actions that leave the podcast container screen. Each action is a
 * NavDirections object that pairs a fixed action resource id with a set of named arguments. A
 * caller gets an action from one of the three static factory methods, may change values through
 * the chained setters, and passes it to androidx.navigation, which reads getActionId and
 * getArguments. Each action class keeps its values in a private map keyed by argument name: the
 * constructor fills every key, setters overwrite keys, and getArguments copies them into a new
 * Bundle under the same names. String arguments may not be null, and the constructor and every
 * String setter throw IllegalArgumentException before storing one.
 */
package com.veldalio.radio.app.main.podcast;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

import java.util.HashMap;

/**
 * Groups the three actions that start at the podcast container. It holds no state of its own and
 * serves only as a namespace for the static factories and the nested action classes.
 */
public class PodcastContainerFragmentDirections {
  /**
   * A private constructor means no instance can be made, so every entry point is one of the static
   * factories.
   */
  private PodcastContainerFragmentDirections() {
  }

  /**
   * Passes both strings straight to the constructor, so a null title or endpoint throws here with
   * a message that names the argument. Each call returns a new object, so later setter calls on it
   * affect no other caller.
   */
  public static ActionPodcastContainerFragmentToAllPodcastCategoriesFragment actionPodcastContainerFragmentToAllPodcastCategoriesFragment(
      String title, String endpoint) {
    return new ActionPodcastContainerFragmentToAllPodcastCategoriesFragment(title, endpoint);
  }

  /**
   * The order of the arguments carries meaning the compiler cannot check. The first five are all
   * Strings, so swapping title and author still compiles but sends each value to the destination
   * under the wrong key.
   */
  public static ActionPodcastContainerFragmentToEpisodesFragment actionPodcastContainerFragmentToEpisodesFragment(
      String title, String author, String description, String endpoint, String image,
      int podcastId, boolean inHouse, boolean enrichedMetadata) {
    return new ActionPodcastContainerFragmentToEpisodesFragment(title, author, description, endpoint, image, podcastId, inHouse, enrichedMetadata);
  }

  /**
   * Takes fourteen values. Eight are Strings and four are ints (id, podcastId, podcastDuration,
   * inHouseId), so a misordered call usually compiles and delivers wrong data without any error.
   * Null checks run in parameter order, so the first null String decides which name appears in the
   * exception.
   */
  public static ActionPodcastContainerFragmentToEpisodeFragment actionPodcastContainerFragmentToEpisodeFragment(
      String podcastTitle, String podcastImage, String description, String title, String date,
      String episodeLength, int id, int podcastId, String stream, int podcastDuration,
      boolean inHouse, int inHouseId, boolean enrichedMetadata, String dateFormatted) {
    return new ActionPodcastContainerFragmentToEpisodeFragment(podcastTitle, podcastImage, description, title, date, episodeLength, id, podcastId, stream, podcastDuration, inHouse, inHouseId, enrichedMetadata, dateFormatted);
  }

  /**
   * Action to the all-categories destination, carrying two non-null strings, title and endpoint.
   */
  public static class ActionPodcastContainerFragmentToAllPodcastCategoriesFragment implements NavDirections {
    /**
     * Maps each argument name to its value, and the same name is used as the Bundle key in
     * getArguments. The map is untyped, so every getter casts its value back to String. The
     * reference is final, but setters change the contents, and each instance owns its own map.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks title and stores it before it checks endpoint. If endpoint is null the exception is
     * thrown after title is already in the map, but the half-filled object is never returned, so
     * no caller sees it.
     */
    private ActionPodcastContainerFragmentToAllPodcastCategoriesFragment(String title,
        String endpoint) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (endpoint == null) {
        throw new IllegalArgumentException("Argument \"endpoint\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endpoint", endpoint);
    }

    /**
     * Checks before writing, so a rejected null leaves the previous title in place. Returning this
     * allows chains such as action.setTitle(a).setEndpoint(b).
     */
    public ActionPodcastContainerFragmentToAllPodcastCategoriesFragment setTitle(String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    public ActionPodcastContainerFragmentToAllPodcastCategoriesFragment setEndpoint(
        String endpoint) {
      if (endpoint == null) {
        throw new IllegalArgumentException("Argument \"endpoint\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endpoint", endpoint);
      return this;
    }

    /**
     * The same resource id for every instance of this class. NavController uses it to find the
     * action in the navigation graph, and equals and hashCode also use it.
     */
    @Override
    public int getActionId() {
      return R.id.action_podcastContainerFragment_to_allPodcastCategoriesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      // The constructor stores both keys and no method removes one, so this guard is always true
      // here. It matters only for a map that could lack the key.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outResult.putString("title", title);
      }
      if (arguments.containsKey("endpoint")) {
        String endpoint = (String) arguments.get("endpoint");
        __outResult.putString("endpoint", endpoint);
      }
      return __outResult;
    }

    /**
     * Cannot return null, because the constructor and setTitle both reject null before storing.
     */
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getEndpoint() {
      return (String) arguments.get("endpoint");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact same class rather than instanceof, so another action type holding the
      // same strings still compares unequal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPodcastContainerFragmentToAllPodcastCategoriesFragment that = (ActionPodcastContainerFragmentToAllPodcastCategoriesFragment) object;
      // A missing key and a stored null would both make get return null, so key presence is
      // compared separately before the values. Every instance of this class holds both keys, so
      // this check never fails between two of them.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      // Null-safe string comparison. If this title is null, equality requires that the other title
      // be null as well. Otherwise String.equals decides.
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("endpoint") != that.arguments.containsKey("endpoint")) {
        return false;
      }
      if (getEndpoint() != null ? !getEndpoint().equals(that.getEndpoint()) : that.getEndpoint() != null) {
        return false;
      }
      // The action id is constant for the class, so after the class check above this comparison
      // always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getEndpoint() != null ? getEndpoint().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPodcastContainerFragmentToAllPodcastCategoriesFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", endpoint=" + getEndpoint()
          + "}";
    }
  }

  /**
   * Action to the episode list of one podcast, carrying five non-null strings, an int podcastId
   * and the two boolean flags inHouse and enrichedMetadata.
   */
  public static class ActionPodcastContainerFragmentToEpisodesFragment implements NavDirections {
    /**
     * Holds Strings together with boxed Integer and Boolean values, which the typed getters cast
     * and unbox on the way out.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks the five Strings in parameter order and stores each one before the next check. The
     * three primitive parameters cannot be null, so they are stored without a check.
     */
    private ActionPodcastContainerFragmentToEpisodesFragment(String title, String author,
        String description, String endpoint, String image, int podcastId, boolean inHouse,
        boolean enrichedMetadata) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (author == null) {
        throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author", author);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (endpoint == null) {
        throw new IllegalArgumentException("Argument \"endpoint\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endpoint", endpoint);
      if (image == null) {
        throw new IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("image", image);
      // Autoboxing stores podcastId as an Integer and the flags as Booleans. The getters' (int)
      // and (boolean) casts depend on exactly these wrapper types.
      this.arguments.put("podcastId", podcastId);
      this.arguments.put("inHouse", inHouse);
      this.arguments.put("enrichedMetadata", enrichedMetadata);
    }

    /**
     * Like every String setter in this class, it rejects null before writing, so a failed call
     * leaves the old value, and it returns this for chaining.
     */
    public ActionPodcastContainerFragmentToEpisodesFragment setTitle(String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodesFragment setAuthor(String author) {
      if (author == null) {
        throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author", author);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodesFragment setDescription(String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodesFragment setEndpoint(String endpoint) {
      if (endpoint == null) {
        throw new IllegalArgumentException("Argument \"endpoint\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("endpoint", endpoint);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodesFragment setImage(String image) {
      if (image == null) {
        throw new IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("image", image);
      return this;
    }

    /**
     * A primitive setter needs no null check and accepts any int, including 0 and negative values.
     */
    public ActionPodcastContainerFragmentToEpisodesFragment setPodcastId(int podcastId) {
      this.arguments.put("podcastId", podcastId);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodesFragment setInHouse(boolean inHouse) {
      this.arguments.put("inHouse", inHouse);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodesFragment setEnrichedMetadata(
        boolean enrichedMetadata) {
      this.arguments.put("enrichedMetadata", enrichedMetadata);
      return this;
    }

    /**
     * Fixed resource id of this action in the navigation graph. It is also part of equals and
     * hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_podcastContainerFragment_to_episodesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outResult.putString("title", title);
      }
      if (arguments.containsKey("author")) {
        String author = (String) arguments.get("author");
        __outResult.putString("author", author);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __outResult.putString("description", description);
      }
      if (arguments.containsKey("endpoint")) {
        String endpoint = (String) arguments.get("endpoint");
        __outResult.putString("endpoint", endpoint);
      }
      if (arguments.containsKey("image")) {
        String image = (String) arguments.get("image");
        __outResult.putString("image", image);
      }
      if (arguments.containsKey("podcastId")) {
        // The cast unboxes the stored Integer. A missing value would throw NullPointerException
        // here, but the constructor always stores podcastId, so the value is present.
        int podcastId = (int) arguments.get("podcastId");
        __outResult.putInt("podcastId", podcastId);
      }
      if (arguments.containsKey("inHouse")) {
        boolean inHouse = (boolean) arguments.get("inHouse");
        __outResult.putBoolean("inHouse", inHouse);
      }
      if (arguments.containsKey("enrichedMetadata")) {
        boolean enrichedMetadata = (boolean) arguments.get("enrichedMetadata");
        __outResult.putBoolean("enrichedMetadata", enrichedMetadata);
      }
      return __outResult;
    }

    /**
     * Returns the stored title, which is never null because every write path rejects null.
     */
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getAuthor() {
      return (String) arguments.get("author");
    }

    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public String getEndpoint() {
      return (String) arguments.get("endpoint");
    }

    @SuppressWarnings("unchecked")
    public String getImage() {
      return (String) arguments.get("image");
    }

    /**
     * Unboxes the Integer that the constructor always stores. Any int the caller passed comes back
     * unchanged, including 0.
     */
    @SuppressWarnings("unchecked")
    public int getPodcastId() {
      return (int) arguments.get("podcastId");
    }

    /**
     * Unboxes the stored Boolean. Like podcastId, it is present from construction onward.
     */
    @SuppressWarnings("unchecked")
    public boolean getInHouse() {
      return (boolean) arguments.get("inHouse");
    }

    @SuppressWarnings("unchecked")
    public boolean getEnrichedMetadata() {
      return (boolean) arguments.get("enrichedMetadata");
    }

    /**
     * Checks each argument in constructor order and returns false at the first difference. Strings
     * are compared with null-safe equals, and primitives are compared by value after unboxing.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPodcastContainerFragmentToEpisodesFragment that = (ActionPodcastContainerFragmentToEpisodesFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("author") != that.arguments.containsKey("author")) {
        return false;
      }
      if (getAuthor() != null ? !getAuthor().equals(that.getAuthor()) : that.getAuthor() != null) {
        return false;
      }
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("endpoint") != that.arguments.containsKey("endpoint")) {
        return false;
      }
      if (getEndpoint() != null ? !getEndpoint().equals(that.getEndpoint()) : that.getEndpoint() != null) {
        return false;
      }
      if (arguments.containsKey("image") != that.arguments.containsKey("image")) {
        return false;
      }
      if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null) {
        return false;
      }
      if (arguments.containsKey("podcastId") != that.arguments.containsKey("podcastId")) {
        return false;
      }
      // The getters return unboxed ints, so != compares values and not Integer identity.
      if (getPodcastId() != that.getPodcastId()) {
        return false;
      }
      if (arguments.containsKey("inHouse") != that.arguments.containsKey("inHouse")) {
        return false;
      }
      if (getInHouse() != that.getInHouse()) {
        return false;
      }
      if (arguments.containsKey("enrichedMetadata") != that.arguments.containsKey("enrichedMetadata")) {
        return false;
      }
      if (getEnrichedMetadata() != that.getEnrichedMetadata()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Adds each value in the same order that equals checks them. Strings contribute their hash or
     * 0, ints add their raw value, and booleans add 1 for true and 0 for false. Overflow wraps,
     * which is harmless for a hash.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getAuthor() != null ? getAuthor().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + (getEndpoint() != null ? getEndpoint().hashCode() : 0);
      result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
      // Three more multiply-by-31 steps follow, so podcastIds 7 and 8 with everything else equal
      // produce hashes that differ by 31^3 = 29791.
      result = 31 * result + getPodcastId();
      result = 31 * result + (getInHouse() ? 1 : 0);
      result = 31 * result + (getEnrichedMetadata() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPodcastContainerFragmentToEpisodesFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", author=" + getAuthor()
          + ", description=" + getDescription()
          + ", endpoint=" + getEndpoint()
          + ", image=" + getImage()
          + ", podcastId=" + getPodcastId()
          + ", inHouse=" + getInHouse()
          + ", enrichedMetadata=" + getEnrichedMetadata()
          + "}";
    }
  }

  /**
   * Action to a single episode. It carries fourteen values: eight strings, four ints (id,
   * podcastId, podcastDuration, inHouseId) and two booleans (inHouse, enrichedMetadata).
   */
  public static class ActionPodcastContainerFragmentToEpisodeFragment implements NavDirections {
    /**
     * Holds the fourteen values under their argument names. The same names become the Bundle keys
     * in getArguments.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Interleaves the String null checks with stores of the ints and booleans, all in parameter
     * order. If both date and stream are null, the exception names date, because date is checked
     * first.
     */
    private ActionPodcastContainerFragmentToEpisodeFragment(String podcastTitle,
        String podcastImage, String description, String title, String date, String episodeLength,
        int id, int podcastId, String stream, int podcastDuration, boolean inHouse, int inHouseId,
        boolean enrichedMetadata, String dateFormatted) {
      if (podcastTitle == null) {
        throw new IllegalArgumentException("Argument \"podcastTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastTitle", podcastTitle);
      if (podcastImage == null) {
        throw new IllegalArgumentException("Argument \"podcastImage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastImage", podcastImage);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
      if (episodeLength == null) {
        throw new IllegalArgumentException("Argument \"episodeLength\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("episodeLength", episodeLength);
      // id and podcastId are two separate unchecked ints. Nothing here ties one to the other or
      // limits their range.
      this.arguments.put("id", id);
      this.arguments.put("podcastId", podcastId);
      if (stream == null) {
        throw new IllegalArgumentException("Argument \"stream\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stream", stream);
      this.arguments.put("podcastDuration", podcastDuration);
      this.arguments.put("inHouse", inHouse);
      this.arguments.put("inHouseId", inHouseId);
      this.arguments.put("enrichedMetadata", enrichedMetadata);
      // dateFormatted is checked last. If it alone is null, the other thirteen values have already
      // been stored when the exception is thrown, but the object is discarded.
      if (dateFormatted == null) {
        throw new IllegalArgumentException("Argument \"dateFormatted\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateFormatted", dateFormatted);
    }

    /**
     * Rejects null before overwriting, so a failed call keeps the previous podcastTitle, and it
     * returns this so calls can be chained.
     */
    public ActionPodcastContainerFragmentToEpisodeFragment setPodcastTitle(String podcastTitle) {
      if (podcastTitle == null) {
        throw new IllegalArgumentException("Argument \"podcastTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastTitle", podcastTitle);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setPodcastImage(String podcastImage) {
      if (podcastImage == null) {
        throw new IllegalArgumentException("Argument \"podcastImage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastImage", podcastImage);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setDescription(String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setTitle(String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setDate(String date) {
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setEpisodeLength(String episodeLength) {
      if (episodeLength == null) {
        throw new IllegalArgumentException("Argument \"episodeLength\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("episodeLength", episodeLength);
      return this;
    }

    /**
     * Accepts any int. The value is stored boxed and read back unchanged by getId and
     * getArguments.
     */
    public ActionPodcastContainerFragmentToEpisodeFragment setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setPodcastId(int podcastId) {
      this.arguments.put("podcastId", podcastId);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setStream(String stream) {
      if (stream == null) {
        throw new IllegalArgumentException("Argument \"stream\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stream", stream);
      return this;
    }

    /**
     * podcastDuration is a plain int stored without checks. Its unit and range are not enforced
     * here.
     */
    public ActionPodcastContainerFragmentToEpisodeFragment setPodcastDuration(int podcastDuration) {
      this.arguments.put("podcastDuration", podcastDuration);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setInHouse(boolean inHouse) {
      this.arguments.put("inHouse", inHouse);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setInHouseId(int inHouseId) {
      this.arguments.put("inHouseId", inHouseId);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setEnrichedMetadata(
        boolean enrichedMetadata) {
      this.arguments.put("enrichedMetadata", enrichedMetadata);
      return this;
    }

    public ActionPodcastContainerFragmentToEpisodeFragment setDateFormatted(String dateFormatted) {
      if (dateFormatted == null) {
        throw new IllegalArgumentException("Argument \"dateFormatted\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateFormatted", dateFormatted);
      return this;
    }

    /**
     * Fixed resource id for this action, shared by all instances and included in equality and
     * hashing.
     */
    @Override
    public int getActionId() {
      return R.id.action_podcastContainerFragment_to_episodeFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("podcastTitle")) {
        String podcastTitle = (String) arguments.get("podcastTitle");
        __outResult.putString("podcastTitle", podcastTitle);
      }
      if (arguments.containsKey("podcastImage")) {
        String podcastImage = (String) arguments.get("podcastImage");
        __outResult.putString("podcastImage", podcastImage);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __outResult.putString("description", description);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outResult.putString("title", title);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __outResult.putString("date", date);
      }
      if (arguments.containsKey("episodeLength")) {
        String episodeLength = (String) arguments.get("episodeLength");
        __outResult.putString("episodeLength", episodeLength);
      }
      // Unboxes the stored Integer. The constructor always stores id, so the unboxing has a value
      // to work with.
      if (arguments.containsKey("id")) {
        int id = (int) arguments.get("id");
        __outResult.putInt("id", id);
      }
      if (arguments.containsKey("podcastId")) {
        int podcastId = (int) arguments.get("podcastId");
        __outResult.putInt("podcastId", podcastId);
      }
      if (arguments.containsKey("stream")) {
        String stream = (String) arguments.get("stream");
        __outResult.putString("stream", stream);
      }
      if (arguments.containsKey("podcastDuration")) {
        int podcastDuration = (int) arguments.get("podcastDuration");
        __outResult.putInt("podcastDuration", podcastDuration);
      }
      if (arguments.containsKey("inHouse")) {
        boolean inHouse = (boolean) arguments.get("inHouse");
        __outResult.putBoolean("inHouse", inHouse);
      }
      if (arguments.containsKey("inHouseId")) {
        int inHouseId = (int) arguments.get("inHouseId");
        __outResult.putInt("inHouseId", inHouseId);
      }
      if (arguments.containsKey("enrichedMetadata")) {
        boolean enrichedMetadata = (boolean) arguments.get("enrichedMetadata");
        __outResult.putBoolean("enrichedMetadata", enrichedMetadata);
      }
      if (arguments.containsKey("dateFormatted")) {
        String dateFormatted = (String) arguments.get("dateFormatted");
        __outResult.putString("dateFormatted", dateFormatted);
      }
      return __outResult;
    }

    @SuppressWarnings("unchecked")
    public String getPodcastTitle() {
      return (String) arguments.get("podcastTitle");
    }

    @SuppressWarnings("unchecked")
    public String getPodcastImage() {
      return (String) arguments.get("podcastImage");
    }

    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public String getEpisodeLength() {
      return (String) arguments.get("episodeLength");
    }

    /**
     * Returns the unboxed id. It cannot fail, because the key is filled at construction and no
     * method removes it.
     */
    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public int getPodcastId() {
      return (int) arguments.get("podcastId");
    }

    @SuppressWarnings("unchecked")
    public String getStream() {
      return (String) arguments.get("stream");
    }

    @SuppressWarnings("unchecked")
    public int getPodcastDuration() {
      return (int) arguments.get("podcastDuration");
    }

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
    public String getDateFormatted() {
      return (String) arguments.get("dateFormatted");
    }

    /**
     * Follows constructor order through all fourteen values and then the action id, returning
     * false at the first difference. Two actions that differ only in dateFormatted run every
     * earlier check before the mismatch is found.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPodcastContainerFragmentToEpisodeFragment that = (ActionPodcastContainerFragmentToEpisodeFragment) object;
      if (arguments.containsKey("podcastTitle") != that.arguments.containsKey("podcastTitle")) {
        return false;
      }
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
      // Presence of each key is compared before its value so that an absent key and a stored null
      // are not treated alike. With every key filled at construction, only the value comparisons
      // can fail.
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
      // Compares the unboxed ints by value. The same holds for podcastId, podcastDuration and
      // inHouseId below.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds fifteen terms, the fourteen values plus the action id, with multiplier 31 in the same
     * order as equals. Worked example: two actions that differ only in inHouse (true against
     * false) differ by 1 at that step, and four more multiplications follow, so their hashes
     * differ by 31^4 = 923521.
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
      result = 31 * result + getId();
      result = 31 * result + getPodcastId();
      result = 31 * result + (getStream() != null ? getStream().hashCode() : 0);
      result = 31 * result + getPodcastDuration();
      result = 31 * result + (getInHouse() ? 1 : 0);
      result = 31 * result + getInHouseId();
      result = 31 * result + (getEnrichedMetadata() ? 1 : 0);
      result = 31 * result + (getDateFormatted() != null ? getDateFormatted().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPodcastContainerFragmentToEpisodeFragment(actionId=" + getActionId() + "){"
          + "podcastTitle=" + getPodcastTitle()
          + ", podcastImage=" + getPodcastImage()
          + ", description=" + getDescription()
          + ", title=" + getTitle()
          + ", date=" + getDate()
          + ", episodeLength=" + getEpisodeLength()
          + ", id=" + getId()
          + ", podcastId=" + getPodcastId()
          + ", stream=" + getStream()
          + ", podcastDuration=" + getPodcastDuration()
          + ", inHouse=" + getInHouse()
          + ", inHouseId=" + getInHouseId()
          + ", enrichedMetadata=" + getEnrichedMetadata()
          + ", dateFormatted=" + getDateFormatted()
          + "}";
    }
  }
}

/*
 * Accumulates changes to a ColorClickableSpan message through a chainable API. Each setter,
 * clearer, adder and remover hands the builder's current message to a static helper on
 * ColorClickableSpan, then returns this builder so that calls can be chained. Every mutator first
 * checks the inherited built flag. If it is set, the mutator calls makeMutableCopy and clears the
 * flag, so a run of mutators between builds copies at most once. Getters read straight from the
 * current message, and the item and tag lists come back as read-only views.
 */
package app.config;

import java.util.Collections;
import java.util.List;

/**
 * Declares no fields of its own. All of its state is the inherited message and built flag, and
 * every mutator below reads or writes both.
 */
public final class ConfigBuilder
    extends
    MessageBuilder<
        ColorClickableSpan,
        ConfigBuilder> {
  /**
   * Seeds the builder with ColorClickableSpan's shared default instance instead of creating a
   * fresh message.
   */
  public ConfigBuilder() {
    super(ColorClickableSpan.getDefaultInstance());
  }

  public final ConfigBuilder setOwner(
      String value) {
    // This is the copy check that every mutator repeats. When built is set, a mutable copy is made
    // before anything changes, and built is then reset so that later calls in the same chain work
    // on that copy directly. Without the reset, every later call would copy again.
    if (built) {
      makeMutableCopy();
      built = false;
    }
    // The string goes to the helper unchanged; any null or content rule is applied there, after
    // the copy step has already run.
    ColorClickableSpan.setOwner(message, value);
    return this;
  }

  /**
   * Reads the live message, so the result reflects the latest setTotal or other change made
   * through this builder.
   */
  public final long getTotal() {
    return message.getTotal();
  }

  /**
   * Clearing passes the same copy check as setting. The helper decides what the owner falls back
   * to.
   */
  public final ConfigBuilder clearOwner() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearOwner(message);
    return this;
  }

  public final ConfigBuilder setTotal(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    // The long is forwarded as is, with no range or sign check in this builder.
    ColorClickableSpan.setTotal(message, value);
    return this;
  }

  public final ConfigBuilder setEnabled(boolean value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    // Like the other setters, this returns this builder so that it can be chained, for example new
    // ConfigBuilder().setEnabled(true).setTotal(5).
    ColorClickableSpan.setEnabled(message, value);
    return this;
  }

  public final ConfigBuilder setDeadline(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setDeadline(message, value);
    return this;
  }

  public final ConfigBuilder clearEnabled() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearEnabled(message);
    return this;
  }

  public final ConfigBuilder clearDeadline() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearDeadline(message);
    return this;
  }

  public final ConfigBuilder setNote(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setNote(message, value);
    return this;
  }

  public final ConfigBuilder setLimit(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setLimit(message, value);
    return this;
  }

  public final ConfigBuilder clearNote() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearNote(message);
    return this;
  }

  public final ConfigBuilder clearLimit() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearLimit(message);
    return this;
  }

  /**
   * Neither this method nor setStart or setStop relates the duration to the other two values; each
   * field is set on its own.
   */
  public final ConfigBuilder setDuration(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setDuration(message, value);
    return this;
  }

  public final ConfigBuilder setRank(int value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setRank(message, value);
    return this;
  }

  public final ConfigBuilder setRegion(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setRegion(message, value);
    return this;
  }

  public final ConfigBuilder clearRegion() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearRegion(message);
    return this;
  }

  /**
   * Reads from the current message, so a value set by setDescription is visible here at once.
   */
  public final String getDescription() {
    return message.getDescription();
  }

  public final ConfigBuilder setDescription(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setDescription(message, value);
    return this;
  }

  public final ConfigBuilder setEncrypted(boolean value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setEncrypted(message, value);
    return this;
  }

  /**
   * Hands the whole iterable to the helper in a single call. If it fails, for example on a null
   * element, the copy step has already run and built is already false.
   */
  public final ConfigBuilder addAllEntries(
      Iterable<? extends Entry> values) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.addAllEntries(message, values);
    return this;
  }

  /**
   * Removes every entry through the helper; calling it when there are no entries still runs the
   * copy check.
   */
  public final ConfigBuilder clearEntries() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearEntries(message);
    return this;
  }

  public final ConfigBuilder clearDescription() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearDescription(message);
    return this;
  }

  public final ConfigBuilder setHeader(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setHeader(message, value);
    return this;
  }

  public final ConfigBuilder setWeight(
      int value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setWeight(message, value);
    return this;
  }

  public final ConfigBuilder clearWeight() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearWeight(message);
    return this;
  }

  public final ConfigBuilder setStart(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setStart(message, value);
    return this;
  }

  public final ConfigBuilder setStop(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setStop(message, value);
    return this;
  }

  // Always fails with a NullPointerException.
  public final ConfigBuilder clearStart() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan current = this.message;
    int code = ColorClickableSpan.CODE;
    throw null;
  }

  /**
   * Goes through the same copy check as the other clearers before the helper resets the stop
   * value.
   */
  public final ConfigBuilder clearStop() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearStop(message);
    return this;
  }

  public final ConfigBuilder setLevel(int value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setLevel(message, value);
    return this;
  }

  public final ConfigBuilder setAlias(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setAlias(message, value);
    return this;
  }

  /**
   * Takes boxed Integers and passes them straight through, so unboxing or null handling happens in
   * the helper.
   */
  public final ConfigBuilder addAllCodes(
      Iterable<? extends Integer> values) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.addAllCodes(message, values);
    return this;
  }

  public final ConfigBuilder setSize(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setSize(message, value);
    return this;
  }

  public final ConfigBuilder setMaxSize(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setMaxSize(message, value);
    return this;
  }

  public final String getVersion() {
    return message.getVersion();
  }

  public final ConfigBuilder setVersion(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setVersion(message, value);
    return this;
  }

  public final ConfigBuilder setComment(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setComment(message, value);
    return this;
  }

  /**
   * Wraps the list that the message returns in an unmodifiable view. Calling add or remove on the
   * view throws UnsupportedOperationException instead of changing the message behind the builder's
   * back.
   */
  public final List<Item> getItemList() {
    return Collections.unmodifiableList(message.getItemList());
  }

  public final int getItemCount() {
    return message.getItemCount();
  }

  /**
   * Does no range check of its own; an index outside the message's item list fails inside
   * message.getItem.
   */
  public final Item getItem(int index) {
    return message.getItem(index);
  }

  /**
   * builderForValue.build() runs only after the copy step. A null builder therefore throws
   * NullPointerException after the copy has been made and built cleared. The item is built at the
   * moment of this call, not later.
   */
  public final ConfigBuilder setItem(
      int index, ItemBuilder builderForValue) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setItem(message, index, builderForValue.build());
    return this;
  }

  /**
   * Appends an item built from builderForValue at call time, under the same ordering as setItem:
   * copy first, then build, then the helper.
   */
  public final ConfigBuilder addItem(
      ItemBuilder builderForValue) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.addItem(message, builderForValue.build());
    return this;
  }

  /**
   * Adds finished Item values directly, without building them first, unlike addItem.
   */
  public final ConfigBuilder addAllItems(
      Iterable<? extends Item> values) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.addAllItems(message, values);
    return this;
  }

  public final ConfigBuilder clearItems() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearItems(message);
    return this;
  }

  public final ConfigBuilder clearActive() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearActive(message);
    return this;
  }

  /**
   * The index is passed through unchecked; the helper decides what an out-of-range index does.
   */
  public final ConfigBuilder removeItem(int index) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.removeItem(message, index);
    return this;
  }

  public final ConfigBuilder setTitle(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setTitle(message, value);
    return this;
  }

  /**
   * Returns a read-only view over the message's tag list, in the same way as getItemList.
   */
  public final List<PreferenceStore> getTagList() {
    return Collections.unmodifiableList(message.getTagList());
  }

  public final ConfigBuilder setLabel(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setLabel(message, value);
    return this;
  }

  public final int getTagCount() {
    return message.getTagCount();
  }

  public final ConfigBuilder setSource(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setSource(message, value);
    return this;
  }

  /**
   * Indexes directly into the message's tags, with no bounds check in this builder.
   */
  public final PreferenceStore getTag(int index) {
    return message.getTag(index);
  }

  public final ConfigBuilder setKind(
      int value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setKind(message, value);
    return this;
  }

  /**
   * Takes a finished PreferenceStore, whereas setItem takes a builder and calls build on it.
   */
  public final ConfigBuilder setTagAt(
      int index, PreferenceStore value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setTagAt(message, index, value);
    return this;
  }

  public final ConfigBuilder setUrl(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setUrl(message, value);
    return this;
  }

  /**
   * Passes the value to the helper as given; any null handling is left to
   * ColorClickableSpan.addTag.
   */
  public final ConfigBuilder addTag(PreferenceStore value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.addTag(message, value);
    return this;
  }

  public final String getAuthor() {
    return message.getAuthor();
  }

  /**
   * Uses the same helper as addTag. The only difference is that the value is built from
   * builderForValue when this method is called, after the copy check.
   */
  public final ConfigBuilder addTagBuilder(
      TagBuilder builderForValue) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.addTag(message, builderForValue.build());
    return this;
  }

  public final ConfigBuilder setAuthor(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setAuthor(message, value);
    return this;
  }

  /**
   * Like removeItem, this forwards the index unchecked, after the copy check.
   */
  public final ConfigBuilder removeTag(int index) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.removeTag(message, index);
    return this;
  }

  public final ConfigBuilder setHost(
      String value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setHost(message, value);
    return this;
  }

  public final ConfigBuilder setOffset(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setOffset(message, value);
    return this;
  }

  public final ConfigBuilder setCount(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setCount(message, value);
    return this;
  }

  /**
   * Reads the live creation value set through setCreatedAt, or whatever the current message holds.
   */
  public final long getCreatedAt() {
    return message.getCreatedAt();
  }

  /**
   * Resets the count through the helper; the copy check runs first, even if no count was ever set.
   */
  public final ConfigBuilder clearCount() {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.clearCount(message);
    return this;
  }

  public final ConfigBuilder setCreatedAt(long value) {
    if (built) {
      makeMutableCopy();
      built = false;
    }
    ColorClickableSpan.setCreatedAt(message, value);
    return this;
  }

  /**
   * Starts from the same default instance as the no-argument constructor.
   */
  public ConfigBuilder(BuilderAccess access) {
    super(ColorClickableSpan.getDefaultInstance());
  }
}

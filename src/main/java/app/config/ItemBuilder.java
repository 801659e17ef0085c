/*
 * Builder for Item messages starting from Item's default instance; the AccessMarker argument is
 * unused.
 */
package app.config;

public final class ItemBuilder extends MessageBuilder<Item, ItemBuilder> {
    public ItemBuilder(AccessMarker marker) {
        super(Item.getDefaultInstance());
    }

    public ItemBuilder() {
        super(Item.getDefaultInstance());
    }
}

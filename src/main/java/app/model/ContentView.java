/*
 * Base type for anything that can display one content item.
 */
package app.model;

public abstract class ContentView {
    public abstract void displayContent(ContentItem item);
}

/*
 * Stand-in for the content SDK's Tag, the element type of ContentItem's tags; the SDK is not served
 * by any registry here. Nothing in the app reads a member of it.
 */
package app.connect;

public class Tag {
}

/*
 * Stand-in for the content SDK's Origin, which ContentItem's constructor takes; the SDK is not
 * served by any registry here. Nothing in the app reads a value of it.
 */
package types;

public enum Origin {
}

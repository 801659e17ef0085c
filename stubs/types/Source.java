/*
 * Stand-in for the content SDK's Source, which LabeledItem and ContentItem take; the SDK is not
 * served by any registry here. Only the constant the banner code uses is given.
 */
package types;

public enum Source {
    ID
}

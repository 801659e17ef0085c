/*
 * Empty interface declaring no methods or constants.
 */
package app.config;

public interface FlagMarker {
}

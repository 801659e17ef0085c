/*
 * Creates a new StringBuilder already holding one given character.
 */
package app.activity;

public final class StringBuilderUtil {
    public static StringBuilder startWith(char ch) {
        return new StringBuilder().append(ch);
    }
}

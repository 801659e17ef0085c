/*
 * Holds generated style resource ids; the private constructor blocks instantiation of this holder.
 */
package androidx.test.core;

public final class R$style {
    public static final int WhiteBackgroundDialogTheme = 2131821081;
    public static final int WhiteBackgroundTheme = 2131821082;

    private R$style() {
    }
}

/*
 * Creates typed flags that share one content Uri: each get method pairs this factory with a flag
 * name and a boxed default. Boolean flags use the Boolean constructor of BooleanFlagParser, which
 * sets kind to 0 so values are parsed as booleans.
 */
package app.config;

import android.net.Uri;

public final class FlagFactory {
    public final Uri uri;

    public FlagFactory(Uri uri) {
        this.uri = uri;
    }

    public final ConfigFlag<Long> getLongFlag(String str, long j) {
        return new LongFlagParser(this, str, Long.valueOf(j));
    }

    public final ConfigFlag<Boolean> getBooleanFlag(String str, boolean z) {
        return new BooleanFlagParser(this, str, Boolean.valueOf(z));
    }
}

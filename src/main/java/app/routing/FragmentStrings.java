/*
 * Reads string resource i through the fragment's context. If the lookup gives null, it throws and
 * reports str as the failing expression.
 */
package app.routing;

import com.zalvolia.health.tools.ActivityOrFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentStrings {
    public static String getResourceString(ActivityOrFragment fragment, int i, String str) {
        String string = fragment.getContext().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }
}

/*
 * Looks up a string resource through the adapter's context, failing with a NullPointerException
 * that names methodName if the lookup yields null.
 */
package app.items;

import kotlin.jvm.internal.Intrinsics;

public final class StringResources {
    public static String getString(LuckyTaskAdapter luckyTaskAdapter, int objId, String methodName) {
        String result = luckyTaskAdapter.getContext().getString(objId);
        Intrinsics.checkNotNullExpressionValue(result, methodName);
        return result;
    }
}

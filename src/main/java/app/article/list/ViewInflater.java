package app.article.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflater {
    /** Inflates {@code layoutRes} with the context of {@code parent}, after checking it is not null. */
    public static View inflate(ViewGroup parent, String paramName, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // paramName is the label used in the exception when parent is null.
        Intrinsics.checkNotNullParameter(parent, paramName);
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}

/*
 * Lifecycle owner that also exposes the dispatcher used for back-press handling.
 */
package app.activity;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

public interface BackPressOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}

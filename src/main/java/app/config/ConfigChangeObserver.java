/*
 * ContentObserver that reacts to every change notification. Under cacheLock it drops the loader's
 * cached values and bumps FeatureFlag.GLOBAL_VERSION. It then calls each registered listener while
 * holding the loader's own monitor.
 */
package app.config;

import android.database.ContentObserver;

public final class ConfigChangeObserver extends ContentObserver {
    public final ContentConfigLoader owner;

    public ConfigChangeObserver(ContentConfigLoader loader) {
        super(null);
        this.owner = loader;
    }

    @Override
    public final void onChange(boolean z) {
        ContentConfigLoader loader = this.owner;
        synchronized (loader.cacheLock) {
            loader.cachedValues = null;
            FeatureFlag.GLOBAL_VERSION.incrementAndGet();
        }
        synchronized (loader) {
            for (ConfigChangeListener listener : loader.listeners) {
                listener.onConfigChanged();
            }
        }
    }
}

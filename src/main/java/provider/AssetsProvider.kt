package provider

import android.content.res.AssetManager
import app.listeners.SessionManager

/** The application's assets, where DataHandle reads its certificate files. */
object AssetsProvider {
    val assetsManager: AssetManager get() = SessionManager.instance.application.assets
}

package video.corner.detail

import app.mvp.MvpComponent
import androidx.lifecycle.LifecycleOwner

/**
 * Pairs the MVP component, whose model and view the callbacks use, with LifecycleOwner.
 */
class PresenterHost(val host: MvpComponent<PriveVelView, PriveVelApi, Nothing>, val lifecycleOwner: LifecycleOwner)

package video.corner.detail

import app.mvp.MvpComponent
import b1.l_2

/**
 * Pairs the MVP component, whose model and view the callbacks use, with l_2.
 */
class PresenterHost(val host: MvpComponent<PriveVelView, PriveVelApi, Nothing>, val lifecycleOwner: l_2)

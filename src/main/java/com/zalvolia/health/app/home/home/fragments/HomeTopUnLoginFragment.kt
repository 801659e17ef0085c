/*
 * Shows the home header for users who are not signed in: a skinned background with log-on and
 * register buttons. onCreate inflates the layout and, inside the view callback, applies the skin,
 * binds the buttons to this fragment and starts observing messages. Both button clicks are
 * forwarded to the HomePresenter held in interactive.
 */
package com.zalvolia.health.app.home.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.skin.SkinManager
import com.zalvolia.health.skin.SkinType
import com.zalvolia.health.tealium.TrackManager
import click.ViewClickBinder
import app.home.presenter.HomePresenter
import skin.internal.LoadSavedIcons

class HomeTopUnLoginFragment : BaseFragment(), View.OnClickListener {

    var interactive: HomePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackManager.getInstance().trackByName("main-tab-home")
        setContentView(R.layout.fragment_home_top_unlogin) { view ->
            skinBy()

            ViewClickBinder.bindClick(view.findViewById<Button>(R.id.btn_logon), this@HomeTopUnLoginFragment)
            ViewClickBinder.bindClick(view.findViewById<Button>(R.id.btn_register), this@HomeTopUnLoginFragment)

            observe(HomeTopUnLoginMessageLambda(this))
        }
    }

    /**
     * Creates the shared SkinManager if none exists, exactly as the signed-in header does, then
     * loads the landing background as skin type IC0.
     */
    fun skinBy() {
        val context = requireContext()
        var manager = SkinManager.instance
        if (manager == null) {
            manager = SkinManager()
            manager.context = context.applicationContext
            manager.config = manager.store?.read(LoadSavedIcons(manager))
            SkinManager.instance = manager
        }
        manager.load(
            requireView().findViewById<ImageView>(R.id.img_Bg),
            R.drawable.landing_logon_bg,
            SkinType.IC0
        )
    }

    /**
     * When interactive is null, clicks on either button are ignored.
     */
    override fun onClick(v: View) {
        interactive?.onClick(v)
    }

}

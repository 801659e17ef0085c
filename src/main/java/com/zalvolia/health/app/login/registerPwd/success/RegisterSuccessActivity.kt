/*
 * Screen shown after registration. It builds a congratulations text from an intent extra, styles
 * the upgrade description with a font chosen by locale, and wires three views to
 * RegisterSuccessClickListener with indexes 0, 1 and 2. EidPresenter receives the lazily built
 * repository and an EidRoute made from this activity. Leaving through goToMainPage opens
 * MainActivity at once when a session token exists, and otherwise only after logging in.
 */
package com.zalvolia.health.app.login.registerPwd.success

import android.content.Intent
import android.graphics.Typeface
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import click.bind
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.eid.EidStorage
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.common.api.IntentProxyFactory
import app.eid.EidPresenter
import app.eid.EidRoute
import app.eid.EidView
import app.eid.RegisterSuccessClickListener
import image.FragmentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.bridge.Y
import app.home.presenter.HomePresenter
import app.listeners.SessionManager
import spans.TypefaceSpan
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper

class RegisterSuccessActivity : BaseActivity(), EidView {
    companion object {
        const val DEFAULT_INT = 0
    }
    /**
     * Built by IntentProxyFactory for this activity and passed to the presenter as its route.
     */
    private val viewModel: EidRoute by lazy { IntentProxyFactory.createForActivity(this, EidRoute::class.java) }
    private val model = lazy { EidParseRepository(this) }
    val presenter = lazy { EidPresenter(this, model.value, viewModel) }
    private val loading by lazy { LoadingAnimationDialog(this) }
    /**
     * Read from the launching intent on first use, which is the message formatting in onCreate.
     */
    private val extraArg by lazy { intent.getStringExtra(Y.a(6200)) }

    /**
     * Hides the upgrade section once the eid flow reports completion.
     */
    override fun onEidCompleted() {
        findViewById<LinearLayout>(R.id.ll_upgrade).visibility = View.GONE
    }

    /**
     * With a non-empty token it opens MainActivity and finishes at once. Otherwise it logs in with
     * the device id and app version, using empty strings when they are null, and opens the main
     * page only from the login callback.
     */
    fun goToMainPage() {
        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            SessionManager.instance.login(HomePresenter.deviceId
                ?: "", HomePresenter.appVersion ?: "") {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }




    override fun hideLoading() {
        loading.dismiss()
    }

    override fun onBackPressed() {
        // When termsShown is set, back leads to the main page. When it is not set, the screen
        // simply closes.
        if (HomePresenter.termsShown) {
            goToMainPage()
            finishAfterTransition()
        } else {
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_success)
        ToolbarHelper(this, findViewById<Toolbar>(R.id.toolBar), true, R.mipmap.icon_register_success_close)
            .setTitleRes(R.string.register_success_title)

        bind(findViewById<TextView>(R.id.tv_invitation_input), RegisterSuccessClickListener(this, 0))
        bind(findViewById<TextView>(R.id.tv_upgrade), RegisterSuccessClickListener(this, 1))
        // The extra fills the placeholder in the tips string, and colorizeBrackets then applies
        // the default green colour to that text.
        val text = MessageFormat.format(getString(R.string.register_success_congratulations_tips), extraArg)

        val congratulations = findViewById<TextView>(R.id.tv_score)
        congratulations.text = TextSpanHelper
            .colorizeBrackets(text, getColor(R.color.default_green))
        val upgradeDesc = findViewById<TextView>(R.id.tv_upgrade_desc)
        val str = getString(R.string.register_success_upgrade_desc_with_eid)

        upgradeDesc.text = TextSpanHelper.applySpans(str) {
            arrayOf<Any>(
                TypefaceSpan(
                    (if (LocaleManager.isEnglish()) ResourcesCompat.getFont(this, R.font.flama_medium)
                    else Typeface.DEFAULT_BOLD) ?: Typeface.DEFAULT_BOLD ?: Typeface.DEFAULT
                )
            )
        }

        bind(findViewById<TextView>(R.id.tv_start), RegisterSuccessClickListener(this, 2))
        FragmentHelper.with(this)
            .load(R.drawable.icon_register_success_vip)
            .into(findViewById<ImageView>(R.id.icon_vip))
        // The stored eid code is copied into the presenter only when it is non-empty. This also
        // creates the presenter if it does not exist yet.
        EidStorage(this) { eidCode, _ ->
            if (!TextUtils.isEmpty(eidCode)) presenter.value.eidCode = eidCode!!
        }
        // Applies only when terms were shown and upgradeInfo has status 2. The loading dialog
        // appears first, then upgradeCheck runs on the main dispatcher from the login callback.
        if (HomePresenter.termsShown && HomePresenter.upgradeInfo?.status == 2
        ) {
            showLoading()
            SessionManager.instance.login(HomePresenter.deviceId ?: "", HomePresenter.appVersion ?: "") {
                GlobalScope.launch(Dispatchers.Main) { upgradeCheck() }
            }
        }
    }



    override fun showLoading() {
        loading.show()
    }
}

/*
 * Shows the login options screen: a skinned picture, the login, register and back controls, and
 * entrance data observed through OptionObserver. All three controls share OptionClickListener and
 * differ only by the index 0, 1 or 2. Back opens MainActivity once HomePresenter.termsShown is
 * set; otherwise the screen closes with its exit transition.
 */
package com.zalvolia.health.app.agreement.tc

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.api.EntranceData
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.skin.SkinManager
import com.zalvolia.health.skin.SkinType
import com.hangseng.gbawellness.R
import click.onClick
import login.OptionClickListener
import login.OptionObserver
import app.home.presenter.HomePresenter

/**
 * Login Options
 *
 *
 */
class LoginOptionViaActivity : BaseActivity() {

    companion object {
        const val CODE_NONE = 0
    }

    //region LIFE CYCLE

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)

        setContentView(R.layout.activity_login_option)

        // the shared skin manager, created on first use
        SkinManager.getInstance(applicationContext).load(
            findViewById<ImageView>(com.zalvolia.health.R.id.iv_pic), R.drawable.pic_login, SkinType.IC1)



        EntranceData.create(false).observeEntrance(this,OptionObserver(this))

        findViewById<TextView>(com.zalvolia.health.R.id.tv_login).onClick(OptionClickListener(this, 0))



        findViewById<TextView>(com.zalvolia.health.R.id.tv_register).onClick(OptionClickListener(this, 1))


        findViewById<ImageView>(com.zalvolia.health.R.id.iv_back).onClick(OptionClickListener(this, 2))


    }

    override fun onFragmentAttached(f: Fragment) {}

    override fun onFragmentDetached(f: Fragment) {}

    override fun onBackPressed() {
        // termsShown is set by LoginFullScreenLoadingActivity, so after a login attempt back opens
        // MainActivity and finishes. Before that, finishAfterTransition runs any exit transition
        // before closing.
        if (HomePresenter.termsShown) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finishAfterTransition()
        }
    }

    //endregion

}

/*
 * Shows a non-cancelable dialog whose title names the user's tiers, then routes to the tier
 * strategy screen or to login depending on whether a session token exists. newInstance packs
 * comma-separated level codes and a type into the arguments, onCreateView maps each code to a
 * localized tier name and picks the title, and onStart sizes the window. Callers attach close and
 * view-detail callbacks through chained setters; both run after the dialog is dismissed.
 */
package com.zalvolia.health.app.tier.strategy.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.health.basic.BaseDialogFragment
import app.binding.DetailDialogBaseBinding
import app.ui2.ScreenUtils
import app.common.api.IntentProxyFactory
import annotations.ClassBinding
import app.listeners.SessionManager
import click.setOnClick

class TierStrategyDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * When type equals this, the title uses the card-binding text instead of the tier names,
         * but a title is still set only if at least one code mapped to a name.
         */
        const val TYPE_FOR_CARD_BIND = 0

        /**
         * 第一个参数为当前用户等级
         * 第二个参数为类型：
         * @param userLevel : 当前用户等级, 2: Silver Basic, 3: Gold Basic, 4: Silver S/P, 5: Gold S/P*
         * @param type: 0:cardBind回来的反馈
         */
        fun newInstance(userLevel: String, type: Int): TierStrategyDialogFragment {
            return TierStrategyDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("userLevel", userLevel)
                    putInt("type", type)
                }
            }
        }
    }

    private val route by lazy { IntentProxyFactory.createForFragment(this, RouteNavigator::class.java) }

    private var closeListener: (() -> Unit)? = null
    private var viewDetailListener: (() -> Unit)? = null

    /**
     * Both setters return this fragment so they chain after newInstance; the callbacks live only
     * in fields, not in the arguments, so a fragment recreated by the system has none.
     */
    fun closeListener(fn: () -> Unit) = apply { closeListener = fn }

    fun viewDetailListener(fn: () -> Unit) = apply { viewDetailListener = fn }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucent(true)
        // Back presses and outside taps do not dismiss it; only the close and view-detail buttons
        // do.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DetailDialogBaseBinding.inflate(inflater, container, false)
        //type类型
        val type = arguments?.getInt("type")
        //获取头部的文案起来
        val userInfoSting = arguments?.getString("userLevel") ?: ""
        // Example: "2,x,5,7" splits into four items; "x" fails the digit check and 7 matches no
        // branch, so the list holds the Silver Basic and Gold S/P names and the level title joins
        // them with "/".
        val userLevelList = mutableListOf<String>()
        userInfoSting.split(",").forEach {
            if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                var string: String? = null
                when (it.toInt()) {
                    4 -> {
                        string = getString(R.string.tier_silver_sp)
                    }
                    5 -> {
                        string = getString(R.string.tier_gold_sp)
                    }
                    2 -> {
                        string = getString(R.string.tier_silver_basic)
                    }
                    3 -> {
                        string = getString(R.string.tier_gold_basic)
                    }
                }
                if (!TextUtils.isEmpty(string)) {
                    string?.let { it1 -> userLevelList.add(it1) }
                }
            }
        }
        // With no recognized code the layout's title is left unset, whatever the type.
        if (userLevelList.isNotEmpty()) {
            val title = if (type == TYPE_FOR_CARD_BIND) {
                getString(R.string.tier_strategy_content_card)
            } else {
                getString(R.string.tier_strategy_container_level, userLevelList.joinToString("/"))
            }
            binding.title = title
        }
        binding.ivClose.setOnClick {
            dismissAllowingStateLoss()
            closeListener?.invoke()
        }
        binding.tvViewDetail.setOnClick {
            //如果用户未登录的情况下需要跳转到登录界面,否则跳转到对应的页面
            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                route.openTierStrategy()
            } else {
                route.openLogin()
            }
            // Both routes dismiss first, then notify viewDetailListener.
            dismissAllowingStateLoss()
            viewDetailListener?.invoke()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        //屏幕宽度减去margin的30dp;
        val width = ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dpToPx(requireContext(), 30f)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface RouteNavigator {
        @ClassBinding(clazz = TierStrategyActivity::class)
        fun openTierStrategy()

        @ClassBinding(clazz = LoginOptionViaActivity::class)
        fun openLogin()
    }
}

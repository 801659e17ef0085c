/*
 * Shows a banner whose layout is picked from a server-supplied banner type. Its slot's data is
 * requested only when the DM consent status is set. Icon, title, description and a call-to-action
 * are bound into the view, and a click either opens an in-app message page or an external link
 * behind a terms dialog. setResult must run before layout is read and before onDataBind, because
 * it turns bannerType into layoutId. loadBannerData installs displayPlan, then loads from the
 * network when the host fragment is resumed and from cache otherwise. The click handler reads
 * dataGetter, which onDataBind assigns.
 */
package com.zalvolia.health.rdp.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import click.bindThrottleViewClick
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.push.MessageCenter
import com.zalvolia.health.rdp.RDPBanner
import com.zalvolia.health.rdp.RDPBannerCallbackData
import com.zalvolia.health.rdp.util.DmStatusGetter
import com.zalvolia.health.rdp.util.RDPDataGetter
import com.hangseng.gbawellness.R
import image.FragmentHelper
import app.message.GBAMessage
import app.basic.rx.OpenActivityWithBundleCallback
import app.bridge.Y
import app.listeners.SessionManager
import spans.StylableClickableSpan
import app.ui2.LogErrorAction
import app.ui2.LogInfoAction
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import app.ui2.Utils

class RDPBannerDynamic(context: Context, attrs: AttributeSet) : RDPBanner(context, attrs) {

  /**
   * Set by setResult from result.rdp.bannerType; onDataBind switches on it to choose which views
   * to fill.
   */
  private var bannerType: String? = null
  /**
   * Stays 0 until setResult runs; -1 marks an unknown type or a failure while reading the result.
   */
  private var layoutId = 0
  /**
   * Epoch millis of the last loadBannerData call that got past the debounce check.
   */
  private var lastRequestTime: Long = 0
  /**
   * Assigned fresh on every onDataBind and read by onBannerButtonClick.
   */
  lateinit var dataGetter: RDPDataGetter


  /**
   * The callback runs only when the request gives no exception and non-null data, so a failed
   * status request leaves loadBannerData doing nothing more.
   */
  private fun getDMConsentStatus(callback: (Boolean) -> Unit) {
    DmStatusGetter.getStatus(contextLifecycleOwner, { apiException, dmConsentStatusData ->
      if (apiException == null && dmConsentStatusData != null) {
        callback.invoke(dmConsentStatusData.isSet())
      }
    })
  }

  /**
   * A layoutId of -1 throws here instead of being handed back as a layout id.
   */
  override val layout: Int get() {
    val layoutLog = LogInfoAction(
      "RDPBanner_Debug", "getLayout:$layoutId, bannerType=$bannerType"
    )
    if ("PRO" != "PRO") layoutLog()

    return when (layoutId) {
      -1 -> {
        throw IllegalStateException("mismatched type")
      }

      else -> layoutId
    }
  }

  /**
   * Prefixes the slot id, so each slot gets a distinct name.
   */
  override val name: String get() {
    return "RDP-BANNER-" + slotId
  }

  /**
   * banner 控件独立请求数据，携带自己的身份信息 slotId。
   */
  fun loadBannerData(slotId: SlotID, topMargin: Int = Utils.dpToPx(context, 10f)) {
    val loadLog = LogInfoAction("RDPBanner_Debug", "loadBannerData...")
    if ("PRO" != "PRO") loadLog()
    // 屏蔽重复的请求
    if (System.currentTimeMillis() - lastRequestTime < OVERTIME_TIME) {
      val calledLog = LogInfoAction("RDPBanner_Debug", "is called... $slotId")
      if ("PRO" != "PRO") calledLog()
      return
    }
    // The time is recorded before the consent result arrives. A call within 5000 ms is dropped
    // even if the earlier call's consent check failed. For example, calls at t=1000 and t=4000
    // give a gap of 3000 < 5000, so the second returns early; a call at t=6500 gives 5500 and goes
    // ahead.
    lastRequestTime = System.currentTimeMillis()
    getDMConsentStatus {
      val switchFlavor = app.bridge.Y.a(3618)
      if (it) {
        val switchOnLog = LogInfoAction(
          "RDPBanner_Debug", "开关开启中.."
        )
        if (switchFlavor != switchFlavor) switchOnLog()
        // slotId is replaced only when consent is set.
        this.slotId = slotId
        // The banner shows only when the session token is refreshed and the load reported success.
        // The top margin and success tracking apply only in that shown case.
        displayPlan = {
          val loginStatus = SessionManager.instance.tokenRefreshed
          val display = loginStatus && it
          base()?.visibility = if (display) VISIBLE else GONE
          if (display) {  //加载成功的时候添加
            layoutParams =
              (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
              }
            trackSuccessful()
          }
        }
        // A resumed host fragment gets fresh network data; any other state falls back to the
        // cache.
        val resumed = (FragmentHelper.findFragment(base() ?: this) as BaseFragment).isResumed
        val requestFlavor = app.bridge.Y.a(2083)
        if (resumed) {
          val networkLog = LogInfoAction(
            "RDPBanner_Debug", "请求网络.."
          )
          if (requestFlavor != requestFlavor) networkLog()
          onDataProcessing()
        } else {
          val cacheLog = LogInfoAction(
            "RDPBanner_Debug", "请求缓存.."
          )
          if (requestFlavor != requestFlavor) cacheLog()
          nonTrackSuccessful()
          loadBannerFromCached()
        }
      } else {
        val switchOffLog = LogInfoAction(
          "RDPBanner_Debug", "开关已关闭！"
        )
        if (switchFlavor != switchFlavor) switchOffLog()
      }
    }
  }

  /**
   * Together with onDetachedFromWindow, this ties contextLifecycleOwner to window attachment;
   * getDMConsentStatus passes that owner to DmStatusGetter.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    try {
      contextLifecycleOwner = FragmentHelper.findFragment(base() ?: this) as BaseFragment
    } catch (_: Exception) {
      // 找不到所在的 BaseFragment 时不设置 lifecycle owner
    }
  }

  override fun onDataBind(result: RDPBannerCallbackData, view: View) {
    val bindLog = LogInfoAction(
      "RDPBanner_Debug", "onDataBind:$layoutId, bannerType=$bannerType"
    )
    if ("PRO" != "PRO") bindLog()

    dataGetter = RDPDataGetter(result)

    // An unknown type or a failed data payload takes the banner offline before any view lookup.
    if (layoutId == -1 || !dataGetter.isBannerDataSuccess()) {
      setOnline(false)
      return
    }

    FragmentHelper.imageLoader(this)
      .load(dataGetter.getIcon())
      .placeholder(R.drawable.ic_rdp_announce)
      .error(R.drawable.ic_rdp_announce)
      .into(view.findViewById<ImageView>(R.id.iv_icon))

    view.findViewById<TextView>(R.id.tv_title).text = dataGetter.getTitle()

    when (bannerType) {
      // These three types share the tv_desc and btn_link ids, and the button click is throttled.
      TYPE1, TYPE3, TYPE5 -> {
        view.findViewById<TextView>(R.id.tv_desc).text = dataGetter.getDescription()
        view.findViewById<TextView>(R.id.btn_link).also {
          it.text = dataGetter.getBtnText()
          bindThrottleViewClick(it) { onBannerButtonClick.invoke(it) }
        }
      }

      // The description is cut to a length from an integer resource, then the button text is added
      // in brackets. For example, "Check now" and "Go" give "Check now [Go]". LinkMovementMethod
      // is needed so the clickable span receives taps.
      TYPE4 -> {
        view.findViewById<TextView>(R.id.tv_desc).also { tv: TextView ->
          val length =
            context.resources.getInteger(R.integer.rdp_banner_type3_description_length)
          tv.movementMethod = LinkMovementMethod.getInstance()
          tv.text = TextSpanHelper.applySpans(
            text = dataGetter.getDescription(length) + " [" + dataGetter.getBtnText() + ']', spanFactory = {
              val color = Color.rgb(0, 168, 101)
              arrayOf(
                StylableClickableSpan(object : StylableClickableSpan.DrawStateStyler {
                  override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    // Whether the link is underlined comes from the banner data.
                    ds.isUnderlineText = dataGetter.isUnderLineText()
                  }
                }, onBannerButtonClick)
              )
            })
        }
      }
    }
    // The close view is hidden. Its handler reports the decline click id and takes the banner
    // offline.
    view.findViewById<View>(R.id.iv_close).also {
      it.visibility = GONE
      bindThrottleViewClick(view.findViewById(R.id.iv_close)) {
        eventClick?.invoke(result.rdp.clickId.decline)
        setOnline(false)
      }
    }
    // The banner goes online only after every view is filled.
    setOnline(true)
  }


  /**
   * 处理 banner 按钮点击：打开页面或浏览器链接
   */
  private val onBannerButtonClick: (view: View) -> Unit = {
    val result = dataGetter.get { it.rdp }
    val clickLog = LogInfoAction(
      "RDPBanner_Debug", "banner button click -> " + "${result.action}: ${result.otherMenuId}"
    )
    if ("PRO" != "PRO") clickLog()
    try {
      // A null base makes checkNotNull throw IllegalStateException. The catch below swallows it,
      // so nothing opens and the CTA event is not reported.
      val fragment =
        FragmentHelper.findFragment(checkNotNull(base()) { "fragment is null" }) as BaseFragment
      when (result.action) {
        "open_view" -> {
          // The message id is the text before the separator, and the parameters are the text after
          // it, split on "-". With separator S, "12S34-56" gives "12" and ["34", "56"]. Without
          // the separator, both sides are the whole string. A non-numeric id makes toInt throw,
          // which is caught below.
          val separator = app.bridge.Y.a(2782)
          val otherMenuId = result.otherMenuId
          val msgId = otherMenuId.substringBefore(separator)
          val urlParams = otherMenuId.substringAfter(separator).split("-")
          // An unrecognised message type dispatches nothing, but the CTA event is still reported.
          GBAMessage.typeOf(msgId.toInt())?.let {
            val bundle = when (it) {
              GBAMessage.MessageType.TYPE_DYNAMIC_DETAIL, GBAMessage.MessageType.TYPE_SIMPLY_FUND -> {
                // Only the detail pages (dynamic detail, simply fund) get a bundle, carrying the first parameter as "id".
                // Other message types open without arguments.
                bundleOf("id" to urlParams[0])
              }

              else -> null
            }
            val activity = fragment.requireActivity() as BaseActivity
            MessageCenter(activity, OpenActivityWithBundleCallback(activity, bundle)).dispatcher
              .dispatch(it, false)
          }
        }

        "open_browser" -> {

          // A "[hangseng]" marker selects the Hase terms dialog, and only the text after the
          // marker is opened. An empty remainder just dismisses the dialog without starting an
          // activity.
          val webLink = dataGetter.getWebLink()
          when {
            (webLink != null && webLink.contains("[hangseng]")) -> {
              val url = dataGetter.getWebLink()?.substringAfter("[hangseng]")
              TermsDialogFactory.showHaseTermsDialog(context) {
                val link = url ?: ""
                val intent = if (TextUtils.isEmpty(link)) null
                else Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "")
                if (intent != null) context.startActivity(intent)
                it.dismissAllowingStateLoss()
              }.show(fragment.childFragmentManager)
            }

            (webLink != null && webLink.contains("[nonhangseng]")) -> {
              val url = dataGetter.getWebLink()?.substringAfter("[nonhangseng]")
              TermsDialogFactory.showNoHaseTermsDialog(context) {
                val link = url ?: ""
                val intent = if (TextUtils.isEmpty(link)) null
                else Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "")
                if (intent != null) context.startActivity(intent)
                it.dismissAllowingStateLoss()
              }.show(fragment.childFragmentManager)
            }

            else -> {
              // With no marker, the whole link is opened behind the non-Hase terms dialog.
              val url = dataGetter.getWebLink()
              TermsDialogFactory.showNoHaseTermsDialog(context) {
                val link = url ?: ""
                val intent = if (TextUtils.isEmpty(link)) null
                else Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "")
                if (intent != null) context.startActivity(intent)
                it.dismissAllowingStateLoss()
              }.show(fragment.childFragmentManager)
            }
          }
        }
      }
      // This is reported for every action value that reaches it, including values that match
      // neither branch.
      eventClick?.invoke(result.clickId.cta)
    } catch (e: Exception) {
      // Any parse or dispatch failure ends the click silently.
      val errorLog = LogErrorAction(
        "RDPBanner_Debug", "内容解析失败：${e.localizedMessage}", null
      )
      if ("PRO" != "PRO") errorLog()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    contextLifecycleOwner = null
  }

  /**
   * Any exception while reading result.rdp maps to -1. The cached view is cleared only when the
   * layout changes: type1 to type4 clears it, while type1 to type1 reuses it.
   */
  override fun setResult(result: RDPBannerCallbackData) {
    val newlayoutId = try {
      bannerType = result.rdp.bannerType
      val typeLog = LogInfoAction(
        "RDPBanner_Debug", "bannerType=$bannerType"
      )
      if ("PRO" != "PRO") typeLog()

      when (bannerType) {
        TYPE1 -> {
          R.layout.dynamic_banner_rdp_type1
        }

        TYPE3 -> {
          R.layout.dynamic_banner_rdp_type3
        }

        TYPE4 -> {
          R.layout.dynamic_banner_rdp_type4
        }

        TYPE5 -> {
          R.layout.dynamic_banner_rdp_type5
        }

        else -> -1
      }
    } catch (_: Exception) {
      -1
    }
    if (newlayoutId != layoutId) {
      clearCacheView()
      this.layoutId = newlayoutId
    }
  }

  /**
   * Four banner types are recognised. OVERTIME_TIME is the debounce window in milliseconds used by
   * loadBannerData.
   */
  companion object {
    const val TYPE1 = "type1"
    const val TYPE3 = "type3"
    const val TYPE4 = "type4"
    const val TYPE5 = "type5"

    const val OVERTIME_TIME = 5000L
  }

}

/*
 * Walks the profile screen opened from the Me tab and sets the items it lacks, one by one. The
 * account starts with four filled fields; the nickname is then changed in SetNicknameActivity, and
 * gender and avatar are picked in child fragments of MyProfileFragment. The birthday picker is
 * only opened and cancelled. After each change the test waits until the profile row shows the new
 * value. Once all six items are filled, tapping the badge must credit exactly PROFILE_POINTS to
 * the account's integral.
 */
package com.zalvolia.health.app.home.mine.profile

import start.tap
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.health.app.home.mine.profile.avatar.AvatarPickerFragment
import com.zalvolia.health.app.home.mine.profile.date.DatePickerDialogFragment
import com.zalvolia.health.app.home.mine.profile.gender.GenderPickerFragment
import com.zalvolia.health.app.home.mine.profile.nickname.SetNicknameActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import com.hangseng.gbawellness.R as AppR

/**
 * Job 74: Me tab → profile; the nickname (an empty one keeps Finish off under its hint), gender and
 * avatar set in their screens come back when the profile reloads, and the complete profile's badge
 * collects the points (rewardIntegral).
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun profileItemsAreSetAndTheCompleteProfileCollectsItsPoints() {
        // Nickname, mobile, e-mail and birthday are filled up front; gender and avatar are set
        // later, which brings the profile to the six items the badge needs.
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        mapOf("nickname" to "Alex", "mobile" to "91234567", "email" to "alex@example.com", "birthday" to "642211200")
            .forEach { (k, v) -> account.fields.addProperty(k, v) }
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(AppR.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<TextView>(R.id.txt_Name)?.text?.toString() == "Alex" }
        // img_OutBg opens MyProfileActivity, which is built from the captured intent because
        // Robolectric does not launch it.
        main.findViewById<View>(R.id.img_OutBg).tap()
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Each profile row is a container with its own tv_value, so the row is found by its id
        // first and the shared child id is found inside it.
        fun value(id: Int) = profile.findViewById<View>(id).findViewById<TextView>(R.id.tv_value).text.toString()
        waitFor { value(R.id.pc_nickname) == "Alex" }
        // The birthday field is expected to be shown as year and month only.
        assertEquals("1990-05", value(R.id.pc_birthday))
        // The picker fragments are added to MyProfileFragment's child manager, so they are looked
        // for there and not on the activity.
        val children = profile.supportFragmentManager.fragments.first { it is MyProfileFragment }.childFragmentManager

        profile.findViewById<View>(R.id.pc_nickname).tap()
        val nickname = Robolectric.buildActivity(SetNicknameActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val field = nickname.findViewById<EditText>(R.id.et_input)
        val finish = nickname.findViewById<View>(R.id.tv_commit)
        // The field opens with the current nickname, and Finish is enabled for it.
        waitFor { field.text.toString() == "Alex" && finish.isEnabled }
        field.setText("")
        waitFor { !finish.isEnabled }
        assertEquals(nickname.getString(AppR.string.please_input_nickname), field.hint.toString())
        field.setText("Sam")
        waitFor { finish.isEnabled }
        finish.tap()
        // Finishing the screen is not enough: the profile row must also show the new name after
        // the reload.
        waitFor { nickname.isFinishing && value(R.id.pc_nickname) == "Sam" }

        profile.findViewById<View>(R.id.pc_gender).tap()
        waitFor { children.fragments.any { it is GenderPickerFragment && it.view != null } }
        children.fragments.first { it is GenderPickerFragment }.requireView().findViewById<View>(R.id.tv_woman).tap()
        // The row shows the localized string for the picked gender, so it is compared with the
        // app's string resource.
        waitFor { value(R.id.pc_gender) == profile.getString(AppR.string.woman) }

        // the birthday picker opens on the stored year; its months are labelled with a string-store
        // pattern (the stand-in's token, README), so here it is only opened and cancelled
        profile.findViewById<View>(R.id.pc_birthday).tap()
        waitFor { children.fragments.any { it is DatePickerDialogFragment && it.view != null } }
        val date = children.fragments.first { it is DatePickerDialogFragment }
        val years = date.requireView().findViewById<RecyclerView>(R.id.rv_year)
        waitFor { years.childCount > 0 }
        // Without scrolling, the first visible row of the year list is the stored year.
        assertEquals("1990", years.getChildAt(0).findViewById<TextView>(R.id.tv_text).text.toString())
        date.requireView().findViewById<View>(R.id.tv_cancel).tap()
        // Cancel must remove the picker; only then can the avatar picker be waited for without
        // confusion.
        waitFor { !date.isAdded }

        profile.findViewById<View>(R.id.pc_icon).tap()
        waitFor { children.fragments.any { it is AvatarPickerFragment && it.view != null } }
        val avatar = children.fragments.first { it is AvatarPickerFragment }
        val grid = avatar.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // At least six cells must be laid out before the cell at index 5 can be tapped.
        waitFor { grid.childCount > 5 }
        grid.getChildAt(5).tap()
        val icon = profile.findViewById<View>(R.id.pc_icon).findViewById<ImageView>(R.id.iv_avatar)
        // The picker closes itself on selection, and the row's ImageView must now show the
        // resource chosen at index 5.
        waitFor { !avatar.isAdded && shadowOf(icon.drawable).createdFromResId == AppR.mipmap.icon_profile_long }

        // six items of six: the badge collects the completion points once
        val badge = profile.findViewById<View>(R.id.lav_badge)
        waitFor { badge.isShown }
        badge.tap()
        // After the tap the badge hides and the progress view takes its place.
        waitFor { !badge.isShown && profile.findViewById<View>(R.id.lav_progress).isShown }
        // The account had no integral before, so after one collection the stored value equals
        // PROFILE_POINTS exactly.
        assertEquals(BackendStandIn.PROFILE_POINTS, account.fields.get("integral").asInt)
    }
}

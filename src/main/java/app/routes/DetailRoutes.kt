/*
 * Declares detail and main-screen routes, each bound by @ClassBinding to an activity class, with
 * their integer arguments tagged by @ModeKey keys.
 */
package app.routes

import annotations.ClassBinding
import annotations.ModeKey
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity
import com.zalvolia.health.app.home.mine.simplyFund.detail.SimplyFundDetailActivity
import com.zalvolia.health.app.alvano.AlvaNoDetailActivity
import com.zalvolia.health.app.tier.benefits.MembershipBenefitsActivity
import com.zalvolia.health.app.tier.benefits4.MembershipBenefits4Activity

interface DetailRoutes {

    /**
     * This is the same LoginOptionViaActivity binding that LoginOptionRoutes declares.
     */
    @ClassBinding(clazz = LoginOptionViaActivity::class)
    fun openLoginOption()

    /**
     * Opens the main screen on the tab at this index (0..4).
     */
    @ClassBinding(clazz = MainActivity::class)
    fun openTab(@ModeKey(key = "gotoMainTab") tab: Int)

    /**
     * The offer detail id is tagged with the key "id".
     */
    @ClassBinding(clazz = AlvaNoDetailActivity::class)
    fun openAlvaNoDetail(@ModeKey(key = "id") offerDetailId: Int)

    /**
     * The second argument is named type, but it is tagged "userLevel", not "type".
     */
    @ClassBinding(clazz = MembershipBenefitsActivity::class)
    fun openMembershipBenefits(@ModeKey(key = "id") id: Int, @ModeKey(key = "userLevel") type: Int)

    @ClassBinding(clazz = SimplyFundDetailActivity::class)
    fun openSimplyFundDetail(@ModeKey(key = "id") id: Int)

    /**
     * Here and in openEAppointmentDetail, the integer is tagged with the key "type".
     */
    @ClassBinding(clazz = MembershipBenefits4Activity::class)
    fun openMembershipBenefits4(@ModeKey(key = "type") type: Int)

    @ClassBinding(clazz = EAppointmentDetailActivity::class)
    fun openEAppointmentDetail(@ModeKey(key = "type") type: Int)
}

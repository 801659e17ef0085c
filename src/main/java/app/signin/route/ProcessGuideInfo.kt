/*
 * An immutable bundle of description, member-tip and activity texts, three process steps each with
 * an Int icon and a title, and an Int style type; equals, copy and toString come from the data
 * class.
 */
package app.signin.route

data class ProcessGuideInfo(
    val styleType:Int,
    val descTitle:String,
    val descContent: String,
    val memberTipsTitle: String,
    val memberTipsContent: String,
    val activityTitle:String,
    val activityContent1Title: String,
    val activityContent1Desc1: String,
    val activityContent1Desc2: String,
    val activityContent2: String,
    val activityContent2Desc1: String,
    val activityContent3: String,
    val processIcon1: Int,
    val processIcon2: Int,
    val processIcon3: Int,
    val processTitle1: String,
    val processTitle2: String,
    val processTitle3: String,
)

/*
 * Plain holder for one app entry; @JvmField makes each property a public Java field.
 */
package app.lanlefen

data class MelriLixAppInfo(
    @JvmField val name: String,
    @JvmField val icon: Int,
    @JvmField val melriLixType:Int,
    @JvmField val pkgName:String,
    @JvmField val appName: String
)

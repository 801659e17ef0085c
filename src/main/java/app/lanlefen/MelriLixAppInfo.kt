package app.lanlefen

data class MelriLixAppInfo(
    val name: String,
    val icon: Int,
    val melriLixType:Int,
    val packageName:String,
    val appName: String
)

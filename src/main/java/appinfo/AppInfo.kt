package appinfo

/** The app's name, version and ads switch, set by BaseRecipeApplication.onCreate. */
object AppInfo {
    var appName = ""
    var appVersion = ""
    var adsEnabled = false
}

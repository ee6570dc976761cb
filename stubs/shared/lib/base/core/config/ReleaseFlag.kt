// Stand-in for the shared base library (not served by any registry): release build flag, from system property "app.release".
package shared.lib.base.core.config

object ReleaseFlag {
    @JvmStatic
    fun isRelease(): Boolean = System.getProperty("app.release") == "true"
}

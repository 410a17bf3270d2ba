/*
 * Configures the SDK through chainable calls. One call stores the header key and login callback in
 * SdkConfig. init creates a single shared CrashHandler, then on every call updates its url,
 * installs it as the default uncaught-exception handler and calls start() again.
 */
package app.dialog

import android.app.Application
import app.dialog.util.SdkConfig

object SdkInitializer {
    fun setHeaderKeyAndLogin(headerKey: String, login: (Boolean) -> Unit): SdkInitializer {
        SdkConfig.headerKey = headerKey
        SdkConfig.login = login
        return this
    }

    fun init(app: Application,  url: String): SdkInitializer {
        synchronized(this) {
            if (CrashHandler.instance == null)
                CrashHandler.instance = CrashHandler(app)
            CrashHandler.url = url
            CrashHandler.instance?.let {
                Thread.setDefaultUncaughtExceptionHandler(it)
                it.start()
            }
        }
        return this
    }
}

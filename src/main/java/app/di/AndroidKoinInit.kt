/*
 * Configures a Koin application for Android by handing over the Application as the Android context
 * and loading the app and network modules from AppModules.
 */
package app.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class AndroidKoinInit(private val application: Application) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.apply {
            androidContext(application)
            modules(
                AppModules.appModule,
                AppModules.networkModule,
            )
        }
    }
}

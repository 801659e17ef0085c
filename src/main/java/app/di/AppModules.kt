/*
 * Declares the Koin modules and the entry point that starts Koin. The app module registers three
 * AppApiService singletons: "api1" from ApiFactoryPlain, "api2" from ApiFactorySecure, and an
 * unqualified one that ApiResolver maps onto "api2". KoinStarter starts Koin through
 * AndroidKoinInit with both modules, so lookups only work after it has run.
 */
package app.di

import android.app.Application
import com.zalvolia.health.tools.EventCenter
import id.AppApiService
import mock.MockApiService
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppModules {
    val appModule = module(createdAtStart = false, override = false) {
        // Created once when the module lambda runs, so both named services share this mock and the
        // proxy factory built from it.
        val mockService = MockApiService();
        val proxyFactory = ApiProxyFactory(ReflectInvoker, mockService)

        single<AppApiService>(
            qualifier = named("api1"),
            definition = ApiFactoryPlain(ErrorCodeHandler, proxyFactory)
        )

        single<AppApiService>(
            qualifier = named("api2"),
            definition = ApiFactorySecure(ErrorCodeHandler, proxyFactory)
        )

        // A get with no qualifier lands here and receives the same object as a get for "api2".
        single<AppApiService>(definition = ApiResolver)
    }

    val appContextInit = KoinStarter


    object EventCenterModule : (Module) -> Unit {
        override fun invoke(holder: Module) {
            holder.single<EventCenter>(definition = EventCenterFactory)
        }

    }

    /**
     * The positional arguments are createdAtStart = false and override = false; EventCenterModule
     * supplies the declarations.
     */
    val networkModule = module(false, false, EventCenterModule)


    object KoinStarter : (Application) -> Unit {
        override fun invoke(application: Application) {
            val appInitFun = AndroidKoinInit(application)
            startKoin(appDeclaration = appInitFun)
        }
    }
}

package app.di

import com.zalvolia.health.mvvm.DataHandle
import com.zalvolia.retrofit_data.SimpleRetrofitProvider

/** Builds AppApiService over SimpleRetrofitProvider; ApiFactorySecure asks for it with the response check. */
class SecureServiceFactory : DataHandle<SimpleRetrofitProvider>()

package app.di

import com.zalvolia.health.mvvm.DataHandle
import com.zalvolia.retrofit_data.SimpleRetrofitProvider

/** Builds AppApiService over SimpleRetrofitProvider; ApiFactoryPlain asks for it without the response check. */
class PlainServiceFactory : DataHandle<SimpleRetrofitProvider>()

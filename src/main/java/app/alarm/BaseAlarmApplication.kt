/*
 * Serves as the base Application class that hosts the Hilt component and fills MyApplication's
 * network fields at start. generatedComponent hands out the AppComponent held in componentHolder.
 * onCreate uses that component to get the application context, store the ConnectivityManager and a
 * NetworkRequest, and create the analytics wrapper, all before Application.onCreate runs.
 */
package app.alarm

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.gardevex.antitheftalarm.utils.MyApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

abstract class BaseAlarmApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * The AppComponent is built from an ApplicationContextModule wrapping this application; the
     * manager creates it on the first generatedComponent call and returns that same instance
     * afterwards.
     */
    val componentHolder = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any {
        return componentHolder.generatedComponent()
    }

    var initialized = false

    override fun onCreate() {
        // Inject the application's fields only once
        if (!initialized) {
            initialized = true
            // Because of this cast, any subclass must also be MyApplication, or onCreate throws
            // ClassCastException.
            val application = this as MyApplication
            val component = generatedComponent() as AppComponent
            val context = component.context()
            application.connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Asks for the internet capability on Wi-Fi or cellular; multiple transport types are
            // alternatives, so either one matches.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            application.networkRequest = request
            component.createAnalyticsWrapper()
        }

        super.onCreate()

    }
}

/*
 * Builds the Retrofit services and OkHttp clients for the backend. The account and VPN-info
 * services use BASE_URL and a logging client with a 5 MB disk cache and a forced Cache-Control
 * header. The config downloader uses its own base URL and a client without that cache. Each create
 * call builds a new Retrofit and client.
 */
package com.brisavio.turbovpn.hotspotshield.data.remote

import com.brisavio.turbovpn.hotspotshield.App
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiUtils {
    /**
     * This is a getter, so it reads the property on every access: a backend.url value set before a
     * service is built overrides the default.
     */
    val BASE_URL: String get() = System.getProperty("backend.url", "http://203.0.113.10:8887/api/v1/mobile/")

    fun createApiService(): ApiService {
        val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createCachedClient(true))
                .build()
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Passes isCached false, so this client only has logging and the 10-second timeouts.
     */
    fun createVpnConfigService(): VpnConfigService {
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("backend.ovpn.url", "https://static.vpn-files.example/vpn/ovpn/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(createCachedClient(false))
                .build()
        return retrofit.create(VpnConfigService::class.java)
    }

    /**
     * Returns an unexecuted call on a bare client with no logging, timeout or cache settings, and
     * the caller runs it.
     */
    fun connectToUrl(url: String): Call {
        val client = OkHttpClient.Builder()
                .build()

        val request = Request.Builder()
                .url(url)
                .build()
        return client.newCall(request)
    }

    /**
     * create service with account
     */
    fun createAccountService(): AccountService {
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(createCachedClient(true, 5))
            .build()
        return retrofit.create(AccountService::class.java)
    }


    private fun createCachedClient(isCached: Boolean, cachedTime: Int = 60): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val builder = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)

        // If App.getInstance() is null, the cache and header are skipped and a plain client is
        // returned.
        if (isCached) {
            App.getInstance()?.let { app ->
                builder.cache(Cache(app.cacheDir, 5L * 1024 * 1024))
                        .addInterceptor(object : Interceptor {
                            override fun intercept(chain: Interceptor.Chain): Response {
                                val requestToProceed = chain.request()
                                        .newBuilder()
                                        .header("Cache-Control", "public, max-age=$cachedTime")
                                        .build()
                                return chain.proceed(requestToProceed)
                            }
                        })
            }
        }

        return builder.build()
    }
}

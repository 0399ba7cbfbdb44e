/*
 * Keeps one instance of each repository and the Retrofit client they share. The client is built
 * on first use from EnvironmentConfig.HOST_URL, so that setting must be in place before the first
 * request.
 */
package com.quararen.frame.mvvm.architecture

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.galmeto.base.env.EnvironmentConfig
import com.quararen.renovace2.RenovaceCallAdapterFactory
import retrofit2.Retrofit

class ReposityManager private constructor() {
    private val reposities = HashMap<Class<*>, BaseReposity<*>>()

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(EnvironmentConfig.HOST_URL.trimEnd('/') + "/")
            .addConverterFactory(Retrofit2ConverterFactory())
            .addCallAdapterFactory(RenovaceCallAdapterFactory())
            .build()
    }

    @Synchronized
    fun <R : BaseReposity<*>> getReposity(clazz: Class<R>): R {
        @Suppress("UNCHECKED_CAST")
        return reposities.getOrPut(clazz) { clazz.newInstance() } as R
    }

    companion object {
        private val manager by lazy { ReposityManager() }

        @JvmStatic
        fun getInstance(): ReposityManager = manager
    }
}

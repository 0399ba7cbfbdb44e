/*
 * A repository over one Retrofit service interface S, named by the subclass's type argument and
 * created on first use against the host that EnvironmentConfig names.
 */
package com.quararen.frame.mvvm.architecture

import java.lang.reflect.ParameterizedType

abstract class BaseReposity<S> {

    val apiService: S by lazy {
        @Suppress("UNCHECKED_CAST")
        val serviceClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<S>
        ReposityManager.getInstance().retrofit.create(serviceClass)
    }
}

/*
 * Runs every Observable service call on the io scheduler and, for a method marked
 * RenovaceThread(observeThread = MAIN), delivers its result on the main thread.
 */
package com.quararen.renovace2

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * Wraps RxJava2's adapter so each call it adapts subscribes on the io scheduler. For a method
 * marked RenovaceThread with observeThread MAIN, an Observable result is also moved to the Android
 * main thread.
 */
class RenovaceCallAdapterFactory : CallAdapter.Factory() {
    private val rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val delegate = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        // The annotation's default is MAIN, so a bare RenovaceThread also switches to the main
        // thread. An unmarked method gets its result on the io thread.
        val onMain = annotations.filterIsInstance<RenovaceThread>().any { it.observeThread == ThreadStrategy.MAIN }
        if (!onMain) {
            return delegate
        }
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()

            override fun adapt(call: Call<Any>): Any {
                val adapted = delegate.adapt(call)
                // Only an Observable gets observeOn; a Single, Flowable or other adapted type is
                // returned as it came.
                return if (adapted is Observable<*>) adapted.observeOn(AndroidSchedulers.mainThread()) else adapted
            }
        }
    }
}

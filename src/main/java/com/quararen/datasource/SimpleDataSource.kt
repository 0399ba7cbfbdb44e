/*
 * Wraps one request: f() returns an Observable that makes the request afresh for each subscriber.
 */
package com.quararen.datasource

import io.reactivex.Observable

class SimpleDataSource<T>(private val request: () -> Observable<T>) {

    fun f(): Observable<T> = Observable.defer { request() }
}

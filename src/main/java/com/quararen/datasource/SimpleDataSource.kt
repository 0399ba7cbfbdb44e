/*
 * Wraps one request: asObservable() returns an Observable that makes the request afresh for each
 * subscriber.
 */
package com.quararen.datasource

import io.reactivex.Observable

class SimpleDataSource<T>(private val request: () -> Observable<T>) {

    fun asObservable(): Observable<T> = Observable.defer { request() }
}

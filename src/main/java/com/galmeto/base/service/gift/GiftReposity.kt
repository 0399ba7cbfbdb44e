/*
 * Requests of the gift API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.gift

import com.quararen.frame.mvvm.architecture.BaseReposity

class GiftReposity : BaseReposity<GiftService>() {
}

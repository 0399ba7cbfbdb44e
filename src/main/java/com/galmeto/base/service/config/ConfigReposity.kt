/*
 * Requests of the config API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.config

import com.quararen.frame.mvvm.architecture.BaseReposity

class ConfigReposity : BaseReposity<ConfigService>() {
}

/*
 * Requests of the user API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.user

import com.quararen.frame.mvvm.architecture.BaseReposity

class UserReposity : BaseReposity<UserService>() {
}

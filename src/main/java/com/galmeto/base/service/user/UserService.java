/*
 * Retrofit endpoints of the user API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.user;

public interface UserService {
}

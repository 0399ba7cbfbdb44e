/*
 * Retrofit endpoints of the config API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.config;

public interface ConfigService {
}

/*
 * Retrofit endpoints of the gift API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.gift;

public interface GiftService {
}

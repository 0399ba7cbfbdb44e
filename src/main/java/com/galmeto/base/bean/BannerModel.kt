/*
 * One banner of the hot list's banner strip, as the server sends it.
 */
package com.galmeto.base.bean

class BannerModel

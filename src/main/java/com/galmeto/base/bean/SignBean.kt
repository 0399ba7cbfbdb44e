/*
 * The daily sign-in state, as the server sends it.
 */
package com.galmeto.base.bean

class SignBean

/*
 * An action in the chat input's action row: its title and the intent whose action names it.
 */
package com.galmeto.chatinput.bean

import android.content.Intent

class OperateAction(val title: String, val intent: Intent)

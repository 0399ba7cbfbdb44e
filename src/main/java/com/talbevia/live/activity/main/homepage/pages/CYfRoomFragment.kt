/*
 * The talent page: the chat page's two-column grid and empty view, for the "cy" rooms.
 */
package com.talbevia.live.activity.main.homepage.pages

class CYfRoomFragment : LTfRoomFragment() {
    override fun getTabKey(): String = "cy"
}

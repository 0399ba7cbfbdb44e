/*
 * EventBus event: show the home page at index.
 */
package com.talbevia.live.event

class EventCurrentFragment(val index: Int)

/*
 * The answer of a room-management search (e.g. the host's blacklist): countNum entries matched.
 */
package com.galmeto.base.bean

class GroupManageModel {
    var countNum: Int = 0
}

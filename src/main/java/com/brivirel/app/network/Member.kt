/*
 * Holds five string fields for a member: mid, nick, desc, avatar and background.
 */
package com.brivirel.app.network

data class Member(val mid:String, val nick:String, val desc: String, val avatar: String, val background: String)

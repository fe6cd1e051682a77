/*
 * Wraps a single hotWords string and has no other fields or behaviour.
 */
package com.elsavel.Weddingg.bean

class SearchLabel(val hotWords: String)

/*
 * Groups a title with a mutable HashMap from string keys to string values.
 */
package com.elsavel.Weddingg.bean

import java.util.HashMap

class ComboParameter(val title: String, val parameter: HashMap<String, String>)

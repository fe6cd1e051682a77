/*
 * One page of system notices plus a flag for whether more pages follow.
 */
package com.elsavel.Weddingg.bean.message

import java.util.ArrayList

data class MessageSystemList(val list: ArrayList<MessageSystem>, val hasNextPage: Boolean)

/*
 * One page of appointments plus a flag for whether more pages follow.
 */
package com.elsavel.Weddingg.bean.mine

import java.util.ArrayList

class AppointmentList(val list: ArrayList<Appointment>, val hasNextPage: Boolean)

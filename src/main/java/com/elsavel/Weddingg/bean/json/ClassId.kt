/*
 * Pairs a user id with a class id; it is a plain class, so equality is by reference.
 */
package com.elsavel.Weddingg.bean.json

class ClassId(val userId: String, val classId: String) {
}

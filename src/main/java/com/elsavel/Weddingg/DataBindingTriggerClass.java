/*
 * Declares an empty public class that has no declared members at all.
 */
package com.elsavel.Weddingg;

public class DataBindingTriggerClass {
}

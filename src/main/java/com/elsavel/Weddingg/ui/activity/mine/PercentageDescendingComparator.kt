/*
 * Sorts PieData items highest percentage first by passing right before left to compareValues; an
 * element that is not PieData fails the cast.
 */
package com.elsavel.Weddingg.ui.activity.mine

import com.elsavel.Weddingg.utils.PieData
import java.util.Comparator

/**
 * Orders [PieData] items by percentage, highest first.
 */
class PercentageDescendingComparator<T> : Comparator<T> {
    override fun compare(left : T, right : T) : Int {
        right as PieData
        left as PieData
        return compareValues(right.percentage, left.percentage)
    }
}

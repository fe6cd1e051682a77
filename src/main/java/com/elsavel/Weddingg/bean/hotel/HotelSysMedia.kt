/*
 * Pairs two non-null SysMedia lists: image-text items and video items.
 */
package com.elsavel.Weddingg.bean.hotel

import com.elsavel.Weddingg.bean.shop.SysMedia

data class HotelSysMedia(
    val imgTextList: List<SysMedia>,
    val videoList: List<SysMedia>
)

package com.elsavel.Weddingg.ui.fragment.shop

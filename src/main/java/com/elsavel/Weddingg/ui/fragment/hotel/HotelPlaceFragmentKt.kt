package com.elsavel.Weddingg.ui.fragment.hotel

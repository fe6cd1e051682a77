package com.elsavel.Weddingg.ui.fragment.search

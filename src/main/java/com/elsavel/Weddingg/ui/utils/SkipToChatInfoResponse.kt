package com.elsavel.Weddingg.ui.utils

/**
 * Opening a group chat first asks for the seller's reception gift (findUserInfoAndSellerInfo);
 * SkipToChatGiftResponse handles that answer and opens the chat.
 */
typealias SkipToChatInfoResponse = SkipToChatGiftResponse

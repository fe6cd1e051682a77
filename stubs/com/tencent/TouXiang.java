// Stand-in for com.tencent.TouXiang, a static state holder that lived in the app's locally modified
// TUIKit fork (a source module, never published). It carries the chat screen's gift-card state
// between the screens that open a chat and the custom message drawer.
package com.tencent;

public class TouXiang {
    /** 0 one-to-one chat, 1 team chat, 2 chat opened from a reception-gift offer. */
    public static int isGroup;
    public static boolean showGiftDialog;
    public static String arrivalGift;
    public static String consultingStar;
}

// Stand-in for LoopView (com.weigan:loopView), not served on Maven Central.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

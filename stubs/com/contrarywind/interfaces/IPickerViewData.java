// Stand-in for Android-PickerView's wheel module (com.contrarywind:wheelview), not served on Maven
// Central: an item of an options picker that names itself; items that do not implement it are
// shown with toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

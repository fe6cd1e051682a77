/*
 * Single-method callback that receives one address string.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

public interface DialogItemListener {
    void itemClick(String address);
}

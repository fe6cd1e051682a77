/*
 * Holds one sweId string; its getter returns "" when none was set.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

public class QueryInfoEntity {
    private String sweId;

    public String getSweId() {
        return sweId == null ? "" : sweId;
    }

    public void setSweId(String sweId) {
        this.sweId = sweId;
    }
}

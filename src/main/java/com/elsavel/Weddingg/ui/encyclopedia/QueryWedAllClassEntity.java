/*
 * Holds one scId string; its getter returns "" when none was set.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

public class QueryWedAllClassEntity {
    private String scId;

    public String getScId() {
        return scId == null ? "" : scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }
}

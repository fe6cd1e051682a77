// Stand-in for the AMap search SDK's AMapException (com.amap.api:search), not served on Maven
// Central: the result code that a search reports on success.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}

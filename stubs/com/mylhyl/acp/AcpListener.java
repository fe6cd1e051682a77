// Stand-in for Acp (com.mylhyl:acp), not served on Maven Central: the answer to a permission
// request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    /** Every requested permission is granted. */
    void onGranted();

    /** The requested permissions that are not granted. */
    void onDenied(List<String> permissions);
}

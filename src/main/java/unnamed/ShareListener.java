/*
 * Callback that receives a share's result bundle together with a ShareError value.
 */
package unnamed;

import android.os.Bundle;

public interface ShareListener {
    void onComplete(Bundle bundle, ShareError error);
}

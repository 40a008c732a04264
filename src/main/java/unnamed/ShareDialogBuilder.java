/*
 * Adds no behaviour: both constructors pass context, action and params straight to BaseSession,
 * one with an application id, the other with a session object.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class ShareDialogBuilder extends BaseSession {

    public ShareDialogBuilder( Context context, String applicationId, String action, Bundle params ) {
        super(context, applicationId, action, params);
    }

    public ShareDialogBuilder( Context context, FacebookSession session, String action, Bundle params ) {
        super(context, session, action, params);
    }
}

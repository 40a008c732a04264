// Stand-in for the Facebook SDK's WebDialog.BuilderBase: collects what a feed dialog needs and
// builds the ShareDialog stand-in.
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class BaseSession {
    private final Context context;
    private final String applicationId;
    private final FacebookSession session;
    private final String action;
    private final Bundle params;
    private ShareListener listener;

    public BaseSession(Context context, String applicationId, String action, Bundle params) {
        this(context, null, applicationId, action, params);
    }

    /**
     * Unlike the SDK's builder, which rejects a null session or one that is not open, this stub
     * accepts any session.
     */
    public BaseSession(Context context, FacebookSession session, String action, Bundle params) {
        this(context, session, null, action, params);
    }

    private BaseSession(Context context, FacebookSession session, String applicationId, String action, Bundle params) {
        this.context = context;
        this.session = session;
        this.applicationId = applicationId;
        this.action = action;
        this.params = params;
    }

    public BaseSession setOnCompleteListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDialog build() {
        return new ShareDialog(context, session, applicationId, action, params, listener);
    }
}

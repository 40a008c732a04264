// Stand-in for the Facebook SDK's WebDialog (the feed dialog). It posts nothing anywhere: it shows
// what would be shared and reports to its listener, once, that the share was completed (Share
// button, or complete(Bundle)) or cancelled (Cancel button, back key, or cancel()).
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.UUID;

public class ShareDialog extends Dialog {
    private final Bundle params;
    private final ShareListener listener;
    private boolean told;

    /**
     * Session, application id and action are ignored; the SDK's dialog uses them to load its feed
     * page.
     */
    public ShareDialog(Context context, FacebookSession session, String applicationId, String action,
            Bundle params, ShareListener listener) {
        super(context);
        this.params = params == null ? new Bundle() : params;
        this.listener = listener;
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.shareDialog);
        StringBuilder text = new StringBuilder();
        for (String key : new String[] {"name", "caption", "description"}) {
            String value = params.getString(key);
            if (value != null) {
                text.append(text.length() == 0 ? "" : "\n").append(value);
            }
        }
        ((TextView) findViewById(ViewIds.shareMessage)).setText(text);
        findViewById(ViewIds.shareCancelButton).setOnClickListener(new DialogClickListener(this));
        findViewById(ViewIds.sharePostButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle values = new Bundle();
                values.putString("post_id", "LOCAL_" + UUID.randomUUID().toString().replace("-", ""));
                complete(values);
            }
        });
    }

    /** Reports a completed share with these values, then closes. */
    public void complete(Bundle values) {
        tell(values, null);
        dismiss();
    }

    /** Reports that the share was cancelled. */
    static void reportCancel(ShareDialog dialog) {
        dialog.tell(null, new ShareError("cancelled"));
    }

    private void tell(Bundle values, ShareError error) {
        if (told) {
            return;
        }
        told = true;
        if (listener != null) {
            listener.onComplete(values, error);
        }
    }
}

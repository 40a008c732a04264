package unnamed;

import android.util.Log;

final class CreateAccountCallback extends UserCallback {
    final CreateAccountClickListener clickListener;

    CreateAccountCallback(CreateAccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess2(Object data) {
        UserAccount user = (UserAccount) data;

        clickListener.dialog.dismiss();
        clickListener.dialog.callback.onSuccess2(user);
        clickListener.dialog.submitting = false;
    }

    @Override
    public final void onError2(ErrorCode errorCode) {
        if (errorCode == ErrorCode.USERNAME_ALREADY_EXISTS) {
            Log.d("CreateAccountDialog", "USERNAME ALREADY EXISTS");
            clickListener.dialog.activity.runOnUiThread(new UsernameTakenRunnable(this));
        }
        clickListener.dialog.submitting = false;
    }
}

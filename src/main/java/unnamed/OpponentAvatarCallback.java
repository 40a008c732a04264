/*
 * Receives the opponent's avatar bytes for TournamentOfferDialog and passes them to
 * ThumbnailUpdater on the UI thread. A failed fetch is only logged.
 */
package unnamed;

import android.util.Log;

final class OpponentAvatarCallback extends BytesCallback {
    OpponentAvatarCallback(TournamentOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
        byte[] bytes = (byte[])result;
        Log.d("SynchronizedTournamentOfferDialog", "Succesful fetch of avatar");
        dialog.activity.runOnUiThread(new ThumbnailUpdater(this, bytes));
    }

    @Override
    public final void onError(ErrorCode error) {
        Log.d("SynchronizedTournamentOfferDialog", "Avatar fetch failed, reason="
                + error);
    }

    final TournamentOfferDialog dialog;
}

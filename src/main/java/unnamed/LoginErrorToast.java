/*
 * Shows a long Android toast reporting a failed login, with the outcome's string form appended to
 * the message; it uses the platform context rather than an Activity.
 */
package unnamed;

import android.widget.Toast;

final class LoginErrorToast implements Runnable {

        final LoginListener listener;

        private final LoginOutcome outcome;

        LoginErrorToast( LoginListener listener, LoginOutcome outcome ) {

                this.listener = listener;

                this.outcome = outcome;

        }

        @Override
        public final void run() {
        	

                Toast.makeText( PlatformCore.getContext(), "Couldn't login: " + this.outcome, Toast.LENGTH_LONG ).show();
        }

}

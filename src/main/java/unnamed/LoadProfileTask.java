package unnamed;

/**
 * Fetches the user's avatar; the bytes go to ProfileAvatarCallback, which builds the profile panel.
 */
final class LoadProfileTask implements Runnable {

        final LoginSuccessTask task;

        private final UserAccount user;

        LoadProfileTask( LoginSuccessTask task, UserAccount user ) {

                this.task = task;
                this.user = user;

        }

        @Override
        public final void run() {
                PlatformCore.getAvatarCache().loadAvatar( this.user.getAvatarIdString(),
                                this.task.listener.screen.avatarListener );

        }

}

/*
 * Tween listener that calls a supplied Runnable directly on the finishing event, on whatever
 * thread delivers it; LoginSuccessTask uses it to start the avatar fetch once the login strip has
 * slid away.
 */
package unnamed;

final class RunAfterTweenListener implements TweenListener {
        final MainMenuScreen screen;
        private final Runnable runnable;

        RunAfterTweenListener(MainMenuScreen mainMenuScreen, Runnable avatarFetch) {
                this.screen = mainMenuScreen;
                this.runnable = avatarFetch;
        }

        @Override
        public final void onEvent(int event) {
                // 8: the tween has finished
                if(event == 8) {
                        runnable.run();
                }
        }
}

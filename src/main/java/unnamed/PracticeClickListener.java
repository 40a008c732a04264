package unnamed;

/**
 * Practice button: slides the menu out, then switches to the single-player menu screen. The
 * byte argument is ignored.
 */
final class PracticeClickListener extends ClickListener {

    final MainMenuScreen screen;

    private PracticeClickListener(MainMenuScreen screen) {
            this.screen = screen;
    }

    PracticeClickListener(MainMenuScreen screen, byte unused) {
            this(screen);
    }

    @Override
    public final void clicked( final InputEvent event ) {
             SoundManager.play( "button" );
            this.screen.openScreen(this.screen.game.getSinglePlayerMenuScreen());
    }

}

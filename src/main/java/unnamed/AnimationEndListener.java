/*
 * Tween callback that animateConflicts attaches: on event type 8 it un-highlights the stored tile,
 * restoring full alpha, and ignores other events.
 */
package unnamed;

final class AnimationEndListener implements TweenListener {

   final SudokuScreen screen;
   private final Tile tile;

   AnimationEndListener(SudokuScreen screen, Tile tile) {
      this.screen = screen;
      this.tile = tile;
   }

   public final void onEvent(int eventType) {
      if (eventType == 8) {
         this.tile.setHighlighted(false);
      }

   }
}

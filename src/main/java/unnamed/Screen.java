/*
 * Lifecycle contract that BaseGame drives: show and hide on screen switches, render every frame
 * with the delta, plus pause and resume.
 */
package unnamed;

public interface Screen 
{
        public void show();

        public void render (float delta);

        public void hide();

        public void pause();

        public void resume();
}

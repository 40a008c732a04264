/*
 * Forwards application lifecycle calls to the single current Screen, skipping each call when none
 * is set. setScreen hides the old screen before showing the new one; dispose only hides the
 * screen, and resize does nothing.
 */
package unnamed;

public abstract class BaseGame implements ApplicationListener {

	public Screen screen;
	
	public final void setScreen (Screen screen)
	{
		if (this.screen != null){
			this.screen.hide();
		}
		this.screen = screen;
		if (this.screen != null)
		{
			this.screen.show();
			// screens have no resize step; the display size is only queried
			Gdx.graphics.getWidth();
			Gdx.graphics.getHeight();
		}
	}

	@Override
	public final void resize () {
	}

	@Override
	public final void render () {
		if ( screen != null ) {
			// The delta comes from Gdx.graphics, so that field must be set before the first
			// render.
			screen.render(Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public final void pause () {
		if ( screen != null ) {
			screen.pause();
		}
	}

	@Override
	public final void resume () {
		if ( screen != null ) {
			screen.resume();
		}
	}

	@Override
	public final void dispose () {
		if ( screen != null ) {
			screen.hide();
		}
	}
}

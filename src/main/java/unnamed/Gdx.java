/*
 * Holds the application's subsystems in public static fields for global access. Nothing here
 * assigns them, so each must be set before code such as Gdx.app or Gdx.graphics uses it.
 */
package unnamed;

import com.badlogic.gdx.graphics.GL10;

/** Static access to the application's subsystems. */
public final class Gdx {
	public static ApplicationHost app;
	public static DisplayInfo graphics;
	public static ResourceFactory resourceFactory;
	public static Input input;
	public static FileResolver files;
	public static Network net;
	public static GLCommon gl;
	public static GL10 gl10;
	public static GL20 gl20;
	public static Audio audio;
	public static Sound sound;

}

package unnamed;

public enum ac
{
	Android, Desktop, Applet, WebGL, iOS
}

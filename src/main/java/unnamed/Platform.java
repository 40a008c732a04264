/*
 * Enumerates five platform targets as plain constants.
 */
package unnamed;

public enum Platform
{
	Android, Desktop, Applet, WebGL, iOS
}

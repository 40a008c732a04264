/*
 * Game result; PlayerProfile.recordResult switches on its ordinal, SOLVED 0 and QUIT 1.
 */
package unnamed;

public enum GameOutcome
{
    SOLVED,
    QUIT;
}

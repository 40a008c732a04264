package unnamed;

/**
 * The state a tournament offer dialog is handed by the task that shows it; it has no members.
 */
public interface ChallengeState {
}

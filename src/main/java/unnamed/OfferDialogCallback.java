/*
 * The ChallengeState handed to the offer dialog, keeping a link back to the task that showed it.
 */
package unnamed;

final class OfferDialogCallback implements ChallengeState {
    final ShowOfferDialogTask parent;

    OfferDialogCallback(ShowOfferDialogTask parent) {
        this.parent = parent;
    }
}

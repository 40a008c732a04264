package unnamed;

import se.melnera.sudoku.R;

/**
 * Layout resource ids under the names the code uses (layout file names must be lower case).
 */
public final class LayoutIds {
    /**
     * Each field copies an R.layout constant. A layout file that is removed from res then fails
     * the build here instead of at run time.
     */
    public static final int loginDialog = R.layout.login_dialog;
    public static final int create_account_dialog = R.layout.create_account_dialog;
    public static final int alias_dialog = R.layout.alias_dialog;
    public static final int challenge_friend_dialog = R.layout.challenge_friend_dialog;
    /** One row layout under two names: the adapter's resource and the row it inflates. */
    public static final int friend_list_item = R.layout.friend_list_item;
    public static final int friendListItem = R.layout.friend_list_item;
    public static final int friendChallengeDialog = R.layout.friend_challenge_dialog;
    public static final int selectStakeDialog = R.layout.select_stake_dialog;
    public static final int tournamentOfferDialog = R.layout.tournament_offer_dialog;
    public static final int countdownDialog = R.layout.countdown_dialog;
    public static final int tournamentResultDialog = R.layout.tournament_result_dialog;
    public static final int confirmDialog = R.layout.confirm_dialog;
    public static final int infoDialog = R.layout.info_dialog;
    public static final int installAppDialog = R.layout.install_app_dialog;
    public static final int updateNeededDialog = R.layout.update_needed_dialog;
    /**
     * Some fields keep the layout file's underscore name, others use camel case; callers use them
     * as named.
     */
    public static final int profile_pager_indicator = R.layout.profile_pager_indicator;
    public static final int shareDialog = R.layout.share_dialog;
}

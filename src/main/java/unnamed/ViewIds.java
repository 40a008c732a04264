/*
 * Gives each view id of the dialog layouts a constant that copies the R.id value of the same name.
 * Dialogs and tests then find views through ViewIds, so a renamed id in a layout must also be
 * renamed here. Names that mix camel case and underscores follow the layout ids as they stand, and
 * several dialogs have their own similar ids.
 */
package unnamed;

import se.melnera.sudoku.R;

/**
 * View ids of the dialog layouts under the names the code uses.
 */
public final class ViewIds {
    public static final int accountButtonsPanel = R.id.accountButtonsPanel;
    public static final int accountFieldsPanel = R.id.accountFieldsPanel;
    /**
     * In the tests, accountLoginButton opens the LoginDialog, whose fields are userNameEdit and
     * passwordEdit and whose submit button is loginButton.
     */
    public static final int accountLoginButton = R.id.accountLoginButton;
    public static final int addFriendButton = R.id.addFriendButton;
    /**
     * aliasEdit and avatarPagerContainer belong to the FacebookAliasDialog, which is finished with
     * save_button.
     */
    public static final int aliasEdit = R.id.aliasEdit;
    public static final int avatarPageIndicator = R.id.avatarPageIndicator;
    public static final int avatarPagerContainer = R.id.avatarPagerContainer;
    /**
     * The four stake buttons belong to the SelectStakeDialog, and the tests use freeStakeButton
     * for a stake of 0.
     */
    public static final int bronzeStakeButton = R.id.bronzeStakeButton;
    public static final int bronzeStakeLabel = R.id.bronzeStakeLabel;
    /**
     * Accept and decline belong to the dialog shown when a friend's challenge arrives on the main
     * menu.
     */
    public static final int challengeAcceptButton = R.id.challengeAcceptButton;
    public static final int challengeDeclineButton = R.id.challengeDeclineButton;
    public static final int challengeHeader = R.id.challengeHeader;
    public static final int challenge_button = R.id.challenge_button;
    public static final int confirmButton = R.id.confirmButton;
    public static final int confirmCancelButton = R.id.confirmCancelButton;
    public static final int confirmMessage = R.id.confirmMessage;
    public static final int countdownText = R.id.countdownText;
    /**
     * create_account_button submits username_input and password_input, which are distinct from the
     * login dialog's userNameEdit and passwordEdit.
     */
    public static final int create_account_button = R.id.create_account_button;
    /**
     * Each child of dotContainer is one indicator dot, and clicking child n selects pager page n.
     */
    public static final int dotContainer = R.id.dotContainer;
    public static final int facebookLoginButton = R.id.facebookLoginButton;
    public static final int freeStakeButton = R.id.freeStakeButton;
    public static final int friendName = R.id.friendName;
    /**
     * friend_list is a ListView whose rows carry friendName, and clicking a name leads to the
     * stake dialog.
     */
    public static final int friend_list = R.id.friend_list;
    public static final int goldStakeButton = R.id.goldStakeButton;
    public static final int goldStakeLabel = R.id.goldStakeLabel;
    public static final int infoActionButton = R.id.infoActionButton;
    public static final int infoOkButton = R.id.infoOkButton;
    public static final int infoText = R.id.infoText;
    public static final int installButton = R.id.installButton;
    public static final int installCancelButton = R.id.installCancelButton;
    public static final int installMessage = R.id.installMessage;
    public static final int loginButton = R.id.loginButton;
    public static final int loginCancelButton = R.id.loginCancelButton;
    public static final int loginContainer = R.id.loginContainer;
    public static final int offerAcceptButton = R.id.offerAcceptButton;
    public static final int offerCancelButton = R.id.offerCancelButton;
    public static final int offerCountdown = R.id.offerCountdown;
    public static final int opponentAvatar = R.id.opponentAvatar;
    public static final int opponentTitle = R.id.opponentTitle;
    public static final int opponent_name = R.id.opponent_name;
    /**
     * pager_container holds a PagerContainer whose getViewPager shows the avatars of the
     * create-account dialog.
     */
    public static final int pager_container = R.id.pager_container;
    public static final int pager_indicator = R.id.pager_indicator;
    public static final int passwordEdit = R.id.passwordEdit;
    public static final int password_input = R.id.password_input;
    public static final int rematchButton = R.id.rematchButton;
    public static final int resultCloseButton = R.id.resultCloseButton;
    public static final int resultText = R.id.resultText;
    public static final int save_button = R.id.save_button;
    /**
     * serverLoginButton, inside the login dialog, opens the CreateAccountDialog.
     */
    public static final int serverLoginButton = R.id.serverLoginButton;
    public static final int shareFacebookButton = R.id.shareFacebookButton;
    public static final int silverStakeButton = R.id.silverStakeButton;
    public static final int silverStakeLabel = R.id.silverStakeLabel;
    public static final int updateButton = R.id.updateButton;
    public static final int updateCancelButton = R.id.updateCancelButton;
    public static final int updateMessage = R.id.updateMessage;
    public static final int userNameEdit = R.id.userNameEdit;
    public static final int username_input = R.id.username_input;
    public static final int shareMessage = R.id.shareMessage;
    public static final int sharePostButton = R.id.sharePostButton;
    public static final int shareCancelButton = R.id.shareCancelButton;
}

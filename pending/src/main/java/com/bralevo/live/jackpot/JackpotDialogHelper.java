/*
 * Shows the jackpot dialogs: an entry dialog that goes on to the ceremony after a delay, the
 * ceremony itself, a once-per-user welcome dialog that can be forced, and a tutorial video. The
 * ceremony is a web page in WebViewerHelper with its close button hidden and back suppressed. Once
 * the page has loaded, it receives a JackpotMessageWrapper through JsMsgSender. The event name
 * depends on whether the data comes from a live offer or from a game left broken while offline.
 */
package com.bralevo.live.jackpot;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.databinding.DialogJpWelcomeContentBinding;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.dialogs.DialogPresenter;
import com.bralevo.live.dialogs.VideoDialogFragment;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.ui.LiveWebViewClient;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.dialogs.JackpotDialogFragment;
import com.bralevo.live.ui.dialogs.LiveDialogFragment;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.web.WebViewerHelper;
import com.bralevo.live.webgame.JsMsgSender;

public class JackpotDialogHelper {
    public static final String JP_DIALOG_TAG = "dialog_jackpot_welcome";
    public static final String BACK_URL = "htcmd://close";
    public static final String ON_JACKPOT_GAME_OFFER = "onJackpotGameOffer";
    public static final String ON_JACKPOT_BROKEN_GAME_OFFER = "onJackpotBrokenGameOffer";

    public static void showJackpotCeremony(final JackpotGameOffer jackpotOffer, Context context) {
        // For a live offer, dismissing the ceremony always asks the live API to resolve the
        // jackpot.
        startJackpotCeremony(context, new JackpotMessageWrapper(BACK_URL, new JackpotGameOfferMessage(jackpotOffer)), ON_JACKPOT_GAME_OFFER,
                dialog -> U.app().getLiveAPI().resolveJackpot());
    }

    public static void showJackpotCeremony(final LoginResponse.JackpotOfflineGame offlineGame, Context context, DialogInterface.OnDismissListener dismissListener){
        // For an offline broken game, the caller decides what happens on dismiss.
        startJackpotCeremony(context,new JackpotMessageWrapper(BACK_URL, new JackpotOfflineGameMessage(offlineGame)), ON_JACKPOT_BROKEN_GAME_OFFER, dismissListener);
    }

    protected static void startJackpotCeremony(Context context,
                                               JackpotMessageWrapper jackpotWrapper,
                                               final String event,
                                               DialogInterface.OnDismissListener dismissListener){
        // The ceremony URL is looked up on every call.
        final String ceremonyUrl = Urls.JACKPOT_CEREMONY.getUrl();

        WebViewerHelper.INSTANCE.show(new WebViewerHelper.Builder(context, ceremonyUrl)
                .setOnDismissListener(dismissListener)
                .setHideCloseBtn(true)
                .setSuppressBackButton(true)
                .setCustomWebViewClient(new LiveWebViewClient(context, false){
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The base class handles the page first; only then is the wrapper sent.
                        // onPageFinished runs for each page load in a WebView, so a reload sends
                        // the message again.
                        super.onPageFinished(view, url);
                        new JsMsgSender(view).send(jackpotWrapper, event, JackpotMessageWrapper.class);
                    }
                }).setBackUrls(BACK_URL));
    }

    public static void showJackpotEntryDialog(final JackpotGameOffer jp, FragmentActivity activity) {
        JackpotDialogFragment jackpotDialogFragment = JackpotDialogFragment.newInstance(R.layout.dialog_jp_entry_content,
                () -> showJackpotCeremony(jp, activity));

        // The fragment is shown first and then told to proceed after 3000 ms. The runnable given
        // to newInstance opens the ceremony for the same offer.
        jackpotDialogFragment.show(activity.getSupportFragmentManager(), "dialog_jackpot_ceremony_entry");
        jackpotDialogFragment.proceedDelayed(3000L);
    }

    public static void showJackpotWelcomeDialog(final int messageRes, final AbstractLiveActivity activity) {
        // The content comes from a ViewStub. The stub's layout and inflate listener are set before
        // inflate(), so the binding gets its message and click listeners as soon as the view
        // exists.
        JackpotDialogFragment jackpotDialogFragment = JackpotDialogFragment.newInstance(stub -> {
            stub.setLayoutResource(R.layout.dialog_jp_welcome_content);
            stub.setOnInflateListener((inflatedStub, view) -> {
                DialogJpWelcomeContentBinding dialogBinding = DialogJpWelcomeContentBinding.bind(view);
                dialogBinding.setMessage(messageRes);
                dialogBinding.setTutorialClickListener(() -> showJackpotTutorial(activity));
                dialogBinding.setMoreInfoClickListener(() -> {
                    // The help dialog opens on the jackpot section. When it is dismissed, the
                    // welcome dialog is reopened with ignoreShowFlag true, so it returns even
                    // though it has already been marked shown.
                    LiveDialogFragment dialog = HelpDialogFragment.build("jackpot_section");
                    dialog.setOnDismissListener(() -> showJackpotWelcomeDialogIfNeeded(activity, true));
                    // The welcome dialog is removed by its tag before help is shown, so the two
                    // never stand together. The tag only matches because it is shown under
                    // JP_DIALOG_TAG below.
                    DialogHelper.removeByTag(activity.getSupportFragmentManager(), JP_DIALOG_TAG);
                    new DialogPresenter().show(activity.getSupportFragmentManager(), dialog);
                });
            });
            stub.inflate();
        }, null);

        jackpotDialogFragment.show(activity.getSupportFragmentManager(), JP_DIALOG_TAG);
    }

    /**
     * Nothing happens unless the bet manager supports the jackpot and the jackpot info enables it.
     * The welcome dialog then shows if the prefs flag is false, or whenever ignoreShowFlag is
     * true.
     */
    public static void showJackpotWelcomeDialogIfNeeded(final AbstractLiveActivity activity, boolean ignoreShowFlag) {
        final JackpotInfo jackpotInfo = GameContext.getInstance().getJackpotInfo();
        if (GameContext.getInstance().getAbstractContext().getBetManager().isJackpotSupported() && jackpotInfo.isJackpotEnabled()) {
            final Preferences userPrefs = U.app().getUserPreferences();
            if (!userPrefs.getBoolean("com.bralevo.prefs.jp_welcome_shown", false) || ignoreShowFlag) {
                // Tables whose jackpot is always on get their own welcome text.
                showJackpotWelcomeDialog(jackpotInfo.isJackpotAlwaysOn() ? R.string.jp_welcome_message_always_on :
                        R.string.jp_welcome_message, activity);
                // The flag is saved on every show, forced ones included. Once saved, only forced
                // calls show the dialog again.
                userPrefs.saveBoolean("com.bralevo.prefs.jp_welcome_shown", true);
            }
        }
    }

    public static void showJackpotTutorial(FragmentActivity activity) {
        final Uri tutorialVideo = Urls.JACKPOT_TUTORIAL_VIDEO.getUri();
        // With no tutorial URI configured, no dialog opens.
        if (tutorialVideo != null) {
            VideoDialogFragment.newInstance(tutorialVideo)
                    .show(activity.getSupportFragmentManager(), "dialog_jackpot_tutorial");
        }
    }
}

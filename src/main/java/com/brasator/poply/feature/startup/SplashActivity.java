/*
 * Chooses the first screen after launch from a Firebase dynamic link, a view intent or push
 * extras, together with the saved login state. onCreate starts the asynchronous dynamic-link
 * lookup and then handles the launch intent directly. A link whose host matches the configured
 * server host goes through handleDeepLink, which tries the DeepLinkUtil predicates in a fixed
 * order and receives the result through handleData. Every path ends in close, which picks home,
 * onboarding or walkthrough, or in a verification request that opens home itself. Network work is
 * wrapped in RequestAllowanceHandler listeners that call done with their tag on success and on
 * error alike.
 */
package com.brasator.poply.feature.startup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.payment.GetPaymentSettings;
import com.brasator.poply.domain.user.Logout;
import com.brasator.poply.domain.user.VerifyEmail;
import com.brasator.poply.domain.user.VerifyUser;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.walkthrough.WalkthroughActivity;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements DeepLinkUtil.DeepLinkHandler {
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Logs a Base64 SHA-1 digest of each signing certificate of the installed package. Flags 0 is
     * Base64.DEFAULT, which ends the text with a newline. Every failure is caught and only logged,
     * so startup continues.
     */
    public static void printKeyHash(Activity context) {
        PackageInfo packageInfo;
        try {
            String packageName = context.getApplicationContext().getPackageName();

            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            Log.i(TAG, "package name=" + context.getApplicationContext().getPackageName());

            Log.i(TAG, "packageInfo.signatures.length=" + packageInfo.signatures.length);

            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");

                messageDigest.update(signature.toByteArray());
                Log.i("Key Hash=", new String(Base64.encode(messageDigest.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Bound by SplashActivity_ViewBinding during onCreate. It is made visible while a verification
     * request runs, and nothing in this class hides it again.
     */
    @BindView(R.id.progress_verification)
    protected View verificationProgress;

    @Override
    protected void onResume() {
        super.onResume();
        Poply.get().requestAllowanceHandler().clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        if(UserSettings.isLoggedIn(Poply.get())) {
            FirebaseAnalyticsUtils.setUserId(UserSettings.getMemberId(Poply.get()));
        }

        // The lookup reads getIntent before handleIntent below clears it with setIntent(null), so
        // this order must stay. The listeners are registered with this activity and are removed if
        // it stops first.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // A null result means the intent carried no dynamic link. Nothing is done
                        // then, and the intent handling decides the screen.
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            Log.i(TAG, "[onSuccess] deeplink = " + deepLink);

                            Log.i(TAG, "[onSuccess] deepLink.getHost() = " + deepLink.getHost());
                            if (deepLink.getHost() == null) {
                                close("", null, null, null, null, false);
                                return;
                            }

                            // A link with no host, or one pointing at another host, is not parsed
                            // and falls back to close with an empty type.
                            if (!isServerHost(deepLink.getHost())) {
                                close("", null, null, null, null, false);
                                return;
                            }

                            handleDeepLink(deepLink);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                    }
                });

        // These steps run on every creation whether or not a link was found. handleIntent can call
        // close here, while the dynamic-link result may arrive afterwards.
        Poply.get().registerPush();
        printKeyHash(this);
        handleIntent(getIntent());
        getPaymentSettings();
    }

    /**
     * Registers the payment-settings fetch with the allowance handler under the tag
     * FetchPaymentSettings. The response is not read here, and done is called on both outcomes, so
     * the handler learns the request ended even on error.
     */
    private void getPaymentSettings() {
        RequestAllowanceHandler.RequestListener fetchPaymentSettingsRequestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(
                        new GetPaymentSettings(),
                        new GetPaymentSettings.RequestValues(),
                        new UseCase.UseCaseCallback<GetPaymentSettings.ResponseValues>() {
                            @Override
                            public void onSuccess(GetPaymentSettings.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                            }

                            @Override
                            public void onError(GetPaymentSettings.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                            }
                        }
                );
            }

            @Override
            public String tag() {
                return "FetchPaymentSettings";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(fetchPaymentSettingsRequestListener);
    }

    private void handleDeepLink(Uri deepLink) {
        // UTM parameters are stored before dispatch, so every link kind records them, including
        // links that end in close.
        DeepLinkUtil.searchAndHandleForUtmParams(deepLink);

        // First match wins. The invitation and bounce tests come before the message tests, and
        // verify_new_email is tested before verify_email. The message predicate excludes
        // message_host, so those two never compete.
        if (DeepLinkUtil.isViewInvitationHostedLinkDeepLink(deepLink)) {
            DeepLinkUtil.viewInvitationHosted(deepLink, this);
        } else if (DeepLinkUtil.isBounceEmailDeepLink(deepLink)) {
            DeepLinkUtil.emailBounced(deepLink, this);
        } else if (DeepLinkUtil.isViewInvitationInvitedDeepLink(deepLink)){
            DeepLinkUtil.viewInvitationInvited(deepLink, this);
        } else if (DeepLinkUtil.isVerifyNewEmailDeepLink(deepLink)) {
            verifyEmail(deepLink);
        } else if (DeepLinkUtil.isUserDeepLink(deepLink)) {
            // Opening a verification link while a verified user is signed in asks first whether to
            // switch accounts. If the activity is already finishing, no dialog is shown and
            // verification starts directly.
            if (UserSettings.isLoggedIn(Poply.get()) && UserSettings.isVerified(Poply.get()) && !isFinishing()) {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.splash_another_user_logged_in_title))
                        .setMessage(getString(R.string.splash_another_user_logged_in_message))
                        .setPositiveButton(getString(R.string.splash_another_user_logged_in_btn_pos),  (dialogInterface, i) -> {
                            // Confirming registers a logout under LogoutSplash, then calls verify,
                            // so logout reaches the allowance handler before the verification
                            // request does.
                            RequestAllowanceHandler.RequestListener logoutRequestListener = new RequestAllowanceHandler.RequestListener() {
                                @Override
                                public void execute(final String tag) {
                                    UseCaseHandler.getInstance().execute(
                                            new Logout(),
                                            new Logout.RequestValues(),
                                            new UseCase.UseCaseCallback<Logout.ResponseValues>() {
                                                @Override
                                                public void onSuccess(Logout.ResponseValues response) {
                                                    Poply.get().requestAllowanceHandler().done(tag);
                                                }

                                                @Override
                                                public void onError(Logout.ResponseValues response) {
                                                    Poply.get().requestAllowanceHandler().done(tag);
                                                }
                                            }
                                    );
                                }

                                @Override
                                public String tag() {
                                    return "LogoutSplash";
                                }
                            };
                            Poply.get().requestAllowanceHandler().registerForRequest(logoutRequestListener);
                            verify(deepLink);
                        })
                        .setNegativeButton(getString(R.string.splash_another_user_logged_in_btn_neg), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                close("", null, null, null, null, false);
                            }
                        })
                        .setCancelable(false)
                        .show();

            } else {
                verify(deepLink);
            }

        } else if (DeepLinkUtil.isMessagingDeepLink(deepLink)) {
            DeepLinkUtil.messageFromRecipient(deepLink, this);
        } else if (DeepLinkUtil.isMessagingHostDeepLink(deepLink)) {
            DeepLinkUtil.messageFromHost(deepLink, this);
        } else if (DeepLinkUtil.isEventTypeDeepLink(deepLink)) {
            DeepLinkUtil.viewEventType(deepLink, this);
        } else if (DeepLinkUtil.isWhatsNewDeepLink(deepLink)) {
            DeepLinkUtil.viewWhatsNew(this);
        } else {
            close("", null, null, null, null, false);
        }
    }
    
    /**
     * Reads the id and token from the last two segments, so segments verify_email, 17, abc give id
     * 17 and token abc. The progress view is shown first. With fewer than two segments no request
     * is registered and the view stays up.
     */
    private void verify(Uri insideLink) {
        showVerificationProgress();
        List<String> segments = insideLink.getPathSegments();
        String token;
        String id;
        if (segments != null) {
            int numOFSegments = segments.size();
            if (numOFSegments >= 2) {
                token = segments.get(numOFSegments - 1);
                id = segments.get(numOFSegments - 2);

                RequestAllowanceHandler.RequestListener requestAllowanceHandler = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(final String tag) {
                        UseCaseHandler.getInstance().execute(
                                new VerifyUser(),
                                new VerifyUser.RequestValues(token, id),
                                new UseCase.UseCaseCallback<VerifyUser.ResponseValues>() {
                                    @Override
                                    public void onSuccess(VerifyUser.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        // On success, home starts as a fresh task and the
                                        // walkthrough is stacked above it for a user who has not
                                        // seen it; then the splash finishes.
                                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        if (!UserSettings.hasSeenWalkthrough(SplashActivity.this)) {
                                            startActivity(new Intent(SplashActivity.this, WalkthroughActivity.class));
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void onError(VerifyUser.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        // On failure, the server message is shown and close runs
                                        // with completeOnboardingOnError true, so an unseen
                                        // walkthrough is opened rather than marked seen.
                                        Toast.makeText(Poply.get(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                        close("", null, null, null, null, true);
                                    }
                                }
                        );
                    }

                    @Override
                    public String tag() {
                        return "VerifyUserSplash";
                    }
                };
                Poply.get().requestAllowanceHandler().registerForRequest(requestAllowanceHandler);
            }
        }
    }

    private void verifyEmail(Uri insideLink) {
        showVerificationProgress();
        List<String> segments = insideLink.getPathSegments();
        String token;
        String id;
        if (segments != null) {
            int numOFSegments = segments.size();
            if (numOFSegments >= 2) {
                token = segments.get(numOFSegments - 1);
                id = segments.get(numOFSegments - 2);

                // Follows the same flow as verify but with the VerifyEmail use case and the tag
                // VerifyEmailSplash. The current member id is logged before the request is
                // registered.
                Log.i(TAG, "[FirebaseDynamicLinks.onSuccess] member id = " + Poply.getMember().memberId());
                RequestAllowanceHandler.RequestListener requestAllowanceHandler = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(final String tag) {
                        UseCaseHandler.getInstance().execute(
                                new VerifyEmail(),
                                new VerifyEmail.RequestValues(token, id),
                                new UseCase.UseCaseCallback<VerifyEmail.ResponseValues>() {
                                    @Override
                                    public void onSuccess(VerifyEmail.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);

                                        if (!UserSettings.hasSeenWalkthrough(SplashActivity.this)) {
                                            startActivity(new Intent(SplashActivity.this, WalkthroughActivity.class));
                                        }

                                        finish();
                                    }

                                    @Override
                                    public void onError(VerifyEmail.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        Toast.makeText(Poply.get(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                        close("", null, null, null, null, true);
                                    }
                                }
                        );
                    }

                    @Override
                    public String tag() {
                        return "VerifyEmailSplash";
                    }
                };
                Poply.get().requestAllowanceHandler().registerForRequest(requestAllowanceHandler);
            }
        }
    }

    private void showVerificationProgress() {
        verificationProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Compares the link host with the host of the configured server URL, ignoring case, so SERVER
     * and server count as equal. A null on either side is a mismatch. The URL is parsed again on
     * each call.
     */
    private static boolean isServerHost(String host) {
        String serverHost = Uri.parse(Poply.get().config().serverUrl()).getHost();
        return host != null && serverHost != null && serverHost.equalsIgnoreCase(host);
    }

    /**
     * Applies the same intent handling to an intent delivered to this existing instance. The
     * dynamic-link lookup is not repeated here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Clearing the stored intent first makes later getIntent calls in this instance return
        // null instead of the same link or push.
        setIntent(null);
        if (intent == null) {
            return;
        }

        // A silent push opens the default screen with an empty type.
        if (intent.getBooleanExtra("silent_push", false)) {
            close("", null, null, null, null, false);
            return;
        }

        // For a view intent the real target is carried in the link query parameter; the outer Uri
        // only needs a host. When link is missing or empty, nothing happens here.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri deepLink = intent.getData();
            if (deepLink == null) {
                close("", null, null, null, null, false);
                return;
            }

            Log.i(TAG, "[handleIntent] deeplink = " + deepLink);

            Log.i(TAG, "[handleIntent] deepLink.getHost() = " + deepLink.getHost());
            if (deepLink.getHost() == null) {
                close("", null, null, null, null, false);
                return;
            }

            String rawDeeplink = deepLink.getQueryParameter("link");

            Log.i(TAG, "[handleIntent] deepLink to handle = " + rawDeeplink);

            if (!TextUtils.isEmpty(rawDeeplink)) {
                Uri insideLink = Uri.parse(rawDeeplink);
                // The inner link must point at the server host; otherwise it falls back to the
                // default close.
                if (insideLink.getHost() == null
                        || !isServerHost(insideLink.getHost())) {
                    close("", null, null, null, null, false);
                    return;
                }
                handleDeepLink(insideLink);
            }
        } else {
            // Push extras carry ids as strings. Integer.parseInt turns them into numbers and
            // throws NumberFormatException on a non-numeric value. An intent without a
            // notification type still ends in close.
            String type = intent.getStringExtra("notification_type");
            if (type != null) {
                Log.i(TAG, "[handleIntent] " + type);
                String inviteIdString = intent.getStringExtra("inviteId");
                String recipientIdString = intent.getStringExtra("recipientId");
                String conversationId = intent.getStringExtra("conversation_id");
                close(type,
                        recipientIdString != null ? Integer.parseInt(recipientIdString) : null,
                        inviteIdString != null ? Integer.parseInt(inviteIdString) : null,
                        conversationId,
                        null,
                        false);
            } else {
                close("", null,  null, null, null, false);
            }
        }
    }

    /**
     * Routes by login state. Verified users go to home with the type and any non-null ids as
     * extras. Signed-in but unverified users are logged out first and then sent to onboarding or
     * walkthrough. Signed-out users go there directly. Only the home branch passes the recipient,
     * invite and conversation ids, and only onboarding in the signed-out branch also gets
     * eventTypeId.
     */
    public void close(String type, Integer recipientId, Integer inviteId, String conversationId, Integer eventTypeId, boolean completeOnboardingOnError) {
        if (UserSettings.isLoggedIn(this) && UserSettings.isVerified(this)) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The type is always added, as an empty string when nothing applies. A null id adds no
            // extra at all.
            intent.putExtra("notification_type", type);
            if (recipientId != null) {
                intent.putExtra("recipientId", recipientId);
            }
            if (inviteId != null) {
                intent.putExtra("inviteId", inviteId);
            }
            if (conversationId != null) {
                intent.putExtra("conversation_id", conversationId);
            }

            if (eventTypeId != null) {
                intent.putExtra("eventTypeId", eventTypeId);
            }
            startActivity(intent);

            // A verified user who has not seen the walkthrough either gets it opened on top of
            // home, when a failed verification asks for that, or has it marked seen without
            // showing it.
            if (!UserSettings.hasSeenWalkthrough(this)) {
                if (completeOnboardingOnError) {
                    startActivity(new Intent(this, WalkthroughActivity.class));
                } else {
                    UserSettings.setWalkthroughSeen(SplashActivity.this);
                }
            }

            finish();
        } else if (UserSettings.isLoggedIn(this)) {
            // The logout result does not change the outcome. Both callbacks pick the next screen
            // the same way, by whether the walkthrough was seen, and the splash finishes only
            // after logout ends.
            RequestAllowanceHandler.RequestListener logoutRequestListener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(final String tag) {
                    UseCaseHandler.getInstance().execute(
                            new Logout(),
                            new Logout.RequestValues(),
                            new UseCase.UseCaseCallback<Logout.ResponseValues>() {
                                @Override
                                public void onSuccess(Logout.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    Intent intent;
                                    if (UserSettings.hasSeenWalkthrough(SplashActivity.this)) {
                                        intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                                    } else {
                                        intent = new Intent(SplashActivity.this, WalkthroughActivity.class);
                                    }
                                    intent.putExtra("notification_type", type);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onError(Logout.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    Intent intent;
                                    if (UserSettings.hasSeenWalkthrough(SplashActivity.this)) {
                                        intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                                    } else {
                                        intent = new Intent(SplashActivity.this, WalkthroughActivity.class);
                                    }
                                    intent.putExtra("notification_type", type);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                    );
                }

                @Override
                public String tag() {
                    return "LogoutSplash";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(logoutRequestListener);

        } else {
            Intent intent;
            if (UserSettings.hasSeenWalkthrough(this)) {
                intent = new Intent(this, OnboardingActivity.class);
                if (eventTypeId != null) {
                    intent.putExtra("eventTypeId", eventTypeId);
                }
            } else {
                intent = new Intent(this, WalkthroughActivity.class);
            }
            intent.putExtra("notification_type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void handleData(String type, Integer recipientId, Integer inviteId, String conversationId, Integer eventTypeId) {
        // DeepLinkUtil handlers enter here, and parsed links never ask for the walkthrough on top
        // of home.
        close(type,recipientId,inviteId, conversationId, eventTypeId, false);
    }
}

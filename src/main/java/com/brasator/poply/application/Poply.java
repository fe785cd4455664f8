/*
 * Application class that builds and holds the app-wide services when the process starts. It stores
 * itself in a static INSTANCE, and most getters read through it. onCreate wires the services in
 * dependency order: image loading, webservice, navigation, billing, repositories, the list and
 * contact managers, a first notifications fetch, analytics and crash reporting, push, the Unsplash
 * picker, and finally the billing connection. Other code reaches these through static accessors or
 * instance getters. A few pieces of mutable state are also kept here: the current crop-photo
 * manager, UTM parameters, a verification-screen flag, and the Cloudinary MediaManager with the
 * signature it uses.
 */
package com.brasator.poply.application;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.cloudinary.android.MediaManager;
import com.cloudinary.android.signed.Signature;
import com.cloudinary.android.signed.SignatureProvider;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melvitra.push.Push;
import com.melvitra.push.PushFactory;
import com.melvitra.support.apputils.runtimepermissions.RuntimePermissionUtil;
import com.squareup.picasso.Picasso;
import com.unsplash.pickerandroid.photopicker.UnsplashPhotoPicker;
import com.brasator.poply.R;
import com.brasator.poply.common.BillingHelper;
import com.brasator.poply.common.FacebookAnalyticsUtil;
import com.brasator.poply.data.CreateEditEventDataSourceRepository;
import com.brasator.poply.data.DataRepositoryFactory;
import com.brasator.poply.data.PoplyDataRepository;
import com.brasator.poply.data.source.remote.Notification;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.videos.SignatureItem;
import com.brasator.poply.feature.messaging.newmessage.NewMultipleMessagesManager;
import com.brasator.poply.naviagtion.Navigator;
import com.brasator.poply.naviagtion.UINavigator;
import com.brasator.poply.old_structure.config.AppConfig;
import com.brasator.poply.old_structure.network.PoplyWebserviceImpl;
import com.brasator.poply.old_structure.network.interfaces.OnLoadListListener;
import com.brasator.poply.old_structure.network.interfaces.WebService;
import com.brasator.poply.old_structure.singleton.AddContactToContactListManager;
import com.brasator.poply.old_structure.singleton.AddToListManager;
import com.brasator.poply.old_structure.singleton.ContactListsFilterManager;
import com.brasator.poply.old_structure.singleton.CropPhotoManager;
import com.brasator.poply.old_structure.singleton.ImportContactsManager;
import com.brasator.poply.old_structure.singleton.NotificationsManager;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;
import com.brasator.poply.requesthandler.RequestAllowanceHandlerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Poply extends MultiDexApplication {
    private static final String TAG = "Poply";

    public static final String ACTION_UPDATE_SIDEBAR = "update sidebar";
    /**
     * Broadcast locally by loadNotifications on both success and failure, so listeners refresh
     * either way.
     */
    public static final String ACTION_REFRESH_NOTIFICATIONS_LIST = "notifications refreshed";
    public static final String ACTION_CREATE_EVENT_FROM_LIST = "create event from list";

    /**
     * Set at the start of onCreate; the static getters dereference it, so calling them before then
     * throws NullPointerException.
     */
    private static Poply INSTANCE;
    private AppConfig appConfig;
    private RequestAllowanceHandler requestAllowanceHandler;
    private UINavigator navigator;
    private PoplyWebserviceImpl poplyWebservice;
    private Picasso picasso;
    private RuntimePermissionUtil util;
    private AddToListManager addToListManager;
    private ImportContactsManager importContactsManager;
    private AddContactToContactListManager addContactToContactListManager;
    private ContactListsFilterManager filterContactsByListsManager;
    private NewMultipleMessagesManager multipleMessagesManager;
    private BillingHelper billingHelper;
    private UnsplashPhotoPicker unsplashPhotoPicker;
    private FacebookAnalyticsUtil facebookAnalyticsUtil;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Static, so it belongs to the process rather than to an instance; only the two
     * verificationFragment methods below change it.
     */
    private static boolean isVerificationFragmentVisible;
    private PoplyDataRepository poplyDataRepository;
    private CreateEditEventDataSourceRepository eventDataRepository;
    private Push push;
    private NotificationsManager notificationsManager;
    private CropPhotoManager cropPhotoManager;

    /**
     * Final map whose contents are replaced by setUTMParameters; getUtmParameters hands out this
     * same map, not a copy.
     */
    private final Map<String, String> utmParameters = new HashMap<>();

    /**
     * Read by the SignatureProvider each time it is asked to sign, so every signature uses the
     * item most recently passed to getMediaManager.
     */
    private SignatureItem signatureItemForMediaManager = null;
    private MediaManager mediaManager = null;

    public static Poply get() {
        return INSTANCE;
    }

    public static ImportContactsManager getImportContactManager() {
        return INSTANCE.importContactsManager;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return INSTANCE.firebaseAnalytics;
    }

    public static AddContactToContactListManager getAddContactToContactListManager() {
        return INSTANCE.addContactToContactListManager;
    }

    public static ContactListsFilterManager getContactListFilterManager() {
        return INSTANCE.filterContactsByListsManager;
    }

    public static NewMultipleMessagesManager getMultipleMessagesManager() {
        return INSTANCE.multipleMessagesManager;
    }

    public static AddToListManager getAddToListManager() {
        return INSTANCE.addToListManager;
    }

    public static NotificationsManager getNotificationsManager() {
        return INSTANCE.notificationsManager;
    }

    public static CropPhotoManager getCropPhotoManager() {
        return INSTANCE.cropPhotoManager;
    }

    /**
     * Each call replaces the shared crop manager with a new one for a remote image. localUri is
     * cleared and resetLocalFilePathWhenDone is set to true. Anyone holding the previous manager
     * keeps that older object.
     */
    public static CropPhotoManager getCropPhotoManager(int requestCode, int minWidth, int minHeight, String remoteUrl) {
        INSTANCE.cropPhotoManager = new CropPhotoManager();
        INSTANCE.cropPhotoManager.requestCode = requestCode;
        INSTANCE.cropPhotoManager.minHeight = minHeight;
        INSTANCE.cropPhotoManager.minWidth = minWidth;
        INSTANCE.cropPhotoManager.remoteUrl = remoteUrl;
        INSTANCE.cropPhotoManager.localUri = null;
        INSTANCE.cropPhotoManager.resetLocalFilePathWhenDone = true;
        return INSTANCE.cropPhotoManager;
    }

    /**
     * Local-file version: remoteUrl is null, rotation starts at 0, and resetLocalFilePathWhenDone
     * is false, the opposite of the remote-URL version.
     */
    public static CropPhotoManager getCropPhotoManager(int requestCode, int minWidth, int minHeight, Uri localUri) {
        INSTANCE.cropPhotoManager = new CropPhotoManager();
        INSTANCE.cropPhotoManager.requestCode = requestCode;
        INSTANCE.cropPhotoManager.minHeight = minHeight;
        INSTANCE.cropPhotoManager.minWidth = minWidth;
        INSTANCE.cropPhotoManager.remoteUrl = null;
        INSTANCE.cropPhotoManager.localUri = localUri;
        INSTANCE.cropPhotoManager.rotation = 0;
        INSTANCE.cropPhotoManager.resetLocalFilePathWhenDone = false;
        return INSTANCE.cropPhotoManager;
    }

    /**
     * Does nothing when no manager exists. Otherwise it clears the image sources and content, sets
     * the crop box to -1 and the rotation to 0, then drops the reference. A caller that still
     * holds the object sees these cleared values.
     */
    public static void resetCropPhotoManager() {
        if(INSTANCE.cropPhotoManager == null) {
            return;
        }

        INSTANCE.cropPhotoManager.remoteUrl = null;
        INSTANCE.cropPhotoManager.localUri = null;

        INSTANCE.cropPhotoManager.base64Content = null;

        INSTANCE.cropPhotoManager.top = -1;
        INSTANCE.cropPhotoManager.left = -1;
        INSTANCE.cropPhotoManager.width = -1;
        INSTANCE.cropPhotoManager.height = -1;
        INSTANCE.cropPhotoManager.rotation = 0;
        INSTANCE.cropPhotoManager = null;
    }

    public static WebService webservice() {
        return INSTANCE.poplyWebservice;
    }

    public static RuntimePermissionUtil getPermissionUtils() {
        return INSTANCE.util;
    }

    public static Picasso picasso() {
        return INSTANCE.picasso;
    }

    public static boolean isVerificationFragmentVisible() {
        return isVerificationFragmentVisible;
    }

    public static void verificationFragmentResumed() {
        isVerificationFragmentVisible = true;
    }

    public static void verificationFragmentDestroyed() {
        isVerificationFragmentVisible = false;
    }

    /**
     * Unregisters only when Google Play services report SUCCESS; push is assigned in onCreate, so
     * the call needs that to have run first.
     */
    public void unregisterPush() {
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            push.registration().unregister();
        }
    }

    public void registerPush() {
        // When logged in but the current token is empty, the old token is copied back as the new
        // one before registering.
        if(UserSettings.isLoggedIn(Poply.get()) && TextUtils.isEmpty(UserSettings.getToken(Poply.get()))) {
            UserSettings.setNewToken(Poply.get(), UserSettings.getOldToken(Poply.get()));
        }
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            push.registration().register();
        }
    }

    /**
     * Delegates to the data repository, so it needs onCreate to have run initializeRepositories.
     */
    public static MemberItem getMember() {
        return Poply.get().data().getMember();
    }

    public final AppConfig config() {
        return appConfig;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "[onCreate]");

        super.onCreate();

        // INSTANCE is assigned first because several later steps, such as the Picasso builder and
        // FacebookAnalyticsUtil, reach the app through Poply.get().
        INSTANCE = this;
        appConfig = new AppConfig();

        picasso = new Picasso.Builder(Poply.get()).build();
        poplyWebservice = new PoplyWebserviceImpl();
        navigator = new Navigator();
        billingHelper = new BillingHelper(this);

        requestAllowanceHandler = new RequestAllowanceHandlerImpl();

        // Must run before PushFactory.with below, which reads data().getPushWebservice().
        initializeRepositories();

        importContactsManager = new ImportContactsManager();
        addContactToContactListManager = new AddContactToContactListManager();
        filterContactsByListsManager = new ContactListsFilterManager();
        multipleMessagesManager = new NewMultipleMessagesManager();
        addToListManager = new AddToListManager();

        // The manager and the webservice must exist before loadNotifications, which calls
        // getNotificationsManager() and webservice() straight away.
        notificationsManager = new NotificationsManager();
        loadNotifications();

        FacebookSdk.sdkInitialize(getApplicationContext());
        facebookAnalyticsUtil = FacebookAnalyticsUtil.get(Poply.get());

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);

        // Push is built from the app context, the repository's push webservice, a factory for the
        // registration configuration, an inline webservice configuration, a listener that only
        // logs state changes, and a message handler.
        push = PushFactory.with(
                getApplicationContext(),
                data().getPushWebservice(),
                PoplyPushRegistrationConfiguration::new,
                new Push.PushWebserviceConfiguration() {
                    @Override
                    public String appVersion() {
                        return null;
                    }

                    @Override
                    public String baseUrl() {
                        return null;
                    }

                    @Override
                    public Integer clientId() {
                        return null;
                    }

                    @Override
                    public Integer platformId() {
                        return null;
                    }
                },
                (state) -> {
                    Log.i(TAG, "[onStateChanged] " + state);
                },
                new PoplyPushMessageHandler());

        UnsplashPhotoPicker.INSTANCE.init(
                this,
                getString(R.string.unsplash_access_key),
                getString(R.string.unsplash_secret_key),
                30
        );

        // The billing connection is opened last, after every other service is in place;
        // onTerminate closes it.
        billingHelper.connect();
    }

    @Override
    public void onTerminate() {
        billingHelper.endConnection();
        super.onTerminate();
    }

    public FacebookAnalyticsUtil facebookAnalyticsUtil() {
        return facebookAnalyticsUtil;
    }

    public RequestAllowanceHandler requestAllowanceHandler() {
        return requestAllowanceHandler;
    }

    /**
     * Marks the notifications manager as loading, then fetches notifications with the stored
     * token. The listener clears the loading flag on both success and error before storing the
     * result and sending ACTION_REFRESH_NOTIFICATIONS_LIST.
     */
    public void loadNotifications() {
        final Poply app = this;
        getNotificationsManager().setLoading(true);
        webservice().getNotifications(UserSettings.getToken(app), false, new OnLoadListListener() {
            @Override
            public void onListLoaded(List<PoplyApiModel> items, boolean hasMore) {
                Log.i(TAG, "[loadNotifications.onListLoaded] " + items);

                // Update UI
                getNotificationsManager().setLoading(false);

                List<Notification> notifications = new ArrayList<>();

                // A null item list becomes an empty notification list, and items that are not
                // Notification instances are dropped, so three items with one Notification store a
                // list of one.
                if(items != null) {
                    for(PoplyApiModel i : items) {
                        if(i instanceof Notification) {
                            notifications.add((Notification)i);
                        }
                    }
                }

                getNotificationsManager().setNotifications(notifications);
                LocalBroadcastManager
                        .getInstance(app)
                        .sendBroadcast(new Intent(Poply.ACTION_REFRESH_NOTIFICATIONS_LIST));
            }

            @Override
            public void onListLoadError(int errorCode, String msg, Throwable e) {
                Log.i(TAG, "[loadNotifications.onListLoadError] errorCode = " + errorCode + "; message = " + msg);

                // Update UI
                getNotificationsManager().setLoading(false);
                // On error the stored list is set to null, not emptied, so readers must handle
                // both null and empty.
                getNotificationsManager().setNotifications(null);
                LocalBroadcastManager
                        .getInstance(app)
                        .sendBroadcast(new Intent(Poply.ACTION_REFRESH_NOTIFICATIONS_LIST));
            }
        });
    }

    /**
     * Builds a new READ_CONTACTS permission helper for the given activity and fires the request at
     * once; getPermissionUtils returns whichever helper was built last, or null before the first
     * call.
     */
    public void setupContactPermissions (RuntimePermissionUtil.OnRuntimePermissionListener listener, Activity activity) {
        this.util = new RuntimePermissionUtil.Builder(activity).customPermission(Manifest.permission.READ_CONTACTS).callback(listener).build();
        this.util.invokePermissionRequest();
    }

    public UINavigator navigator() {
        return navigator;
    }

    public void initializeRepositories() {
        // Both repositories come from DataRepositoryFactory; data() and eventDetailData() return
        // null until this has run.
        poplyDataRepository = DataRepositoryFactory.get(this);
        eventDataRepository = DataRepositoryFactory.getDetailRepository();
    }

    public BillingHelper billingHelper() {
        return billingHelper;
    }

    public PoplyDataRepository data() {
        return poplyDataRepository;
    }

    public CreateEditEventDataSourceRepository eventDetailData() {
        return eventDataRepository;
    }

    public void setUTMParameters(Map<String, String> parameters) {
        // An empty map is ignored and the earlier parameters stay. Any other map replaces them
        // completely rather than merging. A null map throws NullPointerException at isEmpty.
        if (parameters.isEmpty()) return;

        utmParameters.clear();
        utmParameters.putAll(parameters);
    }

    public Map<String, String> getUtmParameters() {
        return utmParameters;
    }

    public void clearUtmParameters() {
        utmParameters.clear();
    }

    /**
     * Stores the signature item first, so the provider signs with it even when MediaManager was
     * set up on an earlier call.
     */
    public MediaManager getMediaManager(SignatureItem signatureItem) {
        this.signatureItemForMediaManager = signatureItem;
        // MediaManager.init runs only while this field is still null; later calls just swap the
        // signature item and fetch the existing instance.
        if(mediaManager == null) {
            MediaManager.init(Poply.get(), new SignatureProvider() {
                @Override
                public Signature provideSignature(Map signingParameters) {
                    // Builds each signature from the stored item's signature, API key and
                    // timestamp; the provider's getName returns the item's upload preset.
                    return new Signature(signatureItemForMediaManager.signature(), signatureItemForMediaManager.apiKey(), signatureItemForMediaManager.timestamp());
                }

                @Override
                public String getName() {
                    return signatureItemForMediaManager.uploadPreset();
                }
            });
        }
        // Refetched on every call, so the returned manager is always the current
        // MediaManager.get() instance.
        mediaManager = MediaManager.get();

        return mediaManager;
    }

}

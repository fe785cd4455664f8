/*
 * Builder collects the permissions that need a runtime request, checks each against the app's
 * manifest and its protection level, and produces a RuntimePermissionUtil bound to an activity, an
 * optional fragment, a request code and a listener. assertPermissions stops at the first
 * permission not yet granted. It then either asks the system or falls back to a toast and the app
 * settings page, depending on a SharedPreferences "requested" flag and the rationale flag. When
 * nothing is missing, the listener gets the full list. The host must pass its permission results
 * to onRequestPermissionsResult, which re-runs the check for this request code and forwards
 * results for other codes.
 */
package com.melvitra.support.apputils.runtimepermissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RuntimePermissionUtil implements RuntimePermissionUtilInterface {
  private static final String TAG = "RuntimePermissionUtil";

  private final Activity activity;

  /**
   * Filled by Builder.build from a HashSet, so the order, and with it which missing permission is
   * reported first, is not fixed.
   */
  private String[] requiredPermissions;

  private OnRuntimePermissionListener onRuntimePermissionListener;

  /**
   * Serves both as the request code and as part of the SharedPreferences key; build overwrites
   * this default.
   */
  private int requestId = 666;

  /**
   * When set, requests go through the fragment and the preference key uses the fragment's class
   * name instead of the activity's.
   */
  private Fragment fragment = null;

  /**
   * Re-entrancy guard: if the host's own onRequestPermissionsResult calls back into this util, the
   * nested call sees true and does nothing instead of bouncing the result back and forth.
   */
  private boolean forwardingResult = false;

  private RuntimePermissionUtil(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void openApplicationSettings() {
    // Opens this app's details page in system settings; the flags keep that screen out of the back
    // stack and recents.
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setData(Uri.parse("package:" + activity.getPackageName()));

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    activity.startActivity(intent);
  }

  public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    Log.v(TAG,
        "[onRequestPermissionsResult] Permissions may have changed " + Arrays.asList(permissions) + ", "
            + Arrays.asList(grantResults));
    // The grant results are not read; state is re-checked from scratch, which reports all granted
    // or handles the next missing permission.
    if (requestCode == requestId) {
      assertPermissions();
    } else if (!forwardingResult) {
      // Activity.onRequestPermissionsResult exists only from API 23, so results for other codes
      // are dropped on older versions.
      if (VERSION.SDK_INT >= VERSION_CODES.M) {
        forwardingResult = true;
        try {
          if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
          } else {
            activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
          }
        } finally {
          // Reset in finally so a throwing handler does not block forwarding of later results.
          forwardingResult = false;
        }
      }
    }
  }

  @Override
  public final void assertPermissions() {
    Log.v(TAG,
        "[assertPermissions] arePermissionRequested " + arePermissionRequested() + ", required "
            + Arrays.asList(requiredPermissions));

    // Below API 23 no request is possible, so everything is reported as denied and hidden; the
    // listener's return value is ignored here.
    if (VERSION.SDK_INT < VERSION_CODES.M) {
      Log.e(TAG,
          "[assertPermissions] not able to invoke any permission request below Android Marshmallow!");
      notifyPermissionDeniedAndHidden(
          "Failed for all permissions, reason " + "build version " + Build.VERSION.SDK_INT
              + " required is " + VERSION_CODES.M + ".", requestId);
    } else {
      // Only one missing permission is handled per call because of the return below; the next one
      // surfaces when the check runs again after the result.
      for (String permission : requiredPermissions) {
        if (ContextCompat.checkSelfPermission(activity,
            permission) != PackageManager.PERMISSION_GRANTED) {
          Log.v(TAG, "[assertPermissions] " + permission + " has not been granted.");
          // Before the first request the stored flag is false, so this falls to the request branch
          // even though the rationale flag is also false then. After a request, a false rationale
          // sends the code to the toast-and-settings fallback.
          if (arePermissionRequested() && !ActivityCompat.shouldShowRequestPermissionRationale(
              activity, permission)) {
            Log.v(TAG, "[assertPermissions] user dismissed permission request earlier.");
            if (!notifyPermissionDeniedAndHidden(permission, requestId)) {
              String errorMessage =
                  "Einige Berechtigungen werden ben\u00f6tigt, bitte manuell erlauben";
              Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
              openApplicationSettings();
            }
          } else {
            Log.v(TAG, "[assertPermissions] arePermissionRequested " + arePermissionRequested()
                + ", shouldShowRequestPermissionRationale " + ActivityCompat
                .shouldShowRequestPermissionRationale(activity, permission));
            // A listener returning true takes over. Otherwise the dialog is requested for the
            // whole required array, not just this permission.
            if (!notifyPermissionDenied(permission, requestId)) {
              invokePermissionRequest();
            }
          }
          return;
        }
      }
      // Also reached at once when the required array is empty, so an empty builder reports
      // immediately that all permissions are granted.
      notifyAllPermissionsGranted(requiredPermissions, requestId);
    }
  }

  /**
   * Returns false without a listener, so the caller's default action (request dialog or settings)
   * runs.
   */
  private boolean notifyPermissionDenied(String permission, int requestId) {
    Log.v(TAG, "[notifyPermissionDenied]" + permissionToReadable(permission));
    if (onRuntimePermissionListener != null) {
      return onRuntimePermissionListener.onPermissionDenied(permissionToReadable(permission), this,
          requestId);
    }

    return false;
  }

  /**
   * On the pre-API-23 path the message text arrives here instead of a permission name and passes
   * through permissionToReadable unchanged.
   */
  private boolean notifyPermissionDeniedAndHidden(String permission, int requestId) {
    Log.v(TAG, "[notifyPermissionDeniedAndHidden] " + permissionToReadable(permission));
    if (onRuntimePermissionListener != null) {
      return onRuntimePermissionListener.onPermissionDeniedAndDismissed(
          permissionToReadable(permission), this, requestId);
    }

    return false;
  }

  private void notifyAllPermissionsGranted(String[] permissions, int requestId) {
    Log.v(TAG, "[notifyAllPermissionsGranted] " + Arrays.asList(permissions));
    if (onRuntimePermissionListener != null) {
      onRuntimePermissionListener.onAllRuntimePermissionsGranted(Arrays.asList(permissions),
          requestId);
    }
  }

  /**
   * Maps a few permissions to fixed German labels, used in logs and listener callbacks; any other
   * string is returned as is.
   */
  @SuppressWarnings("ConstantConditions")
  private String permissionToReadable(String permission) {

    switch (permission) {
      case Manifest.permission.READ_PHONE_STATE:
        return "Telefonstatus";

      case Manifest.permission.INTERNET:
        return "Internet";

      case Manifest.permission.CALL_PHONE:
        return "Telefonnummer w\u00e4hlen";

      case Manifest.permission.CAMERA:
        return "Kamera";

      case Manifest.permission.READ_EXTERNAL_STORAGE:
        return "Externen Speicher lesen";

      case Manifest.permission.WRITE_EXTERNAL_STORAGE:
        return "Externen Speicher beschreiben";

      default:
        return permission;
    }
  }

  public void invokePermissionRequest() {
    Log.v(TAG, "[invokePermissionRequest]");
    // The flag is stored before the dialog, so the assertPermissions run triggered by the result
    // treats the permission as already requested.
    setPermissionsRequested();
    if (fragment != null) {
      fragment.requestPermissions(requiredPermissions, requestId);
    } else {
      ActivityCompat.requestPermissions(activity, requiredPermissions, requestId);
    }
  }

  private void setPermissionsRequested() {
    // Key example: requestId 666 with an activity class named MainActivity gives
    // "requested-666-MainActivity". Nothing here clears it, so it persists across launches.
    getSharedPreferences().edit().putBoolean("requested-" + requestId + "-"
        + (fragment != null ? fragment.getClass().getSimpleName()
        : activity.getClass().getSimpleName()), true).apply();
  }

  private boolean arePermissionRequested() {
    return getSharedPreferences().getBoolean(
        "requested-" + requestId + "-" + (fragment != null ? fragment.getClass().getSimpleName()
            : activity.getClass().getSimpleName()), false);
  }

  /**
   * One private preferences file shared by every instance; keys differ only by request id and host
   * class name.
   */
  private SharedPreferences getSharedPreferences() {
    return activity.getSharedPreferences("RuntimePermissionUtil", Context.MODE_PRIVATE);
  }

  public static class Builder {

    /**
     * A set, so adding a permission twice keeps a single entry.
     */
    private final Set<String> builderPermissions = new HashSet<>();

    /**
     * Used only for the missing-manifest warning in addPermission.
     */
    private final Set<String> builderManifestPermissions = new HashSet<>();

    private final Activity builderActivity;

    private RuntimePermissionUtil runtimePermissionUtil;

    private OnRuntimePermissionListener builderRuntimeListener;

    /**
     * Copied into the built instance; each build call creates a new one.
     */
    private int requestId = 666;

    private Fragment fragment = null;

    public Builder(Activity activity) {
      if (activity == null) {
        throw new IllegalArgumentException("Activity must not be null!");
      }
      this.builderActivity = activity;
      gatherManifestPermissions(activity);
    }

    /**
     * On failure the stack trace is printed and the set stays empty, so every later addPermission
     * logs the manifest warning.
     */
    private void gatherManifestPermissions(Activity activity) {
      Log.v(TAG, "[gatherManifestPermissions]");
      try {
        PackageInfo packageInfo = activity.getPackageManager()
            .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (packageInfo.requestedPermissions != null) {
          Collections.addAll(builderManifestPermissions, packageInfo.requestedPermissions);
        }
      } catch (Exception ignore) {
        ignore.printStackTrace();
      }
    }

    public final Builder locationFineCoarse() {
      addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
      addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
      return this;
    }

    public final Builder writeContacts() {
      addPermission(Manifest.permission.WRITE_CONTACTS);
      return this;
    }

    public final Builder readPhoneState() {
      addPermission(Manifest.permission.READ_PHONE_STATE);
      return this;
    }

    public final Builder camera() {
      addPermission(Manifest.permission.CAMERA);
      return this;
    }

    public final Builder customPermission(String permission) {
      addPermission(permission);
      return this;
    }

    /**
     * A manifest miss only logs; the permission is still considered. If the protection level
     * cannot be read, for example for an unknown name, the permission is kept.
     */
    private void addPermission(final String permission) {
      if (!builderManifestPermissions.contains(permission)) {
        Log.w(TAG,
            "Manifest missing permission " + permission + ", might need checks for different SDK levels.");
      }

      try {
        @SuppressWarnings("ConstantConditions")
        @ProtectionLevel
        final int protectionLevel =
            builderActivity.getPackageManager().getPermissionInfo(permission, 0).protectionLevel;
        // Only permissions whose base level equals PROTECTION_DANGEROUS are kept, since only those
        // need a runtime request.
        if ((protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
            != PermissionInfo.PROTECTION_DANGEROUS) {
          Log.w(TAG,
              "[addPermission] No need to add permission '" + permission + "', protection level " + permissionToString(
                  protectionLevel) + ")");
          return;
        }
      } catch (Exception e) {
        Log.w(TAG, "Could not acquire permission level of " + permission, e);
      }

      builderPermissions.add(permission);
    }

    @SuppressLint("InlinedApi")
    private static String permissionToString(@ProtectionLevel int flags) {
      String res;
      switch (flags) {
        case PermissionInfo.PROTECTION_DANGEROUS:
          res = "dangerous";
          break;
        case PermissionInfo.PROTECTION_NORMAL:
          res = "normal";
          break;
        case PermissionInfo.PROTECTION_SIGNATURE:
          res = "signature";
          break;
        case PermissionInfo.PROTECTION_SIGNATURE_OR_SYSTEM:
          res = "signatureOrSystem";
          break;
        default:
          res = "level_" + flags;
          break;
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_PRIVILEGED) != 0) {
        res += "|privileged";
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_DEVELOPMENT) != 0) {
        res += "|development";
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_APPOP) != 0) {
        res += "|appop";
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_PRE23) != 0) {
        res += "|pre23";
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_INSTALLER) != 0) {
        res += "|installer";
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_VERIFIER) != 0) {
        res += "|verifier";
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_PREINSTALLED) != 0) {
        res += "|preinstalled";
      }
      if ((flags & PermissionInfo.PROTECTION_FLAG_SETUP) != 0) {
        res += "|setup";
      }
      return res;
    }

    /**
     * Source-only IntDef that lets lint check the values passed to permissionToString.
     */
    @IntDef({PermissionInfo.PROTECTION_NORMAL, PermissionInfo.PROTECTION_DANGEROUS,
        PermissionInfo.PROTECTION_SIGNATURE, PermissionInfo.PROTECTION_SIGNATURE_OR_SYSTEM})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ProtectionLevel {
    }

    public final Builder callback(OnRuntimePermissionListener onRuntimePermissionListener) {
      this.builderRuntimeListener = onRuntimePermissionListener;
      return this;
    }

    public final Builder requestId(int requestId) {
      this.requestId = requestId;
      return this;
    }

    /**
     * A non-null fragment switches both the request call and the preference key to the fragment.
     */
    public final Builder fragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
    }

    /**
     * Snapshots the builder's current set, listener, id and fragment into a fresh instance; later
     * builder calls do not change instances already built.
     */
    public RuntimePermissionUtil build() {
      Log.i(TAG, "[build] required permissions " + builderPermissions);
      Log.i(TAG, "[build] manifest permissions " + builderManifestPermissions);
      runtimePermissionUtil = new RuntimePermissionUtil(builderActivity);
      @SuppressWarnings("UnnecessaryLocalVariable")
      final RuntimePermissionUtil runtimePermissionUtil = this.runtimePermissionUtil;

      runtimePermissionUtil.requiredPermissions =
          builderPermissions.toArray(new String[builderPermissions.size()]);
      runtimePermissionUtil.onRuntimePermissionListener = this.builderRuntimeListener;
      runtimePermissionUtil.requestId = requestId;
      runtimePermissionUtil.fragment = fragment;
      return this.runtimePermissionUtil;
    }
  }

  /**
   * Denial callbacks get the readable name and a handle to re-check or open settings; returning
   * true suppresses the default request or settings fallback.
   */
  public interface OnRuntimePermissionListener {
    boolean onPermissionDenied(String permissionName, RuntimePermissionUtilInterface runtimePermissionUtil, int requestId);

    boolean onPermissionDeniedAndDismissed(String permissionName,
        RuntimePermissionUtilInterface runtimePermissionUtil, int requestId);

    void onAllRuntimePermissionsGranted(List<String> permissionNames, int requestId);
  }
}

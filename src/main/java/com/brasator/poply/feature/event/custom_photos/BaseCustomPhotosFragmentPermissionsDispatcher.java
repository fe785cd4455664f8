/*
 * Runs the storage-read permission check around selectPhotoFromGallery for
 * BaseCustomPhotosFragment. The check either opens the picker directly or requests the permission
 * with request code 0. onRequestPermissionsResult maps the answer for that code to the picker, the
 * denied dialog or the never-ask-again dialog, and it ignores any other code.
 */
package com.brasator.poply.feature.event.custom_photos;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
final class BaseCustomPhotosFragmentPermissionsDispatcher {
  private static final int REQUEST_SELECTPHOTOFROMGALLERY = 0;

  private static final String[] PERMISSION_SELECTPHOTOFROMGALLERY = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private BaseCustomPhotosFragmentPermissionsDispatcher() {
  }

  static void selectPhotoFromGalleryWithPermissionCheck(BaseCustomPhotosFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SELECTPHOTOFROMGALLERY)) {
      target.selectPhotoFromGallery();
    } else {
      target.requestPermissions(PERMISSION_SELECTPHOTOFROMGALLERY, REQUEST_SELECTPHOTOFROMGALLERY);
    }
  }

  static void onRequestPermissionsResult(BaseCustomPhotosFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPHOTOFROMGALLERY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.selectPhotoFromGallery();
      } else {
        // A denial with no rationale to show means the user has chosen not to be asked again, so
        // the settings dialog replaces the retry dialog.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPHOTOFROMGALLERY)) {
          target.onStorageNeverAskAgain();
        } else {
          target.onStoragePermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}

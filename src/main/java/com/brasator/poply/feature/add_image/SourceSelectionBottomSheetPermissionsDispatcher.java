/*
 * Runs openGallery only when READ_EXTERNAL_STORAGE is held, and otherwise requests it under
 * REQUEST_OPENGALLERY. onRequestPermissionsResult sends that answer back to the sheet: a grant
 * opens the gallery; a refusal where no rationale may be shown goes to onStorageNeverAskAgain; any
 * other refusal goes to onStoragePermissionDenied.
 */
package com.brasator.poply.feature.add_image;

import permissions.dispatcher.PermissionUtils;

final class SourceSelectionBottomSheetPermissionsDispatcher {
  private static final int REQUEST_OPENGALLERY = 1;

  private static final String[] PERMISSION_OPENGALLERY = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private SourceSelectionBottomSheetPermissionsDispatcher() {
  }

  static void openGalleryWithPermissionCheck(SourceSelectionBottomSheet target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_OPENGALLERY)) {
      target.openGallery();
    } else {
      target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
    }
  }

  static void onRequestPermissionsResult(SourceSelectionBottomSheet target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENGALLERY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openGallery();

      } else {
        // After a refusal, a false rationale flag means the user chose not to be asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERY)) {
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

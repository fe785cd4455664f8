/*
 * Lets listeners re-run the permission check or open app settings.
 */
package com.melvitra.support.apputils.runtimepermissions;

public interface RuntimePermissionUtilInterface {
  void assertPermissions();
  void openApplicationSettings();
}

/*
 * Lets the user pick a CSV file, uploads it, and shows the contacts the server returns as a
 * checkable, searchable list for import. Control runs from the start button through a storage
 * permission check and the system file picker into onActivityResult. There the file's MIME type is
 * checked, a multipart part is built and the file is sent with the user's token. Contacts without
 * an import error are pre-checked, registered with the shared import contact manager and handed to
 * the presenter, and any failures open EmailMeDetailsBottomSheet. handleDefaultView switches
 * between the empty start screen and the list, and each failure after a file is picked returns to
 * the empty screen.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.old_structure.adapter.contact.PhoneContactAdapter;
import com.brasator.poply.old_structure.fragment.contacts.create.ui.ContactAdapterItem;
import com.brasator.poply.old_structure.network.ApiResponse;
import com.brasator.poply.old_structure.network.interfaces.OnApiResponseListener;
import com.brasator.poply.old_structure.network.interfaces.OnLoadListListener;
import com.brasator.poply.old_structure.util.FileUtil;
import com.brasator.poply.old_structure.util.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Also serves as PhoneContactAdapter's interaction listener; the search, select-all, list and
 * progress views, the adapter and the presenter used here all come from the base class.
 */
public class CsvImportFragment extends BaseImportContactsFromListFragment implements
    PhoneContactAdapter.PhoneContactInteractionListener {

  private static final String TAG = "CsvImportFragment";

  /**
   * Request code tying the chooser started in openBottomSheet to its result in onActivityResult;
   * any other code is passed to the superclass.
   */
  private static final int ACTIVITY_CHOOSE_FILE = 105;

  /**
   * Start screen shown in place of the list until a CSV has produced at least one importable
   * contact.
   */
  @BindView(R.id.empty_view_csv_import) protected View emptyViewCsvImport;

  /**
   * The listener is set straight on the field rather than through arguments; it is told once when
   * a picked file starts processing and again after contacts load.
   */
  public static CsvImportFragment newInstance(BaseImportContactsFromListFragment.PhoneContactsInteractionListener l) {
    CsvImportFragment fragment = new CsvImportFragment();
    fragment.interactionListener = l;
    return fragment;
  }

  @Override
  public void setup() {
    // Starts on the empty screen; the list only appears once onActivityResult has a file to work
    // on.
    handleDefaultView(true);
  }

  @Override
  public void becameVisible() {

  }

  /**
   * Both branches hide the progress view, so a caller that wants the spinner, like
   * onActivityResult, must show it after calling this with false.
   */
  final void handleDefaultView(boolean isEmpty) {
    if (isEmpty) {
      searchRoot.setVisibility(View.GONE);
      selectAllContainer.setVisibility(View.GONE);
      list.setVisibility(View.GONE);
      progressView.setVisibility(View.GONE);
      emptyViewCsvImport.setVisibility(View.VISIBLE);
    } else {
      searchRoot.setVisibility(View.VISIBLE);
      selectAllContainer.setVisibility(View.VISIBLE);
      list.setVisibility(View.VISIBLE);
      progressView.setVisibility(View.GONE);
      emptyViewCsvImport.setVisibility(View.GONE);
    }
  }

  @Override
  public void checkPermissions() {
    // NOP
  }

  @Override
  public void performSearch(CharSequence search) {
    // Keeps a contact when the search text occurs in its lowercased phone-or-email, first, last or
    // full name; the matches go to the presenter and the select-all button is refreshed.
    List<ContactAdapterItem> contactAdapterItems = adapter.getContacts();
    List<Contact> filteredContactAdapterItems = new ArrayList<>();
    Contact contact;
    for (ContactAdapterItem item : contactAdapterItems) {
      contact = item.item();
      if (contact.phoneOrEmail().toLowerCase().contains(search) ||
          contact.firstName().toLowerCase().contains(search) ||
          contact.lastName().toLowerCase().contains(search) ||
          contact.fullName().toLowerCase().contains(search)) {
        filteredContactAdapterItems.add(contact);
      }
    }
    presenter.setFilteredPhoneContacts(filteredContactAdapterItems);
    setSelectAllButton();
  }

  /**
   * Requests READ_EXTERNAL_STORAGE and, once it is granted, opens the system chooser limited to
   * text/csv. The pick comes back in onActivityResult under ACTIVITY_CHOOSE_FILE.
   */
  private void openBottomSheet() {
    Dexter.withActivity(getActivity()).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        .withListener(new MultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
            // check if the permission is granted
            List<PermissionGrantedResponse> grantedPermissionResponses = report.getGrantedPermissionResponses();
            // The chooser opens only when the storage permission comes back among the granted
            // responses.
            if (grantedPermissionResponses != null && !grantedPermissionResponses.isEmpty()) {
              Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
              intent.addCategory(Intent.CATEGORY_OPENABLE);
              intent.setType("text/csv");
              startActivityForResult(Intent.createChooser(intent, "Open CSV"), ACTIVITY_CHOOSE_FILE);
            }
            // check for denied permissions after checking for granted ones
            List<PermissionDeniedResponse> deniedPermissionResponses = report.getDeniedPermissionResponses();
            if (deniedPermissionResponses != null && !deniedPermissionResponses.isEmpty()) {
              // permission is denied permanently, navigate user to app settings
              if (deniedPermissionResponses.get(0).isPermanentlyDenied()) {
                new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.permission_storage_denied_title)
                    .setMessage(R.string.permission_storage_permanently_denied_message)
                    .setPositiveButton(R.string.permission_storage_permanently_denied_btn_settings, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens this app's system settings page, where a permanently denied
                        // permission can still be granted by hand.
                        startActivity(IntentUtils.getApplicationSettingsIntent(getActivity()));
                      }
                    })
                    .setNegativeButton(R.string.permission_storage_btn_cancel, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int i) {
                      }
                    })
                    .create().show();

              } else { // permission is denied, but not permanently
                Toast.makeText(getActivity(), getString(R.string.permission_storage_toast_not_granted), Toast.LENGTH_SHORT).show();
              }
            }
          }

          @Override
          public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // OK resumes the pending request through the token and Cancel cancels it, so the
            // system prompt appears only after the user has read the explanation.
            new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permission_storage_denied_title)
                .setMessage(R.string.permission_storage_denied_message)
                .setPositiveButton(R.string.permission_storage_denied_btn_ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                    token.continuePermissionRequest();
                  }
                })
                .setNegativeButton(R.string.permission_storage_btn_cancel, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                    token.cancelPermissionRequest();
                  }
                })
                .create().show();
          }
        }).check();

  }

  @Override
  public void onResume() {
    super.onResume();
    // The presenter is attached only between onResume and onPause, pairing takeView here with
    // dropView there.
    presenter.takeView(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.dropView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // See which child activity is calling us back.
    switch (requestCode) {
      case ACTIVITY_CHOOSE_FILE:
        if (resultCode == Activity.RESULT_OK) {
          // Earlier CSV contacts are cleared from the shared import manager and the adapter is
          // emptied first, so results of a previous pick don't carry over into this one.
          Poply.getImportContactManager().removeAllCsvContacts();
          interactionListener.phoneContactSelected();
          handleDefaultView(false);
          // Shows the list area with the spinner while the file is checked and uploaded.
          progressView.setVisibility(View.VISIBLE);
          adapter.updateData(null);
          setSelectAllButton();

          if (data != null) {
            Uri uri = data.getData();
            if (uri == null) {
              progressView.setVisibility(View.GONE);
              handleDefaultView(true);
            } else {
              // A file that isn't CSV by MIME type shows a toast and sends the user back through
              // the permission check and chooser.
              if (!isCsvFile(uri)) {
                Toast.makeText(getActivity(), getString(R.string.contacts_import_csv_no_csv_file), Toast.LENGTH_SHORT).show();
                progressView.setVisibility(View.GONE);
                handleDefaultView(true);
                openBottomSheet();
              } else {
                MultipartBody.Part fileMultipartBody = setupFileMultipartBody(uri);

                if (fileMultipartBody != null) {
                  // The upload is asynchronous, and both callbacks return early when the fragment
                  // has no activity, so no views are touched after it is detached.
                  Poply.webservice().uploadCsvFile(UserSettings.getToken(getActivity()), fileMultipartBody, new OnLoadListListener() {
                    @Override
                    public void onListLoaded(List<PoplyApiModel> data, boolean isActionNeeded) {
                      Log.i(TAG, "[onListLoaded] data = " + data);
                      if (getActivity() == null) {
                        return;
                      }
                      progressView.setVisibility(View.GONE);
                      if (data != null && !data.isEmpty()) {
                        List<Contact> contacts = new ArrayList<>();
                        int numberOfFailedContacts = 0;
                        for (int i = 0; i < data.size(); i++) {
                          PoplyApiModel contactApiModel = data.get(i);
                          // Only Contact models are looked at; other model types are neither
                          // listed nor counted as failures. A contact without an import error is
                          // pre-checked, gets its phone or email as its user identifier and is
                          // added to the import manager.
                          if (contactApiModel instanceof Contact) {
                            Contact contact = (Contact) contactApiModel;
                            if (!contact.importError()) {
                              contact.setChecked(true);
                              contact.userIdentifier(contact.phoneOrEmail());
                              contacts.add(contact);
                              Poply.getImportContactManager().addContact(contact, true);
                            } else {
                              numberOfFailedContacts++;
                            }
                          }
                        }

                        if (numberOfFailedContacts > 0) {
                          // The total passed in is successes plus failures: with 7 good rows and 3
                          // failed it becomes newInstance(3, 10). The email-me request takes its
                          // token and toasts from the application context, so it does not depend
                          // on this fragment still being attached.
                          EmailMeDetailsBottomSheet.newInstance(numberOfFailedContacts, contacts.size() + numberOfFailedContacts, () -> {
                            Poply.webservice().emailMeLastFailed(UserSettings.getToken(Poply.get()), new OnApiResponseListener() {
                              @Override
                              public void onSuccess(ApiResponse data) {
                                Toast.makeText(Poply.get(), Poply.get().getString(R.string.contacts_import_csv_sent_details_successfully), Toast.LENGTH_SHORT).show();
                              }

                              @Override
                              public void onFailure(int errorCode, String message, Throwable throwable) {
                                Toast.makeText(Poply.get(), message, Toast.LENGTH_SHORT).show();
                              }
                            });
                          }).show(getChildFragmentManager(), "EmailMeDetailsBottomSheet");
                        }

                        interactionListener.phoneContactSelected();
                        // When every row failed, contacts is empty and the start screen comes back
                        // while the sheet still shows.
                        handleDefaultView(contacts.isEmpty());
                        presenter.setInitialListOfPhoneContacts(contacts);
                        setSelectAllButton();
                      } else {
                        // A null or empty reply leaves nothing to import.
                        handleDefaultView(true);
                      }
                    }

                    @Override
                    public void onListLoadError(int errorCode, String message, Throwable throwable) {
                      Log.i(TAG, "[onListLoadError] errorCode = " +  errorCode + "; message = " + message);
                      if (getActivity() == null) {
                        return;
                      }
                      progressView.setVisibility(View.GONE);
                      Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                      handleDefaultView(true);
                    }
                  });
                } else {
                  progressView.setVisibility(View.GONE);
                  handleDefaultView(true);
                }
              }
            }
          } else {
            progressView.setVisibility(View.GONE);
            handleDefaultView(true);
          }
        } else {
          // A cancelled pick goes to the superclass and leaves the screen as it was.
          super.onActivityResult(requestCode, resultCode, data);
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public void setFilteredAdapterItems(List<ContactAdapterItem> filteredContacts) {
    adapter.filterData(filteredContacts);
    setSelectAllButton();
  }

  @Override
  public void updateAdapterItems(List<ContactAdapterItem> contactAdapterItems) {
    adapter.updateData(contactAdapterItems);
    setSelectAllButton();
  }

  /**
   * Accepts either MIME spelling for CSV; a null type counts as not CSV.
   */
  private boolean isCsvFile(Uri uri) {
    String mimeType = getType(uri);
    return mimeType != null && (mimeType.equals("text/csv") || mimeType.equals("text/comma-separated-values"));
  }

  private String getType(Uri uri) {
    String type = null;
    // content URIs are resolved through the content resolver; any other URI falls back to a lookup
    // by the extension taken from the URI string, lowercased first, which gives null for an
    // unknown extension.
    if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
      ContentResolver cr = Poply.get().getContentResolver();
      type = cr.getType(uri);
    } else {
      String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
      type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
    }
    return type;
  }

  /**
   * Returns null unless the URI resolves to an existing file with a non-empty MIME type; the file
   * goes out as form field "contacts" under its own name, typed with the same MIME type used for
   * the CSV check.
   */
  private MultipartBody.Part setupFileMultipartBody(Uri fileUri) {
    if (fileUri != null) {
      File file = FileUtil.getFile(getContext(), fileUri);
      if (file != null && file.exists()) {
        String type = getType(fileUri);
        if (!TextUtils.isEmpty(type)) {
          RequestBody requestFile = RequestBody.create(MediaType.parse(type), file);
          return MultipartBody.Part.createFormData("contacts", file.getName(), requestFile);
        }
      }
    }
    return null;
  }

  /**
   * Start button on the empty screen; the same path runs again when a non-CSV file is picked.
   */
  @OnClick(R.id.btn_start)
  void onClickedStartCsvImport() {
    openBottomSheet();
  }
}

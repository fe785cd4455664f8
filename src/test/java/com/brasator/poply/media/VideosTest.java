/*
 * Exercises adding a video to the first container of an invitation's custom photos, both in the
 * edit screen and in the creation wizard, and checks what the server holds afterwards. open()
 * stages the invitation in the shared event detail data and starts the activity through a
 * controller kept in fields. That lets a test stop, restart and feed results into the screen as
 * the system would around another app. pick() opens the container's video sheet and returns the
 * intent the chosen source started, and save() passes the photos step and then the themes step.
 * Camera and gallery uploads run in a scheduled job that runScheduledUpload() starts by hand after
 * saving.
 */
package com.brasator.poply.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.InviteImage;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.InviteImageItem;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.feature.event.custom_photos.CreateCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_photos.EditCustomPhotosFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.feature.event.videos.VideoSelectionActivity;
import com.brasator.poply.old_structure.activity.CustomPhotosActivity;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.cloudinary.android.MediaManager;
import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.v21.PlatformJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1's videos: a Pixabay video uploaded through Cloudinary's REST API, a camera or gallery video through its SDK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideosTest {

    /**
     * Pattern of an uploaded video's public id: "poply_", digits, "_", then word characters. For
     * example "poply_1700_ab3" matches, and so does the id "poply_0_saved" stored in
     * removedVideoIsSavedAway.
     */
    private static final String UPLOADED = "poply_\\d+_\\w+";

    private EventItem event;
    /**
     * Both are set by open(), which every test calls before pick or save use them.
     */
    private ActivityController<? extends Activity> controller;
    private Activity screen;

    @Before
    public void setUp() {
        Session.clicksOn();
        // each test is a new process of the app: Cloudinary's and android-job's process-wide singletons start unset
        ReflectionHelpers.setStaticField(MediaManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(JobManager.class, "instance", null);
        // Also clears each job API's cached proxy, so none built for an earlier test's application
        // is reused.
        for (JobApi api : JobApi.values()) {
            api.invalidateCachedProxy();
        }
        Session.loggedInMember();
    }

    /** The host's invitation, opened on its custom photos as the events list opens it. */
    private void edit() {
        edit(Session.event(31));
    }

    private void edit(EventItem event) {
        open(event, "edit", EditInviteActivity.class, EditCustomPhotosFragment.class);
    }

    /** The invitation's custom photos, opened by the creation wizard's preview or the events list. */
    private void open(EventItem event, String eventType, Class<? extends Activity> activity, Class<?> fragment) {
        this.event = event;
        // Clears the slot for eventType, then fills it; the same string goes into the "event_type"
        // extra, which tells the activity which slot to read.
        Poply.get().eventDetailData().reset(eventType);
        Poply.get().eventDetailData().setDetail(eventType, event);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("fragment", fragment.getSimpleName()).putExtra("event_type", eventType);
        // setup() takes the activity through create, start and resume; the controller is kept so
        // tests can later pause, stop and restart it.
        controller = Robolectric.buildActivity(activity, intent).setup();
        screen = controller.get();
    }

    @Test
    public void pixabayVideoIsUploadedAndSaved() {
        edit();
        Intent browse = pick(screen, R.id.btn_browse_free_videos);
        // The editor is paused and stopped, as it would be once the picker covers it.
        controller.pause().stop();
        // The picker is started with the very intent the editor asked for, so it gets whatever
        // extras the editor put in.
        VideoSelectionActivity videos = Robolectric.buildActivity(VideoSelectionActivity.class, browse).setup().get();
        RecyclerView list = videos.findViewById(R.id.list_videos);
        Session.waitFor("the videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.action_select).performClick();
        // Restart and start, deliver the result, then resume: the order the system uses when
        // returning to an activity that asked for a result.
        controller.restart().start();
        // The picker's result code and intent are handed back to the editor as its activity
        // result.
        shadowOf(screen).receiveResult(browse, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        controller.resume();

        save();
        Session.waitFor("the preview of the saved invitation", this::previewShown);
        // The saved video carries an id that matches the uploaded pattern.
        assertTrue(savedVideo().publicVideoId().matches(UPLOADED));
    }

    @Test
    public void cameraVideoIsUploadedThroughCloudinarysSdk() throws IOException {
        edit();
        Intent camera = pick(screen, R.id.btn_add_camera_video);
        // the camera app records into the file it was handed (the app's external files, shared by its FileProvider)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Turns the FileProvider URI into the file it shares: a path "/external_files/v.mp4"
        // becomes v.mp4 under the app's external files directory.
        Files.write(new File(screen.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")).toPath(),
                new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // RESULT_OK with no data, since the video is already in the output file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        save();
        // Called after save, because saving is what schedules the upload job; without this call
        // the job would never run here.
        runScheduledUpload();
        Session.waitFor("the preview of the saved invitation", this::previewShown);
        assertTrue(savedVideo().publicVideoId().matches(UPLOADED));
    }

    @Test
    public void galleryVideoIsUploadedThroughCloudinarysSdkInCreation() throws IOException {
        // The creation wizard's variant: CustomPhotosActivity with CreateCustomPhotosFragment,
        // staged in the "create" slot.
        open(Session.event(31), "create", CustomPhotosActivity.class, CreateCustomPhotosFragment.class);
        Intent gallery = pick(screen, R.id.btn_add_custom_video);
        // video(12) is a twelve-byte file that holds only the leading bytes video() writes.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(video(12)));

        save();
        runScheduledUpload();
        // In creation, success finishes the activity instead of showing a preview, and
        // previewShown() would fail its cast on this screen.
        Session.waitFor("the custom photos to be saved", screen::isFinishing);
        assertTrue(savedVideo().publicVideoId().matches(UPLOADED));
    }

    @Test
    public void tooLargeVideoIsRefusedAndAnotherOffered() throws IOException {
        edit();
        Intent gallery = pick(screen, R.id.btn_add_custom_video);
        controller.pause().stop();
        // 59000 * 1024 + 1024 = 60,417,024 bytes, one KiB past 59000 KiB, a size the test expects
        // the app to refuse; the result arrives while the editor is stopped.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(video(59000 * 1024 + 1024)));
        controller.restart().resume();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.select_photos_error_video_size_message), shadowOf(alert).getMessage());
        // The refused video never reached the invitation held in the "edit" slot.
        assertNull(Poply.get().eventDetailData().getDetail("edit").schematicImages().get(0).customImage());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog button posted, then checks that a fresh ACTION_PICK was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void videoGoneBeforeTheUploadShowsTheSdksErrorAndSavesNothing() throws IOException {
        edit();
        Intent gallery = pick(screen, R.id.btn_add_custom_video);
        Uri video = video(12);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(video));
        // Deletes the file after the app took its URI but before the upload, so the upload job
        // finds nothing to read.
        assertTrue(new File(video.getPath()).delete());

        save();
        runScheduledUpload();
        Session.waitFor("the upload's error", () -> ShadowToast.getTextOfLatestToast() != null);
        // The SDK's error text names the URI of the missing file.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(video.toString()));
        assertFalse(previewShown());
        // The server copy still has no video in the first container.
        assertNull(Session.detail(event.inviteId()).schematicImages().get(0).customImage());
    }

    @Test
    public void removedVideoIsSavedAway() {
        // an invitation whose first container holds a video saved before, as the app saves one
        EventItem saved = Session.event(31);
        InviteImage video = new InviteImage();
        video.publicVideoId("poply_0_saved");
        saved.schematicImages().get(0).customImage(video);
        // Stored on the server through the app's own Update use case, then read back so the editor
        // opens the server's version.
        App.run(new Update(), new Update.RequestValues(saved));
        EventItem before = Session.detail(saved.inviteId());
        assertEquals("poply_0_saved", before.schematicImages().get(0).customImage().publicVideoId());
        edit(before);

        // The remove button starts no activity, so pick returns null here and the result is
        // ignored.
        pick(screen, R.id.btn_remove_video);
        save();
        Session.waitFor("the preview of the saved invitation", this::previewShown);
        // After the save the first container no longer holds a video.
        assertNull(savedVideo());
    }

    /** Taps the first container's video button, then the source of the sheet; returns the intent started for it. */
    private static Intent pick(Activity screen, int source) {
        RecyclerView grid = screen.findViewById(R.id.photos_grid);
        layout(grid);
        // The first container's cell exists only after the layout above.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_video).performClick();
        // Idles so the sheet dialog the tap opened is showing before its source button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // Idles again so the source's click has started its activity.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // Null when the source started nothing, as the remove button does.
        return started == null ? null : started.intent;
    }

    /** Save (done in creation) on the photos, then on the themes, which uploads the videos and saves the invitation. */
    private void save() {
        // The first done leaves the photos for the themes step, whose grid must be filled before
        // the second done saves.
        done();
        RecyclerView themes = screen.findViewById(R.id.themes_grid);
        Session.waitFor("the themes", () -> themes.getAdapter() != null && themes.getAdapter().getItemCount() > 0);
        done();
    }

    private void done() {
        // The edit screen saves through its options menu, while the creation wizard has a done
        // button instead.
        if (screen instanceof EditInviteActivity) {
            shadowOf(screen).clickMenuItem(R.id.action_save);
        } else {
            screen.findViewById(R.id.btn_done).performClick();
        }
        // Runs whatever the save posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the system does with the job android-job scheduled for Cloudinary's upload: it starts android-job's job
     * service with the job's parameters (made here as the system makes them; Robolectric runs no scheduled jobs).
     */
    private static void runScheduledUpload() {
        Context app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo[] job = new JobInfo[1];
        // Polls until a pending job for android-job's PlatformJobService shows up, storing it in
        // job[0] from inside the lambda.
        Session.waitFor("the upload job", () -> (job[0] = scheduler.getAllPendingJobs().stream()
                .filter(info -> info.getService().getClassName().equals(PlatformJobService.class.getName())).findFirst().orElse(null)) != null);
        // JobParameters is built by reflection with thirteen arguments. Only the job id, extras
        // and transient extras come from the pending job; the rest are null, 0 or false.
        JobParameters parameters = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job[0].getId()), ClassParameter.from(PersistableBundle.class, job[0].getExtras()),
                ClassParameter.from(Bundle.class, job[0].getTransientExtras()), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
        // setupService creates the service, and onStartJob is then called on it directly, as the
        // system would call it.
        Robolectric.setupService(PlatformJobService.class).onStartJob(parameters);
    }

    /** A video of the given size in the device's storage, as a gallery app hands it on. */
    private static Uri video(int bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video" + bytes + ".mp4");
        // "rw" creates the file if it is absent; setLength then grows or cuts it to the wanted
        // size, so for sizes below 12 only part of the header remains.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            out.setLength(bytes);
        }
        return Uri.fromFile(file);
    }

    private boolean previewShown() {
        // Usable only on EditInviteActivity screens, which is why the creation test never calls
        // it.
        return ((EditInviteActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventPreviewFragment;
    }

    /** The first container's video as the app reads the invitation back. */
    private InviteImageItem savedVideo() {
        // Reads the invitation from the server again on every call; the result is null when the
        // first container holds no video.
        return Session.detail(event.inviteId()).schematicImages().get(0).customImage();
    }

    private static void layout(View view) {
        // The same fixed 1080x1920 size used elsewhere, needed before findViewByPosition returns
        // child views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}

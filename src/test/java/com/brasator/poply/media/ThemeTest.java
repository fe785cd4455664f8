/*
 * Each test registers a member, drafts an invitation from template 31 and opens it in
 * EditInviteActivity on the custom themes fragment, staged through the shared event detail data as
 * themes() does. A theme is picked by tapping a cell of the laid-out grid, then the save menu item
 * is clicked. Success shows when the container switches to EventPreviewFragment, and the result is
 * checked by reading the invitation back from the server. The event field is the invitation every
 * step works on, and it may be replaced by its server copy partway through a test.
 */
package com.brasator.poply.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.event.DeleteDraft;
import com.brasator.poply.feature.event.custom_themes.EditCustomThemesFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.old_structure.activity.EditInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** M1, the theme alone: the host changes only the invitation's theme; nothing is uploaded and the invitation is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {

    private EventItem event;

    @Before
    public void setUp() {
        Session.clicksOn();
        // Login comes first, so the invitation below is drafted by this member.
        Session.loggedInMember();
        event = Session.event(31);
    }

    @Test
    public void themeAloneIsSaved() {
        EditInviteActivity screen = themes();
        choose(screen, 1);
        saved(screen);

        EventItem read = Session.detail(event.inviteId());
        // Grid position 1 was tapped and comes back as theme id 2; the photos were left alone, so
        // the first container has no custom image.
        assertEquals(Integer.valueOf(2), read.themeId());
        assertNull(read.schematicImages().get(0).customImage());
    }

    @Test
    public void resetThemeFallsBackToTheDesignsOwn() {
        EditInviteActivity screen = themes();
        choose(screen, 1);
        saved(screen);
        // Re-reads the saved invitation, so the second themes() opens it with theme 2 already set
        // and the reset has something to undo.
        event = Session.detail(event.inviteId());

        EditInviteActivity again = themes();
        again.findViewById(R.id.action_reset_theme).performClick();
        saved(again);
        // After the reset the saved invitation carries no theme id at all.
        assertNull(Session.detail(event.inviteId()).themeId());
    }

    @Test
    public void invitationDeletedMeanwhileIsNotSavedAndTheHostIsTold() {
        EditInviteActivity screen = themes();
        choose(screen, 1);
        // deleted from another device
        App.run(new DeleteDraft(), new DeleteDraft.RequestValues(event.inviteId(), "D", null));

        // Uses save rather than saved, because here the preview is expected never to appear.
        save(screen);
        Session.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This event could not be found.", ShadowToast.getTextOfLatestToast());
        // After the failure the progress is hidden again and the screen stays on the themes
        // instead of moving to the preview.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        assertFalse(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventPreviewFragment);
    }

    /** The host's invitation opened on its themes, once they are shown. */
    private EditInviteActivity themes() {
        // as the events list opens the host's invitation
        Poply.get().eventDetailData().reset("edit");
        // Stored under "edit", the same string passed as "event_type" below; the activity reads
        // the invitation by that key, so the two must match.
        Poply.get().eventDetailData().setDetail("edit", event);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInviteActivity.class)
                .putExtra("fragment", EditCustomThemesFragment.class.getSimpleName()).putExtra("event_type", "edit");
        EditInviteActivity screen = Robolectric.buildActivity(EditInviteActivity.class, intent).setup().get();
        // More than one item is awaited so that grid position 1, which the tests tap, exists.
        Session.waitFor("the themes", () -> grid(screen) != null && grid(screen).getAdapter() != null && grid(screen).getAdapter().getItemCount() > 1);
        return screen;
    }

    private static void choose(Activity screen, int position) {
        RecyclerView themes = grid(screen);
        // Exact 1080x1920 specs give the grid a size, so layout creates the visible cells and
        // findViewByPosition returns a view instead of null.
        themes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 1080, 1920);
        themes.getLayoutManager().findViewByPosition(position).findViewById(R.id.image_theme).performClick();
    }

    private static void save(Activity screen) {
        // Runs the activity's options-item handling for the save item, as a tap on the toolbar
        // would.
        shadowOf(screen).clickMenuItem(R.id.action_save);
    }

    private static void saved(Activity screen) {
        save(screen);
        // The cast limits this helper to EditInviteActivity screens.
        Session.waitFor("the preview of the saved invitation", () -> ((EditInviteActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof EventPreviewFragment);
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.themes_grid);
    }
}

/*
 * Drives VideoSelectionActivity under Robolectric against the server the app talks to. Each test
 * waits for the first list of videos, types a term into the search field, fires the search action
 * and checks the list that comes back. Picking a row must finish the screen with RESULT_OK and a
 * "video_url" extra, while a term with no hits must show the empty view instead.
 */
package com.brasator.poply.media;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;
import com.brasator.poply.feature.event.videos.VideoSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M4: browse the free stock videos (Pixabay search through its replacement) and pick one. */
@RunWith(RobolectricTestRunner.class)
public class StockVideoTest {

    @Before
    public void setUp() {
        // Runs before every test, because the pick below is a performClick on a row's select
        // button, which would do nothing while clicks are off.
        Session.clicksOn();
    }

    @Test
    public void browsesSearchesAndPicksAVideo() {
        VideoSelectionActivity screen = Robolectric.buildActivity(VideoSelectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_videos);
        // Six is the size of the unfiltered list the server returns; the adapter stays null until
        // the first load binds one.
        Session.waitFor("the videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        search(screen, "party");
        // The term "party" narrows the six videos to two, and the first of them is titled "anna".
        Session.waitFor("the party videos", () -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls findViewByPosition(0) below would return null; measure(0, 0) passes
        // unspecified specs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("anna", ((TextView) first.findViewById(R.id.out_video_title)).getText().toString());

        first.findViewById(R.id.action_select).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("video_url").matches("http://localhost:\\d+/pixabay/files/1001_.*\\.mp4"));
    }

    @Test
    public void searchWithoutHitsShowsTheEmptyView() {
        VideoSelectionActivity screen = Robolectric.buildActivity(VideoSelectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_videos);
        // Only waits for some videos, since this test cares about the empty result and not the
        // starting count.
        Session.waitFor("the videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        search(screen, "zebra");
        Session.waitFor("the empty view", () -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static void search(Activity screen, String term) {
        EditText input = screen.findViewById(R.id.global_search_input);
        input.setText(term);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Advances the main looper's clock by 800 ms and runs every task posted within that span,
        // so work the editor action posted, delayed or not, has run before the test waits on the
        // list.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }
}

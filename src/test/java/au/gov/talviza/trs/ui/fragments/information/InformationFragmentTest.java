/*
 * Robolectric tests of the information screens. Each test starts MainActivity with an in-memory
 * keystore and drains the main looper so navigation and layout finish, then drives the UI by
 * clicks or menu actions and checks the RecyclerView rows. assertListsTitles is shared by the
 * contact and terms tests and checks titles only for rows that are attached. The last test builds
 * InfoAdapter directly, without navigation, to check that binding a holder again restores views
 * that an earlier bind changed.
 */
package au.gov.talviza.trs.ui.fragments.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.renletix.InfoAdapter;
import app.renletix.InfoCellViewHolder;
import au.gov.talviza.trs.R;
import au.gov.talviza.trs.activities.MainActivity;
import au.gov.talviza.trs.data.model.information.InformationItem;

import java.util.ArrayList;
import java.util.Arrays;

import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Installed before the activity is built, so it is already in place while setup() runs the
        // activity's lifecycle.
        InMemoryAndroidKeyStore.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work posted to the main looper, such as the nav host's first navigation, before
        // any test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts the list shows one row per title, in order, and returns the list. */
    private RecyclerView assertListsTitles(String[] titles) {
        RecyclerView list = activity.findViewById(R.id.informationRecyclerView);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        // At least one row must be attached; otherwise the loop below would check nothing and
        // every title would go unchecked.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.informationCellTitle);
            // Only attached rows are children, so each row is matched by its adapter position and
            // not its child index: a row at position 3 must show titles[3] even if it is child 0.
            assertEquals(titles[list.getChildAdapterPosition(row)], title.getText().toString());
        }
        return list;
    }

    @Test
    public void contactPageListsEntriesThatExpandAndCollapse() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // Goes to home first so the contact menu action starts from a known screen.
        NavHostFragment.findNavController(host).navigate(R.id.homeFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.nav_contact, 0);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = assertListsTitles(activity.getResources().getStringArray(R.array.information_titles));
        View first = list.getChildAt(0);
        View content = first.findViewById(R.id.infoContentLayout);
        assertEquals(View.GONE, content.getVisibility());
        // Tapping the cell header toggles the content; the first tap shows it and the second hides
        // it again.
        first.findViewById(R.id.rvCellInfoLayout).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        // the content text plus one bullet row per contact line
        int contacts = activity.getResources().getStringArray(R.array.contact_array).length;
        assertEquals(1 + contacts, ((LinearLayout) content).getChildCount());
        first.findViewById(R.id.rvCellInfoLayout).performClick();
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void welcomeTermsLinkListsTermsIncludingAccessibility() {
        activity.findViewById(R.id.termsAndConditionsText).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.terms_and_conditions), toolbar.getTitle().toString());
        String[] titles = activity.getResources().getStringArray(R.array.terms_and_conditions_titles);
        assertListsTitles(titles);
        assertTrue(Arrays.asList(titles).contains("Accessibility"));
    }

    @Test
    public void recycledCellShowsItsTextDividerAndArrowAndOpensOnTheFirstTap() {
        // The second item has null text, so binding it changes the content views that the first
        // item needs.
        ArrayList<InformationItem> items = new ArrayList<>(Arrays.asList(
                new InformationItem("Has text", "Some text", null, false),
                new InformationItem("No text", null, null, false)));
        InfoAdapter adapter = new InfoAdapter(activity, items);
        // A separate LinearLayout serves as the parent for creating the holder.
        InfoCellViewHolder holder = (InfoCellViewHolder) adapter.createViewHolder(new LinearLayout(activity), 0);
        // Bound to the no-text item first and then to the item with text, as a recycled holder
        // would be; the asserts check that the second bind shows again what the first hid.
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.contentView.getVisibility());
        assertEquals(View.VISIBLE, holder.dividerLayout.getVisibility());

        holder.cellLayout.performClick();
        // the opening turn ends, so the up arrow replaces the down arrow
        Animation turn = holder.downArrow.getAnimation();
        // Drives the animation by hand: a call at time 0 starts it and a call past its duration
        // ends it, so its end callback runs without waiting on the clock.
        turn.getTransformation(0, new Transformation());
        turn.getTransformation(turn.getDuration() + 1, new Transformation());
        // After rebinding the same item, the down arrow must be back and a single tap must open
        // the content, so the earlier expansion must not carry over into the new bind.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.downArrow.getVisibility());
        holder.cellLayout.performClick();
        assertEquals(View.VISIBLE, holder.contentLayout.getVisibility());
    }
}

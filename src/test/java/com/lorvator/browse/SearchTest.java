/*
 * Covers the search screen. Typing asks for name suggestions of the chosen house type, and
 * choosing a suggestion or the typed text opens that type's list with the keyword. suggest types
 * text and waits until suggestion rows are drawn. The history test runs two separate visits to the
 * screen and checks the search-history preference between them. This shows that keywords are
 * written out by the time the screen stops and are read back when it next starts.
 */
package com.lorvator.browse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.search.SearchActivity;
import com.lorvator.ui.usedhouse.UsedHouseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: search suggests names of the chosen type as the user types (head/search), opens the
 * list of that type with the keyword and keeps the keywords in the search-history preference.
 */
public class SearchTest extends AppTest {

    /**
     * Sets the query and blocks until the suggestion list has drawn at least one row, so callers
     * can read and click child views.
     */
    private static ListView suggest(SearchActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        final ListView names = (ListView) search.findViewById(R.id.lv_keyword);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return names.getChildCount() > 0;
            }
        });
        settle();
        return names;
    }

    @Test
    public void aNewHouseSuggestionOpensTheNewHouseListWithItsKeyword() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView type = (TextView) search.findViewById(R.id.tv_type);
        // The type selector starts on the used-house type.
        assertEquals("二手房", type.getText().toString());
        type.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking the first item of the popup menu switches the type to new houses.
        shadowOf((ListView) menu.getContentView().findViewById(R.id.share_dropmenu_listview)).performItemClick(0);
        assertEquals("新房", type.getText().toString());

        ListView names = suggest(search, "天悦");
        assertEquals(1, names.getCount());
        // The row above the suggestions echoes the typed query.
        assertEquals("搜索 \"天悦\"", ((TextView) search.findViewById(R.id.tv_search_input)).getText().toString());
        assertEquals("华发·天悦湾", ((TextView) names.getChildAt(0)).getText().toString());
        names.getChildAt(0).performClick();
        // peek leaves the intent queued, so next(search) can still take it and build the list
        // screen.
        Intent intent = shadowOf(search).peekNextStartedActivity();
        assertEquals(NewHouseActivity.class.getName(), intent.getComponent().getClassName());
        // The keyword passed on is the full suggested name, not the typed fragment.
        assertEquals("华发·天悦湾", intent.getStringExtra("keyword"));
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.ll_history_contain)).getChildCount());

        // The new-house list shows only that house.
        NewHouseActivity list = next(search);
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        Views.waitForText(rows, "已报名");
        assertTrue(Views.texts(rows).startsWith("华发·天悦湾 | "));
        // One house row appears among the two adapter items.
        assertEquals(2, rows.getCount());
    }

    @Test
    public void historyIsKeptAcrossVisitsAndCanBeCleaned() throws Exception {
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = first.get();
        ListView names = suggest(search, "海湾");
        // Tapping the echoed-query row searches the typed text with the default used-house type.
        search.findViewById(R.id.tv_search_input).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(UsedHouseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("海湾", intent.getStringExtra("keyword"));
        // Blank input hides the suggestions.
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        // Whitespace-only input counts as blank and hides both the suggestions and the echo row.
        assertEquals(View.GONE, names.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_input).getVisibility());
        first.pause().stop().destroy();
        // The history preference holds the keywords as a JSON array of strings.
        assertEquals("[\"海湾\"]", Views.prefs().getString("search-history", ""));

        ActivityController<SearchActivity> second = Robolectric.buildActivity(SearchActivity.class).setup();
        ViewGroup history = (ViewGroup) second.get().findViewById(R.id.ll_history_contain);
        // The second visit rebuilds its history rows from that preference.
        assertEquals(1, history.getChildCount());
        assertEquals("海湾", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        intent = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(UsedHouseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("海湾", intent.getStringExtra("keyword"));
        second.get().findViewById(R.id.tv_clean).performClick();
        // Cleaning empties the shown history at once.
        assertEquals(0, history.getChildCount());
        second.pause().stop();
        // After only pause and stop the stored array is already empty.
        assertEquals("[]", Views.prefs().getString("search-history", ""));
    }
}

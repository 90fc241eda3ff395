/*
 * Tests the used-house detail in three ways. Opened from a search list row, it shows the house
 * facts, a price chart whose two lines must match the chartData in the passed bean, the
 * community's other houses, and links to the full list and a calculator page. Opened by id alone
 * through detail, its call dialog, booking and favourite are checked before and after login. The
 * sales records list the community's deals, newest first, and open a detail that loads itself,
 * while a community with no deals opens nothing.
 */
package com.lorvator.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvator.R;
import com.lorvator.ui.appointment.AppointmentHouseActivity;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.usedhouse.UsedHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;
import com.lorvator.ui.usedhouse.UsedHouseRecordActivity;
import com.lorvator.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UsedHouseDetailTest extends HouseScreens {

    /** The used-house detail of one house, opened as the sales records do: by id alone. */
    private ActivityController<UsedHouseDetailActivity> detail(int id) throws Exception {
        final ActivityController<UsedHouseDetailActivity> c = Robolectric.buildActivity(UsedHouseDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("image", "x.png")).setup();
        // Without a bean the name is filled after setup returns, so the controller is returned
        // only once tv_name has text.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(c.get(), R.id.tv_name).length() > 0;
            }
        });
        return c;
    }

    @Test
    public void listRowOpensDetailWithFactsChartAndCommunityHouses() throws Exception {
        UsedHouseActivity list = start(UsedHouseActivity.class, new Intent().putExtra("keyword", "海湾花园"));
        tapRow(list, 0);
        Intent intent = started(list);
        // The first row for this keyword is house 1.
        assertEquals(1, intent.getIntExtra("id", 0));
        UsedHouseDetailActivity d = screen(intent);

        assertEquals("海湾花园 三房 精装 南北通透", text(d, R.id.tv_name));
        assertEquals("268万元", text(d, R.id.tv_price));
        assertEquals("3室2厅1卫", text(d, R.id.tv_layout));
        assertEquals("89m²", text(d, R.id.tv_size));
        assertEquals("装修：精装修", text(d, R.id.tv_deco));
        assertEquals("楼层：2（共18层）", text(d, R.id.tv_layer));
        assertEquals("朝向：南北", text(d, R.id.tv_dire));
        assertEquals("地址：香洲区情侣中路88号", text(d, R.id.tv_address));
        assertEquals("1/3", text(d, R.id.tv_indicator));
        // The six deals counted here are the same six rows the records test lists further down.
        assertEquals("小区成交记录（共6条）", text(d, R.id.tv_finish_count));

        // The chart's two lines are the community's and the district's prices.
        JsonObject bean = new JsonParser().parse(intent.getStringExtra("bean")).getAsJsonObject();
        JsonObject chart = bean.getAsJsonObject("chartData");
        java.util.List<ILineDataSet> sets = ((LineChart) d.findViewById(R.id.lineChart)).getData().getDataSets();
        assertEquals("海湾花园", sets.get(0).getLabel());
        assertEquals("香洲区", sets.get(1).getLabel());
        assertLine(chart.getAsJsonObject("communityData").getAsJsonArray("data"), sets.get(0));
        assertLine(chart.getAsJsonObject("districtData").getAsJsonArray("data"), sets.get(1));
        // The shown average is averageData.average_unit_price read as an int, wrapped in the
        // prefix and the per-square-metre unit.
        assertEquals("本月均价 " + bean.getAsJsonObject("averageData").get("average_unit_price").getAsInt() + "元/平",
                text(d, R.id.tv_average_price));

        // Two other houses of the community; one opens its own detail, "all" opens the list.
        RecyclerView others = (RecyclerView) d.findViewById(R.id.rv_other);
        assertEquals(2, others.getAdapter().getItemCount());
        // Row 0 of the other houses is house 2, opened with a bean as the list's rows are.
        tapRow(others, 0);
        Intent other = started(d);
        assertEquals(UsedHouseDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(2, other.getIntExtra("id", 0));
        assertTrue(other.hasExtra("bean"));
        d.findViewById(R.id.ll_same_all).performClick();
        Intent all = started(d);
        assertEquals(UsedHouseActivity.class.getName(), all.getComponent().getClassName());
        // The "all" link opens the used-house list with the community name as its keyword.
        assertEquals("海湾花园", all.getStringExtra("keyword"));
        d.findViewById(R.id.tv_cacul).performClick();
        assertEquals(WebViewActivity.class.getName(), started(d).getComponent().getClassName());
    }

    /**
     * Fails unless the line has one entry per value and each entry's y equals its value within
     * 0.01; a missing, extra or reordered point fails.
     */
    private static void assertLine(JsonArray expected, ILineDataSet line) {
        assertEquals(expected.size(), line.getEntryCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getAsFloat(), line.getEntryForIndex(i).getY(), 0.01f);
        }
    }

    @Test
    public void callDialogAndFavouriteAskForLoginFirst() throws Exception {
        ActivityController<UsedHouseDetailActivity> c = detail(1);
        UsedHouseDetailActivity d = c.get();
        d.findViewById(R.id.btn_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While logged out, btn_time leads to login and closes the dialog, but btn_ask dials the
        // service number without a login.
        dialog.findViewById(R.id.btn_time).performClick();
        assertEquals(LoginActivity.class.getName(), started(d).getComponent().getClassName());
        assertFalse(dialog.isShowing());
        d.findViewById(R.id.btn_call).performClick();
        dialog.findViewById(R.id.btn_ask).performClick();
        Intent dial = started(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        loginAs("13800000002", "abc123");
        c.pause().resume();
        d.findViewById(R.id.btn_call).performClick();
        dialog.findViewById(R.id.btn_time).performClick();
        // Logged in, btn_time books: the appointment screen gets the house id and its title.
        Intent book = started(d);
        assertEquals(AppointmentHouseActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("id", 0));
        assertEquals("海湾花园 三房 精装 南北通透", book.getStringExtra("title"));

        final View star = d.findViewById(R.id.iv_icon_collection);
        tapStar(star, true);
        // favourites(2, 2, 1) counts user 2's favourites of type 2, the type this star stores, for
        // house 1.
        assertEquals(1, favourites(2, 2, 1));
        tapStar(star, false);
        assertEquals(0, favourites(2, 2, 1));
        c.pause().resume();
        assertFalse(star.isSelected());
        leave(c);
    }

    @Test
    public void salesRecordsListTheCommunityDeals() throws Exception {
        UsedHouseDetailActivity d = detail(1).get();
        d.findViewById(R.id.ll_all_record).performClick();
        Intent intent = started(d);
        // The records screen is opened with the community name, not an id.
        assertEquals("海湾花园", intent.getStringExtra("name"));
        UsedHouseRecordActivity records = screen(intent);
        // tapRow both waits for the records to load and taps row 0; the intent that tap starts is
        // read further down with started.
        tapRow(records, 0);
        android.widget.ListView lv = (android.widget.ListView) records.findViewById(R.id.listview);
        // Counts the deals only: the adapter the ListView holds includes header and footer views,
        // so for example 7 with one footer gives 6.
        assertEquals(6, lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount());
        // The newest deal first, priced in 万元 like every used house.
        View first = lv.getChildAt(0);
        assertEquals("海湾花园 四房 已成交", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Row 0 is stored old house 32, and its shown price is total_price followed by 万元.
        JsonObject deal = row(server.store(), "old_houses", "old_house_id", 32);
        assertEquals(deal.get("total_price").getAsInt() + "万元",
                ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // A record opens its house's detail, which asks for itself.
        Intent open = started(records);
        // The record passes only the id, so the detail opened from it has no bean to read.
        assertFalse(open.hasExtra("bean"));
        UsedHouseDetailActivity dealt = screen(open);
        assertEquals(32, dealt.getIntent().getIntExtra("id", 0));

        // A community with no deals: the records row opens nothing.
        UsedHouseDetailActivity none = detail(3).get();
        assertEquals("小区成交记录（共0条）", text(none, R.id.tv_finish_count));
        none.findViewById(R.id.ll_all_record).performClick();
        // After settle, with no wait, the row has still started nothing.
        settle();
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}

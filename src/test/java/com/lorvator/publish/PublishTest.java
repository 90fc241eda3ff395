/*
 * Drives the publish flows under Robolectric against the test server: the publish menu's login
 * gate and routing, the sell and rent-out forms from photo picking through upload, and the My
 * publish list with its open, delete, edit and refresh paths. Tests chain the step helpers in the
 * order a user fills a form, pickPhotos then fillForm then fillSource, before publishing, and end
 * by reading both the screens and the server store's rows. click idles the main looper after every
 * tap, and the Check factories feed waitUntil so loads and uploads are awaited rather than
 * assumed. publishUploadingLastFirst replaces RxJava's new-thread scheduler for one publish so the
 * upload order is fixed.
 */
package com.lorvator.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.publish.MyPublishActivity;
import com.lorvator.ui.publish.PublishMenuActivity;
import com.lorvator.ui.rentalhouse.RentalHouseActivity;
import com.lorvator.ui.rentout.RentOutHouseActivity;
import com.lorvator.ui.sellhouse.PublishSuccessActivity;
import com.lorvator.ui.sellhouse.SellHouseActivity;
import com.lorvator.ui.subscribe.SubscribeRentActivity;
import com.lorvator.ui.subscribe.SubscribeUsedActivity;
import com.lorvator.ui.usedhouse.UsedHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;
import com.lorvator.widget.loopview.LoopView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing houses: the publish menu, selling, renting out, and the user's own listings.
 */
public class PublishTest extends AppTest {

    @Test
    public void publishMenuAsksForLoginFirstThenOpensEachChoice() throws Exception {
        // The main screen is set up with no login, so the publish menu has to route through the
        // login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.nv_publish));
        PublishMenuActivity menu = next(main);
        click(menu.findViewById(R.id.tv_publish_sell));
        // The menu finishes as soon as a choice is tapped.
        assertTrue(menu.isFinishing());
        LoginActivity login = next(menu);
        // The login intent's action names where to go after logging in; the sell form opening
        // afterwards confirms it.
        assertEquals("Action_To_SellHouse", login.getIntent().getAction());
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        click(login.findViewById(R.id.login_btn));
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return UserManager.isLogin();
            }
        });
        assertEquals(SellHouseActivity.class, next(login).getClass());

        // ids and screens pair by index; the close button pairs with null because it starts
        // nothing.
        int[] ids = {R.id.iv_publish_rent, R.id.tv_rent_house, R.id.iv_sale, R.id.v_close};
        Class<?>[] screens = {RentOutHouseActivity.class, SubscribeRentActivity.class, SubscribeUsedActivity.class, null};
        for (int i = 0; i < ids.length; i++) {
            // A fresh menu each round, since the previous one has finished; now logged in, each
            // choice opens its screen directly.
            menu = Robolectric.buildActivity(PublishMenuActivity.class).setup().get();
            click(menu.findViewById(ids[i]));
            assertTrue(menu.isFinishing());
            if (screens[i] != null) {
                assertEquals(screens[i], next(menu).getClass());
            }
        }
        // After the loop menu is the one closed with v_close, so this checks that closing starts
        // no screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void soldHouseIsPublishedWithItsPhotosAndListed() throws Exception {
        loginAs("13800000002", "abc123");
        final SellHouseActivity sell = Robolectric.buildActivity(SellHouseActivity.class).setup().get();
        // Two sizes give two files with different bytes, so the cover check can tell which one
        // became the cover.
        File first = photo(40);
        File second = photo(8);
        pickPhotos(sell, first, second);
        assertEquals("2/8", text(sell, R.id.tv_count));
        fillForm(sell, "华发新城 三房 业主自售", "128", "286");
        String tag = fillSource(sell, false);
        // Uploads run here in reverse pick order, so the cover check below shows the cover follows
        // pick order, not which upload ends first.
        publishUploadingLastFirst(sell);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return sell.isFinishing();
            }
        });
        Activity done = next(sell);
        assertEquals(PublishSuccessActivity.class, done.getClass());
        assertEquals("感谢您的提交！后台审核无误后予以发布！", text(done, R.id.tv_content));

        // newest is the row with the highest old_house_id, the house just created.
        JsonObject house = newest("old_houses", "old_house_id");
        assertEquals("华发新城 三房 业主自售", house.get("title").getAsString());
        assertEquals(2, house.get("owner").getAsInt());
        // The default layout confirmed in fillForm is stored as "3-2-2".
        assertEquals("3-2-2", house.get("house_type").getAsString());
        assertEquals(286, house.get("total_price").getAsInt());
        assertEquals(128, house.get("area").getAsInt());
        assertEquals("精装修", house.get("decoration_state").getAsString());
        assertEquals("南", house.get("orientation").getAsString());
        assertEquals("采光好", house.get("remark").getAsString());
        // The tag is stored as a JSON array holding the one tag fillSource chose.
        assertEquals("[\"" + tag + "\"]", house.get("tag").getAsString());
        // Only the month and day are checked; the year is whatever the date wheel started on.
        assertTrue(house.get("building_time").getAsString().endsWith("-01-01"));
        assertCover(house, first);
        // image_list is a JSON list, and it holds both picked photos.
        assertEquals(2, GsonHelper.parse(house.get("image_list").getAsString(), List.class).size());

        // Row 0 of the public list and of My publish both show the new house.
        UsedHouseActivity used = Robolectric.buildActivity(UsedHouseActivity.class).setup().get();
        assertEquals("华发新城 三房 业主自售", rowText(used, 0, R.id.tv_title));
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        assertEquals("286万元", rowText(mine, 0, R.id.tv_price));
    }

    @Test
    public void sellFormAsksForEachRequiredFieldAndReportsFailedUploads() throws Exception {
        loginAs("13800000002", "abc123");
        SellHouseActivity sell = Robolectric.buildActivity(SellHouseActivity.class).setup().get();
        // Each tap fails on one missing field, so the form is completed step by step: photos,
        // title, area, then source details.
        click(sell.findViewById(R.id.btn_publish));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPhotos(sell, photo(8));
        click(sell.findViewById(R.id.btn_publish));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        fillForm(sell, "华发新城 两房", "", "150");
        click(sell.findViewById(R.id.btn_publish));
        assertEquals("请输入建筑面积", ShadowToast.getTextOfLatestToast());
        ((EditText) sell.findViewById(R.id.et_size)).setText("80");
        click(sell.findViewById(R.id.btn_publish));
        assertEquals("请填写房源详情", ShadowToast.getTextOfLatestToast());

        // Saving empty source details stops first on the floor field.
        click(sell.findViewById(R.id.fl_source));
        Activity source = next(sell);
        click(source.findViewById(R.id.btn_save));
        assertEquals("请输入第几层", ShadowToast.getTextOfLatestToast());
        // The source screen is closed without a result before fillSource opens a new one.
        source.finish();
        fillSource(sell, false);

        // a picked file that is no picture is refused by the upload
        SellHouseActivity other = Robolectric.buildActivity(SellHouseActivity.class).setup().get();
        File text = File.createTempFile("note", ".txt");
        write(text, "not a picture at all".getBytes("UTF-8"));
        pickPhotos(other, text);
        fillForm(other, "华发新城 两房", "80", "150");
        fillSource(other, false);
        click(other.findViewById(R.id.btn_publish));
        // After the refused upload the loading dialog must no longer be showing.
        waitUntil(toast("上传失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // no network: the upload fails and the screen is usable again
        ShadowToast.reset();
        // sell still holds a valid photo and form from above, so only the stopped server makes
        // this upload fail.
        server.stop();
        click(sell.findViewById(R.id.btn_publish));
        waitUntil(toast("上传失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sell.isFinishing());
    }

    @Test
    public void rentedOutHouseIsPublishedWithItsFacilitiesAndListed() throws Exception {
        loginAs("13800000002", "abc123");
        RentOutHouseActivity rent = Robolectric.buildActivity(RentOutHouseActivity.class).setup().get();
        File first = photo(40);
        File second = photo(8);
        pickPhotos(rent, first, second);
        fillForm(rent, "华发新城 一房出租 近地铁", "45", "1800");
        // The first and third facility chips are ticked, stored as the array checked below.
        ViewGroup chips = (ViewGroup) rent.findViewById(R.id.fv_support_contain);
        click(chips.getChildAt(0));
        click(chips.getChildAt(2));
        String tag = fillSource(rent, true);
        publishUploadingLastFirst(rent);
        // Waits for the success dialog, told apart by its content view.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您发布成功，房子出租后请及时下架房源！", text(dialog.findViewById(R.id.tv_dialog_content)));
        click(dialog.findViewById(R.id.btn_dialog_right));
        assertTrue(rent.isFinishing());

        JsonObject house = newest("rentals", "rental_house_id");
        assertEquals("华发新城 一房出租 近地铁", house.get("title").getAsString());
        assertEquals(1800, house.get("price").getAsInt());
        // The payment stored is the value the payment wheel starts on, confirmed unchanged in
        // fillSource.
        assertEquals("押二付一", house.get("pay_method").getAsString());
        assertEquals("[\"床\",\"空调\"]", house.get("supporting_facilities").getAsString());
        assertEquals("[\"" + tag + "\"]", house.get("tag").getAsString());
        assertEquals("5", house.get("layers_current").getAsString());
        assertCover(house, first);

        RentalHouseActivity list = Robolectric.buildActivity(RentalHouseActivity.class).setup().get();
        assertEquals("华发新城 一房出租 近地铁", rowText(list, 0, R.id.tv_title));
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        assertEquals("1800元/月", rowText(mine, 0, R.id.tv_price));
    }

    @Test
    public void rentFormAsksForRentDetailsAndPaymentAndReportsFailedUploads() throws Exception {
        loginAs("13800000002", "abc123");
        RentOutHouseActivity rent = Robolectric.buildActivity(RentOutHouseActivity.class).setup().get();
        pickPhotos(rent, photo(8));
        // Price left empty, so the rent check is reached first.
        fillForm(rent, "华发新城 一房出租", "45", "");
        click(rent.findViewById(R.id.btn_publish));
        assertEquals("请输入租金", ShadowToast.getTextOfLatestToast());
        ((EditText) rent.findViewById(R.id.et_price)).setText("1800");
        click(rent.findViewById(R.id.btn_publish));
        assertEquals("请填写房源详情", ShadowToast.getTextOfLatestToast());

        click(rent.findViewById(R.id.fl_source));
        Activity source = next(rent);
        // All five number fields and the direction are set but payment is not, so saving stops on
        // payment.
        for (int id : new int[]{R.id.et_layer_current, R.id.et_layer_total, R.id.et_building, R.id.et_unit, R.id.et_num}) {
            ((EditText) source.findViewById(id)).setText("3");
        }
        click(source.findViewById(R.id.fl_direction));
        chooseRow(ShadowDialog.getLatestDialog(), 0);
        click(source.findViewById(R.id.btn_save));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        source.finish();

        fillSource(rent, true);
        server.stop();
        click(rent.findViewById(R.id.btn_publish));
        waitUntil(toast("上传失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myPublishListsOpensDeletesAndEditsListings() throws Exception {
        loginAs("13800000001", "abc123");
        final MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.listview);
        // The rental row is located by its price rather than assumed to be at a fixed position.
        waitUntil(listed(list, 3));
        int rental = row(list, "2500元/月");
        // The used house is taken as whichever of the first two rows is not the rental.
        int used = rental == 0 ? 1 : 0;
        assertEquals("海湾花园", rowText(list, rental, R.id.tv_name));
        assertEquals("2室1厅1卫   68m²", rowText(list, rental, R.id.tv_room_size));
        assertEquals("已上架", rowText(list, rental, R.id.tv_state));

        // getView with a null view builds a fresh row, and tapping it opens the detail screen.
        click(list.getAdapter().getView(used, null, list));
        waitUntil(started(mine));
        UsedHouseDetailActivity detail = next(mine);
        // The id extra identifies the house, so the title shown is compared with the store's row.
        int usedId = detail.getIntent().getIntExtra("id", 0);
        assertEquals(find("old_houses", "old_house_id", usedId).get("title").getAsString(), text(detail, R.id.tv_name));

        // a second screen still shows the house after the first one deleted it
        MyPublishActivity stale = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        final ListView staleList = (ListView) stale.findViewById(R.id.listview);
        // The second screen must finish loading before the delete, so it holds the old three rows.
        waitUntil(listed(staleList, 3));
        // Edit mode comes first, so the row's remove button acts.
        clickRight(mine);
        click(list.getAdapter().getView(used, null, list).findViewById(R.id.iv_remove));
        waitUntil(listed(list, 2));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted house is gone from the store, not just from the list.
        assertNull(find("old_houses", "old_house_id", usedId));
        // The stale screen asks to delete a house already gone; the request fails and its list
        // keeps all three rows.
        clickRight(stale);
        click(staleList.getAdapter().getView(used, null, staleList).findViewById(R.id.iv_remove));
        waitUntil(toast("请求失败"));
        assertEquals(3, staleList.getAdapter().getCount());

        // edit: the rent form opens filled, a new layout is chosen and the house republished
        int rentals = server.store().rows("rentals").size();
        // Found again, since the delete shrank the list and may have moved the row.
        rental = row(list, "2500元/月");
        click(list.getAdapter().getView(rental, null, list).findViewById(R.id.iv_edit));
        RentOutHouseActivity form = next(mine);
        assertEquals("2500", ((EditText) form.findViewById(R.id.et_price)).getText().toString());
        assertEquals("2室1厅1卫", text(form, R.id.tv_layout));
        assertEquals("海湾花园", text(form, R.id.tv_community));
        click(form.findViewById(R.id.fl_layout));
        Dialog layout = ShadowDialog.getLatestDialog();
        ((LoopView) layout.findViewById(R.id.lpv_left)).setInitPosition(2);
        // Wheel row 2 gives the layout shown below, stored as "3-1-1".
        click(layout.findViewById(R.id.tv_right));
        assertEquals("3室1厅1卫", text(form, R.id.tv_layout));
        ((EditText) form.findViewById(R.id.et_price)).setText("2600");
        pickPhotos(form, photo(8));
        ((EditText) form.findViewById(R.id.et_title)).setText("海湾花园 两房 降价出租");
        ((EditText) form.findViewById(R.id.et_size)).setText("68");
        click(form.findViewById(R.id.fl_renovation));
        // Renovation confirmed at the wheel's starting value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        fillSource(form, true);
        click(form.findViewById(R.id.btn_publish));
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right) != null;
            }
        });
        // Republishing an edit updates the existing rental instead of adding one, so the count is
        // unchanged and row id 2 holds the new values.
        assertEquals(rentals, server.store().rows("rentals").size());
        JsonObject house = find("rentals", "rental_house_id", 2);
        assertEquals("海湾花园 两房 降价出租", house.get("title").getAsString());
        assertEquals(2600, house.get("price").getAsInt());
        assertEquals("3-1-1", house.get("house_type").getAsString());
    }

    @Test
    public void myPublishDropsListingsRemovedElsewhere() throws Exception {
        loginAs("13800000001", "abc123");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MyPublishActivity> c = Robolectric.buildActivity(MyPublishActivity.class).setup();
        ListView list = (ListView) c.get().findViewById(R.id.listview);
        waitUntil(listed(list, 3));
        // a second screen removes them all; the first one is shown again
        MyPublishActivity other = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        ListView otherList = (ListView) other.findViewById(R.id.listview);
        waitUntil(listed(otherList, 3));
        clickRight(other);
        // Always removes the current first row and waits for the count to fall before the next
        // tap: 3 to 2, then 1, then 0.
        for (int left = 2; left >= 0; left--) {
            click(otherList.getAdapter().getView(0, null, otherList).findViewById(R.id.iv_remove));
            waitUntil(listed(otherList, left));
        }
        // Pausing and resuming is expected to reload the first screen and drop the listings
        // removed elsewhere.
        c.pause().resume();
        waitUntil(listed(list, 0));
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.ll_no_data).getVisibility());
    }

    // ---- steps a user takes on the forms ----

    /** Taps the add tile and picks the given files in the album, as the system picker returns them. */
    private static void pickPhotos(Activity form, File... files) throws Exception {
        // Granted first so the picker goes on to open the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup grid = (ViewGroup) form.findViewById(R.id.fv_img_contain);
        // The last child of the photo grid is the add tile.
        click(grid.getChildAt(grid.getChildCount() - 1));
        Activity picker = next(form);
        // The album request the picker started for a result.
        ShadowActivity.IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        // The first file seeds the ClipData and the rest are added as items, keeping pick order.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The album's answer is handed to the picker with RESULT_OK, and the picker's own result
        // then goes back to the form.
        shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, picked);
        returnTo(form, picker);
    }

    /** Title, community (searched and picked), the default layout, area, price and decoration. */
    private static void fillForm(Activity form, String title, String size, String price) throws Exception {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        click(form.findViewById(R.id.fl_community));
        Activity pick = next(form);
        ((EditText) pick.findViewById(R.id.et_search)).setText("华发");
        final ListView list = (ListView) pick.findViewById(R.id.listview);
        waitUntil(listed(list, 1));
        assertEquals("华发新城", rowText(list, 0, R.id.tv_item));
        click(list.getAdapter().getView(0, null, list));
        returnTo(form, pick);
        assertEquals("华发新城", text(form, R.id.tv_community));
        click(form.findViewById(R.id.fl_layout));
        // The layout wheel is confirmed at its starting value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertEquals("3室2厅2卫", text(form, R.id.tv_layout));
        ((EditText) form.findViewById(R.id.et_size)).setText(size);
        ((EditText) form.findViewById(R.id.et_price)).setText(price);
        click(form.findViewById(R.id.fl_renovation));
        Dialog deco = ShadowDialog.getLatestDialog();
        ((LoopView) deco.findViewById(R.id.lpv_left)).setInitPosition(2);
        // Decoration wheel row 2 is confirmed and checked by its label.
        click(deco.findViewById(R.id.tv_right));
        assertEquals("精装修", text(form, R.id.tv_renovation));
    }

    /**
     * Fills the house-source details: floor 5 of 18, door 3-2-502, facing south, the second tag
     * offered, and the payment (rent) or building date (sale) the wheel starts on. Returns the tag.
     */
    private static String fillSource(Activity form, boolean rent) throws Exception {
        click(form.findViewById(R.id.fl_source));
        Activity source = next(form);
        // The latest dialog here is the source screen's loading dialog; fields are filled only
        // once it hides.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return !loading.isShowing();
            }
        });
        String[] values = {"5", "18", "3", "2", "502"};
        int[] ids = {R.id.et_layer_current, R.id.et_layer_total, R.id.et_building, R.id.et_unit, R.id.et_num};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) source.findViewById(ids[i])).setText(values[i]);
        }
        click(source.findViewById(R.id.fl_direction));
        // Direction row 1, south.
        chooseRow(ShadowDialog.getLatestDialog(), 1);
        click(source.findViewById(R.id.fl_tags));
        Dialog tags = ShadowDialog.getLatestDialog();
        ListView tagList = (ListView) tags.findViewById(R.id.content_list);
        // The tag's text is read before tapping so the caller can compare it with the stored
        // value.
        View row = tagList.getAdapter().getView(1, null, tagList);
        String tag = text(row.findViewById(R.id.tv_title));
        click(row);
        click(tags.findViewById(R.id.tv_right));
        // Rent forms confirm the payment wheel and sale forms the building-date wheel, each at its
        // starting value.
        click(source.findViewById(rent ? R.id.fl_pay : R.id.fl_age));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        ((EditText) source.findViewById(R.id.et_des)).setText("采光好");
        click(source.findViewById(R.id.btn_save));
        returnTo(form, source);
        // The form's source summary shows the floor just entered.
        assertEquals("第5层 （共18层）", text(form, R.id.tv_source));
        return tag;
    }

    /**
     * Publishes with the uploads run one at a time, the last picked first, each answer taken
     * before the next upload starts, as a slow network may end them.
     */
    private static void publishUploadingLastFirst(Activity form) {
        // Collects the upload tasks instead of running them.
        final List<Runnable> uploads = new ArrayList<>();
        // During the click, each scheduler asked for from Schedulers.newThread becomes one whose
        // executor only records the task, inserting at index 0 so tasks end up reversed: A then B
        // submitted gives [B, A].
        RxJavaHooks.setOnNewThreadScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable upload) {
                        uploads.add(0, upload);
                    }
                });
            }
        });
        form.findViewById(R.id.btn_publish).performClick();
        // Restored before the tasks run, so new-thread work they schedule goes to the default
        // scheduler and never into the list being iterated.
        RxJavaHooks.setOnNewThreadScheduler(null);
        for (Runnable upload : uploads) {
            upload.run();
            // The main looper is idled after each task so its result is handled before the next
            // upload runs.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Taps the row through a freshly built view, then confirms the dialog.
     */
    private static void chooseRow(Dialog dialog, int position) {
        ListView list = (ListView) dialog.findViewById(R.id.content_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        click(dialog.findViewById(R.id.tv_right));
    }

    /**
     * The bar's right button, which the tests use to enter edit mode.
     */
    private static void clickRight(Activity screen) {
        click(screen.findViewById(R.id.ll_bar_right));
    }

    /** A tap, and the frame after it: ButterKnife takes no second tap anywhere until that frame. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hands the result a finished screen set back to the screen that started it, as Android does. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must have finished; receiveResult matches the child's starting intent to the
        // parent's request and passes on its result code and data.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    // ---- reading what screens show and the server holds ----

    private JsonObject find(String table, String idKey, int id) {
        // Linear scan; returns null when no row has the id, which the delete test relies on.
        for (JsonObject h : server.store().rows(table)) {
            if (h.get(idKey).getAsInt() == id) {
                return h;
            }
        }
        return null;
    }

    /**
     * Keeps the row with the greatest id, so ids 1, 3, 2 give row 3; an empty table gives null.
     */
    private JsonObject newest(String table, String idKey) {
        JsonObject last = null;
        for (JsonObject h : server.store().rows(table)) {
            if (last == null || h.get(idKey).getAsInt() > last.get(idKey).getAsInt()) {
                last = h;
            }
        }
        return last;
    }

    /**
     * Waits until the adapter has more than position rows, so position 0 needs at least one.
     */
    private static String rowText(Activity screen, final int position, int id) throws Exception {
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return list.getAdapter() != null && list.getAdapter().getCount() > position;
            }
        });
        return rowText(list, position, id);
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convert view makes the adapter build a fresh row, so rows that are not laid out
        // can still be read.
        return text(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    /**
     * Returns the first row whose price text matches, or fails the test if none does.
     */
    private static int row(ListView list, String price) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (price.equals(rowText(list, i, R.id.tv_price))) {
                return i;
            }
        }
        throw new AssertionError("no row priced " + price);
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static String text(View view) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view).getText().toString();
    }

    private static Check listed(final ListView list, final int count) {
        return new Check() {
            @Override
            public boolean ok() {
                // A null adapter counts as not loaded yet; equality also lets the wait follow a
                // count that falls.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    private static Check toast(final String text) {
        return new Check() {
            @Override
            public boolean ok() {
                // Only the latest toast is compared, so an older toast with the same text still
                // passes until a newer one shows.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Check started(final Activity screen) {
        return new Check() {
            @Override
            public boolean ok() {
                // peek leaves the started intent queued, so it can still be read afterwards.
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        };
    }

    /** A real PNG picture of the given size, as a camera roll would hold. */
    private static File photo(int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // One pixel depends on size, 39880 for 40 and 7976 for 8, so files of different sizes
        // differ in bytes.
        image.setRGB(0, 0, size * 997);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        File file = File.createTempFile("photo", ".png");
        write(file, out.toByteArray());
        return file;
    }

    private static void write(File file, byte[] data) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    /**
     * The cover is the first photo picked, whichever upload ends first.
     */
    private static void assertCover(JsonObject house, File first) throws Exception {
        // The stored cover URL is fetched and compared byte for byte with the first picked file.
        byte[] cover = read(new URL(house.get("head_image").getAsString()));
        assertTrue(Arrays.equals(cover, read(first.toURI().toURL())));
    }

    private static byte[] read(URL url) throws Exception {
        InputStream in = url.openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}

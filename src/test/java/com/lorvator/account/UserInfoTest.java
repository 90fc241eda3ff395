/*
 * Tests the profile screen: avatar, nickname, password and logout. Each test logs in, opens
 * UserInfoActivity and drives the screens it starts by hand, passing each started intent to a new
 * activity and handing results back with giveBack. The avatar tests share state: choose sets
 * toPicker and pick, and cropAndSave and takePhoto then work on that picker. The server's user
 * record and UserManager are checked after each change.
 */
package com.lorvator.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.content.FileProvider;
import android.widget.ListView;

import com.google.common.base.Supplier;
import com.jackist.lib.util.SDCardUtil;
import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.rx.rxbus.Events;
import com.lorvator.rx.rxbus.RxBus;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.modifyname.ModifyNameActivity;
import com.lorvator.ui.modifypwd.ModifyPwdActivity;
import com.lorvator.ui.piccrop.CropImageActivity;
import com.lorvator.ui.piccrop.PickOrTakeImageActivity;
import com.lorvator.ui.userinfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends AccountTest {

    /**
     * Logs in first, so the profile is built for this user. setup() runs the activity through
     * create, start and resume.
     */
    static UserInfoActivity openUserInfo() throws Exception {
        loginAs("13800000001", "abc123");
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * FileProvider keeps its roots for the whole process, but each Robolectric test gets a new
     * storage folder: forget the previous test's roots.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static root cache by reflection; this throws
        // NoSuchFieldException if the support library has no field of that name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // Holds the map's own lock while clearing it, so no lookup sees it half cleared.
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /**
     * Set by each call to choose and read by cropAndSave, takePhoto and the tests, so choose must
     * run before any of them; a second choose replaces both.
     */
    private ShadowActivity.IntentForResult toPicker;
    private PickOrTakeImageActivity pick;

    /** Hands a screen's result back to the one that started it, as Android would. */
    static void giveBack(Activity to, ShadowActivity.IntentForResult asked, Activity from) {
        // The request code and intent come from asked, and the result code and data are whatever
        // from passed to setResult.
        shadowOf(to).receiveResult(asked.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps the avatar row, opens the picker and chooses an item of its menu; returns what the picker asked for. */
    ShadowActivity.IntentForResult choose(UserInfoActivity info, String item) {
        // The avatar row starts the picker for a result; that request is kept in toPicker so its
        // answer can be handed back to the profile later.
        tap(info, R.id.fl_modify_pic);
        toPicker = shadowOf(info).getNextStartedActivityForResult();
        pick = Robolectric.buildActivity(PickOrTakeImageActivity.class, toPicker.intent).setup().get();
        // The picker shows its choices as a list in a dialog; the item is found by its text, not
        // by position.
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
        shadowOf(menu).performItemClick(shadowOf(menu).findIndexOfItemContainingText(item));
        // This is the request the picker sent to the album or the camera after the menu tap.
        return shadowOf(pick).getNextStartedActivityForResult();
    }

    /** Opens the crop screen the picker asked for and taps "保存". */
    void cropAndSave() {
        // Only works once the picker has had its album or camera result, since that is what makes
        // it start the crop screen.
        ShadowActivity.IntentForResult toCrop = shadowOf(pick).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop.intent).setup().get();
        tap(crop, R.id.ll_bar_right);
        // The crop screen finishes even when its file can't be written, so this holds in the
        // unsaved case too.
        assertTrue("the crop screen saves the picture", crop.isFinishing());
        giveBack(pick, toCrop, crop);
    }

    /** J6 avatar: album pick, crop, upload, saved on the profile; the picked picture is what goes up. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        // The read-storage permission is granted before the menu tap, so the picker goes straight
        // to the album.
        UserInfoActivity info = openUserInfo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult toAlbum = choose(info, "从相册选择");

        // The album hands back a red picture as a content Uri.
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        Uri picked = Uri.parse("content://media/external/images/media/77");
        // The resolver serves these bytes for the picked Uri; get builds a new stream on every
        // call, so each open reads from the start.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picked,
                new Supplier<InputStream>() {
                    @Override
                    public InputStream get() {
                        return new ByteArrayInputStream(bytes);
                    }
                });
        // The album's answer carries the picture only as the intent's data Uri.
        shadowOf(pick).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(picked));
        cropAndSave();
        // The picker finishes only after the cropped picture is back, so waiting here covers the
        // upload.
        waitFinished(pick);
        // The profile gets the picker's own result against the request it made in choose.
        giveBack(info, toPicker, pick);
        waitToast("修改成功");

        // The saved avatar URL must match the head_image of user 1 on the server.
        String url = UserManager.getPic();
        assertEquals(url, user(1).get("head_image").getAsString());
        // Downloads the picture the server now holds at that URL.
        BufferedImage up = ImageIO.read(new URL(url));
        int rgb = up.getRGB(up.getWidth() / 2, up.getHeight() / 2);
        // Checks the red and green channels of the middle pixel; pure red gives 255 and 0, and the
        // wide margins allow for recompression.
        assertTrue("uploaded picture is the picked one", (rgb >> 16 & 0xff) > 200 && (rgb >> 8 & 0xff) < 60);
    }

    /**
     * Backing out of the camera, or a crop that can't be saved (its file is a folder), changes
     * nothing; a photo the camera wrote goes to the crop screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraCancelOrUnsavedCropLeavesTheAvatarAndAPhotoIsCropped() throws Exception {
        UserInfoActivity info = openUserInfo();
        // Kept to show that neither the cancel nor the failed crop changes the avatar.
        String before = UserManager.getPic();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult toCamera = choose(info, "拍照");
        // The picker asks for the standard capture action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.intent.getAction());
        // Cancelling the camera gives no data, and the picker closes at once without starting the
        // crop screen.
        shadowOf(pick).receiveResult(toCamera.intent, Activity.RESULT_CANCELED, null);
        assertTrue(pick.isFinishing());
        giveBack(info, toPicker, pick);
        // Lets any pending work run before the avatar is compared.
        settle();
        assertEquals(before, UserManager.getPic());

        // A folder is made where the crop would write its file, so saving fails; mkdirs is true
        // only if it made it, which also proves nothing was there.
        File avatar = new File(SDCardUtil.getSDCardPath() + "Lorvator/Pic/avatar.jpg");
        assertTrue(avatar.mkdirs());
        // takePhoto writes into Lorvator/Pic, which the mkdirs above has just created.
        takePhoto(choose(info, "拍照"));
        cropAndSave();
        assertTrue(pick.isFinishing());
        // A failed save leaves the picker without result code 66.
        assertFalse(66 == shadowOf(pick).getResultCode());
        // The folder is empty, so delete succeeds and the next crop can write its file.
        assertTrue(avatar.delete());

        takePhoto(choose(info, "拍照"));
        cropAndSave();
        waitFinished(pick);
        // With the file writable, the picker ends with result code 66.
        assertEquals(66, shadowOf(pick).getResultCode());
    }

    /** The camera writes its photo where it was asked to, and the picker is told. */
    void takePhoto(ShadowActivity.IntentForResult toCamera) throws Exception {
        // A 300 by 300 blue photo, written as JPEG at quality 90.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo goes where the camera was asked to write it.
        FileOutputStream out = new FileOutputStream(new File(SDCardUtil.getSDCardPath() + "Lorvator/Pic/photoName.jpg"));
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // No data comes back, so the picker must read the photo from that file.
        shadowOf(pick).receiveResult(toCamera.intent, Activity.RESULT_OK, null);
    }

    /** J6 nickname: ModifyNameActivity saves it, and the profile shows it on return. */
    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        loginAs("13800000001", "abc123");
        // The controller is kept so the profile can be paused and resumed later.
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = c.get();
        tap(info, R.id.fl_modify_name);
        ModifyNameActivity name = next(info);
        type(name, R.id.et_name, "新名字");
        tap(name, R.id.btn_commit);
        waitFinished(name);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the profile makes it show the saved name.
        c.pause().resume();
        assertEquals("新名字", text(info, R.id.tv_name));
        // The server's record of user 1 holds the new name too.
        assertEquals("新名字", user(1).get("nick_name").getAsString());
    }

    /** J6 password: chang_password with the old one; a wrong old one or a mismatch is refused. */
    @Test
    public void passwordChangeAndItsRefusals() throws Exception {
        loginAs("13800000001", "abc123");
        MainActivity main = MeTabTest.openMeTab();
        // The third tab's second child is its unread dot.
        final View unreadDot = ((ViewGroup) MeTabTest.tabs(main).get(2)).getChildAt(1);
        // Waits for the dot to show, so the later GONE check proves it was hidden.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return unreadDot.getVisibility() == View.VISIBLE;
            }
        });
        tap(main, R.id.tv_user_name);
        UserInfoActivity info = next(main);
        tap(info, R.id.fl_modify_pwd);
        ModifyPwdActivity pwd = next(info);
        type(pwd, R.id.et_old_pwd, "abc123");
        type(pwd, R.id.et_new_pwd, "newpw12");
        type(pwd, R.id.et_again_pwd, "newpw13");
        tap(pwd, R.id.btn_commit);
        // The mismatch is reported without a wait, so the screen rejects it before any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_old_pwd, "abc999");
        type(pwd, R.id.et_again_pwd, "newpw12");
        tap(pwd, R.id.btn_commit);
        // The wrong old password is refused by the server, so its toast comes later.
        waitToast("原密码不正确");
        type(pwd, R.id.et_old_pwd, "abc123");
        // The new and repeated fields still hold newpw12 from the steps above.
        tap(pwd, R.id.btn_commit);
        waitFinished(pwd);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server's record of user 1 now holds the new password.
        assertEquals("newpw12", user(1).get("password").getAsString());
        // The change logs the user out, and the main screen is told: the old user's unread dot goes.
        assertFalse(UserManager.isLogin());
        assertEquals(View.GONE, unreadDot.getVisibility());
    }

    /** J6 logout: the session is cleared and the main screen is told. */
    @Test
    public void logoutClearsTheSession() throws Exception {
        final List<Events.LoginEvent> events = new ArrayList<>();
        // The subscription is made before the profile opens, so every login event from here on is
        // caught.
        Subscription sub = RxBus.getInstance().toObservable(Events.LoginEvent.class).subscribe(new Action1<Events.LoginEvent>() {
            @Override
            public void call(Events.LoginEvent e) {
                events.add(e);
            }
        });
        UserInfoActivity info = openUserInfo();
        tap(info, R.id.btn_exit);
        // RxBus is a single shared bus, so the subscription is dropped before the checks to keep
        // later events out of the list.
        sub.unsubscribe();
        assertTrue(info.isFinishing());
        assertFalse(UserManager.isLogin());
        // Exactly one event, and it marks a logout.
        assertEquals(1, events.size());
        assertTrue(events.get(0).isOut);
    }
}

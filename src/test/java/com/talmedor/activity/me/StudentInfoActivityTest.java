/*
 * Tests the student's profile screen: the fields it shows, an address edited in EditTextActivity
 * and saved on leaving, and an avatar picked, cropped and uploaded. Screens started for a result
 * are answered by hand. The test reads the request with getNextStartedActivityForResult, builds or
 * plays the other side, and hands the result back with receiveResult. pickToCrop makes a gallery
 * and a cropper resolvable, returns a generated JPEG as the picked image and returns the crop
 * request. The two avatar tests differ in the crop output: a file path, or a content URI mapped
 * into external storage when the manufacturer is set.
 */
package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.session.UserSession;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.StudentInfoBinding;

import com.talmedor.activity.EditTextActivity;
import com.talmedor.activity.user.AccountScreenTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/** The student's profile, an address edited through EditTextActivity, saved on leaving. */
public class StudentInfoActivityTest extends AccountScreenTest {

    @Test
    public void showsTheProfileAndSavesAnEditedAddress() throws Exception {
        signIn("13800000001");
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        StudentInfoBinding b = bindingOf(info);
        assertEquals("林小雨", b.textClass.getText().toString());
        assertEquals("XZ24001", b.getMboundView4().getText().toString());
        assertEquals("五年级", b.getMboundView7().getText().toString());
        assertEquals("女", b.getMboundView9().getText().toString());
        assertEquals("2014.05.12", b.getMboundView11().getText().toString());
        // The address field is textPeriod; its value is the one edited below.
        assertEquals("徐州市云龙区和平路1号", b.textPeriod.getText().toString());

        tap(b.getMboundView12());                            // the address row
        // The address row starts the editor for a result, so the request is read from the
        // for-result queue.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), edit.intent.getComponent().getClassName());
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit.intent).setup().get();
        InputFieldBinding field = bindingOf(editor);
        // The editor opens filled with the current address from the Intent.
        assertEquals("徐州市云龙区和平路1号", field.editText.getText().toString());
        field.editText.setText("徐州市鼓楼区中山北路8号");
        // The title's right text finishes the editor with its result set.
        tap(field.commonTitle.rightText);               // "完成"
        assertTrue(editor.isFinishing());
        // Passes the editor's result code and data to the profile as the platform would on return.
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The profile shows the new address before anything is saved.
        waitFor("the new address", () -> "徐州市鼓楼区中山北路8号".equals(b.textPeriod.getText().toString()));

        // Leaving the screen sends the save; the session's user is polled until it has the new
        // address.
        info.onBackPressed();                           // leaving saves (/px-uci/student/edit)
        assertTrue(info.isFinishing());
        waitFor("the saved address", () -> "徐州市鼓楼区中山北路8号".equals(UserSession.instance.getUser().getAddress()));
        // The fields left unedited keep their values; the grade stays 5.
        assertEquals(Integer.valueOf(5), UserSession.instance.getUser().getGrade());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void aCroppedAvatarIsUploadedAndItsUrlSaved() throws Exception {
        signIn("13800000001");
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        // The picked picture is written into the app's cache directory.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        ShadowActivity.IntentForResult crop = pickToCrop(info, picked);
        // EXTRA_OUTPUT is where the screen expects the cropper to write its result.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copies the picked JPEG to the output path as the cropper would; the copy must come
        // before receiveResult, since the screen reads the file when the result arrives.
        Files.copy(picked.toPath(), new File(output.getPath()).toPath());   // what the cropper wrote
        // The result carries no data, so the screen must find the cropped picture through the
        // output it asked for.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        String prefix = server.baseUrl() + "/qiniu/files/avatar/";
        // String.valueOf turns a still-null logo URL into "null", which never starts with the
        // prefix, so polling goes on without a NullPointerException until the upload sets the URL.
        waitFor("the uploaded avatar", () -> String.valueOf(UserSession.instance.getUser().getLogoUrl()).startsWith(prefix));
        // Reading the saved URL back from the server must return the picture's bytes.
        try (InputStream in = new URL(UserSession.instance.getUser().getLogoUrl()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);          // the stand-in holds the picture
        }
    }

    @Test
    public void onASamsungPhoneTheCropGoesThroughTheFileProviderAndIsUploadedToo() throws Exception {
        // Setting the manufacturer through ShadowBuild makes the screen ask for a content URI as
        // the crop output.
        ShadowBuild.setManufacturer("samsung");
        signIn("13800000001");
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        File picked = new File(app.getCacheDir(), "picked.jpg");
        ShadowActivity.IntentForResult crop = pickToCrop(info, picked);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The part of the path after "/external/" is taken under the external storage directory;
        // for example "/external/a/b.jpg" becomes the file a/b.jpg there.
        File cropped = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        Files.copy(picked.toPath(), cropped.toPath());                // what the cropper wrote (file_paths: external)
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Before the upload finishes, the avatar in the binding's model points at the local
        // cropped file.
        assertEquals(cropped.getPath(), ((StudentInfoBinding) bindingOf(info)).model.getLogoUrl());   // the avatar shows the crop

        String prefix = server.baseUrl() + "/qiniu/files/avatar/";
        waitFor("the uploaded avatar", () -> String.valueOf(UserSession.instance.getUser().getLogoUrl()).startsWith(prefix));
    }

    /** With a gallery and a cropper on the phone, the avatar row's pick of a picture, up to the crop it asks for. */
    private ShadowActivity.IntentForResult pickToCrop(StudentInfoActivity info, File picked) throws Exception {
        // Grants the camera and storage permissions before the avatar row is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // For both the pick and the crop action, registers a component whose class name is the
        // action, with a filter for image data, so both Intents resolve to an activity.
        for (String action : new String[]{Intent.ACTION_PICK, "com.android.camera.action.CROP"}) {
            ComponentName gallery = new ComponentName("com.example.gallery", action);
            pm.addActivityIfNotPresent(gallery);
            IntentFilter filter = new IntentFilter(action);
            filter.addDataType("image/*");
            pm.addIntentFilterForActivity(gallery, filter);
        }
        tap(((StudentInfoBinding) bindingOf(info)).getMboundView1());     // the avatar row: the gallery
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400 by 400 bitmap saved as JPEG at quality 90 gives a real, non-empty image to
            // crop and upload.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the picked file as the gallery's result data.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The screen answers the pick by starting the crop, which is the next for-result request.
        return shadowOf(info).getNextStartedActivityForResult();
    }
}

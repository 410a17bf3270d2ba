/*
 * Clocks in on task 403 through ClockActivity, which the @Before step opens once permissions are
 * granted and the task has loaded. Helpers drive the screen as a user would: photo writes a JPEG,
 * pickPhotos feeds the album picker's result back, and record holds the recorder button through
 * both the real and the looper clock. The first test checks that uploads land on the server before
 * the single save and that a second clock-in leaves the first one's pictures unchanged. The others
 * check the empty-content refusal, the nine-photo and three-recording limits, a recording that
 * fails to play, and a recording cut off by a cancel.
 */
package com.talmedor.activity.study.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.ui.binding.TaskDetailBinding2;

import com.talmedor.app.student.R;
import com.talmedor.bean.AudioModel;

import devin.com.picturepicker.activity.PicturePickActivity;
import devin.com.picturepicker.javabean.PictureItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Clocking in with text, photos (at most 9) and recordings (at most 3); the
 * uploads go first, then /activityi/api/student/task/save with their URLs; an empty clock-in is
 * refused on the screen.
 */
public class ClockActivityTest extends ClockScreenTest {
    /**
     * Replaced in the first test when it opens a second clock-in.
     */
    private ClockActivity screen;
    private TaskDetailBinding2 b;

    @Before
    public void openTodaysTask() throws Exception {
        // Granted up front so recording, camera and storage paths do not stop at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockActivity.class)
                .putExtra("taskId", (Serializable) 403).putExtra("activityName", "21天英语晨读打卡");
        screen = Robolectric.buildActivity(ClockActivity.class, intent).setup().get();
        b = (TaskDetailBinding2) screen.getBinding();
        // The task loads asynchronously; the wait is on its title prefix.
        waitFor("the task", () -> b.titleText.getText().toString().startsWith("作业要求"));
    }

    @Test
    public void uploadsPhotosAndRecordingsThenSavesTheClockIn() throws Exception {
        b.inputText.setText("I like drawing.");
        pickPhotos(photo("a"), photo("b"));
        assertEquals(2, b.gridList.getChildCount());
        String recording = record(3);
        // Fills the recorded file with four bytes before submitting, so the upload sends that
        // content.
        Files.write(new File(recording).toPath(), new byte[]{1, 2, 3, 4});   // what the microphone wrote

        tap(b.descText);                                                      // 提交
        Intent success = started(screen);
        assertEquals(ClockSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("Day3 朗读 Hobbies", success.getStringExtra("taskName"));
        // A successful save both starts the success screen and finishes this one.
        assertTrue(screen.isFinishing());

        // Exactly one save, after the uploads.
        assertEquals(1, server.requests().stream().filter(r -> r.endsWith("/activityi/api/student/task/save")).count());
        Map<String, Object> clock = clockOf(403, "ST0001");
        assertNotNull(clock);
        assertEquals("I like drawing.", clock.get("studentAnswer"));
        // The saved image URLs are joined with ';', one per picked photo.
        String[] images = String.valueOf(clock.get("imgUrl")).split(";");
        assertEquals(2, images.length);
        for (String url : images) assertTrue(url, url.startsWith(server.baseUrl() + "/qiniu/files/clock/"));
        assertTrue(String.valueOf(clock.get("audioUrl")).startsWith(server.baseUrl() + "/qiniu/files/clock/"));
        // The duration is kept as the string of whole seconds that record(3) held.
        assertEquals("3", clock.get("audioDuration"));

        // a second clock-in (task 402, one photo) keeps the first one's pictures
        byte[] first = download(images[0]);
        screen = Robolectric.buildActivity(ClockActivity.class, new Intent(app, ClockActivity.class)
                .putExtra("taskId", (Serializable) 402).putExtra("activityName", "21天英语晨读打卡")).setup().get();
        b = (TaskDetailBinding2) screen.getBinding();
        waitFor("the second task", () -> b.titleText.getText().toString().startsWith("作业要求"));
        pickPhotos(photo("c"));
        tap(b.descText);
        assertEquals(ClockSuccessActivity.class.getName(), started(screen).getComponent().getClassName());
        String second = String.valueOf(clockOf(402, "ST0001").get("imgUrl"));
        // The second photo gets its own URL rather than reusing one of the first clock-in's.
        assertFalse(Arrays.asList(images).contains(second));
        assertArrayEquals(first, download(images[0]));
        // Photos c and a differ in colour, 121 versus 123 blue, so equal bytes would mean the
        // wrong file was stored.
        assertFalse(Arrays.equals(first, download(second)));
    }

    @Test
    public void refusesAnEmptyClockIn() throws Exception {
        tap(b.descText);
        assertEquals("文字、图片、语音打卡内容至少有一项不为空才能保存哦", toast());
        // Idles a second so any delayed upload or save request would be recorded before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(server.requests().stream().anyMatch(r -> r.endsWith("/task/save") || r.endsWith("/qiniu/upload")));
        assertNull(clockOf(403, "ST0001"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void takesAtMostNinePhotosAndThreeRecordings() throws Exception {
        File[] nine = new File[9];
        for (int i = 0; i < 9; i++) nine[i] = photo("p" + i);
        pickPhotos(nine);
        assertEquals(9, b.gridList.getChildCount());
        // The latest popup before the tap; seeing the same one afterwards shows no picker menu
        // opened.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        tap(b.ivAddImage);                                                    // the picker is not offered again
        assertEquals("图片最多只能上传九张", toast());
        assertEquals(before, shadowOf(app).getLatestPopupWindow());

        for (int i = 0; i < 3; i++) {
            // The record button stays enabled for each of the first three recordings.
            assertTrue(b.shareIcon.isEnabled());
            record(2 + i);
        }
        assertEquals(3, b.listView.getAdapter().getCount());
        assertFalse(b.shareIcon.isEnabled());                                 // the record button is off at 3
    }

    @Test
    public void aRecordingThatCannotBeOpenedShowsAsStoppedAgain() throws Exception {
        String recording = record(2);
        // The shadow player throws this IOException when the recording's source is prepared.
        ShadowMediaPlayer.addException(DataSource.toDataSource(recording), new IOException("Prepare failed."));
        View row = b.listView.getChildAt(0);
        tap(row.findViewById(R.id.rl_videols));                               // play
        // A play tag of 0 means the row is back in its stopped state after the failure.
        assertEquals(0, screen.getRecordVideoList().get(0).getPlayTag());     // not left as playing
    }

    @Test
    public void aRecordingCutOffByTheSystemIsStoppedAndKept() throws Exception {
        // The touch ends with ACTION_CANCEL instead of ACTION_UP, and the recording must still be
        // added.
        record(2, MotionEvent.ACTION_CANCEL);
        assertEquals(1, b.listView.getAdapter().getCount());
    }

    /** What the server stand-in holds at an uploaded picture's URL. */
    private static byte[] download(String url) throws Exception {
        // Reads the whole body at the URL from the test server.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A photo file as the camera or the gallery leaves it, in a colour of its name. */
    private File photo(String name) throws Exception {
        File file = new File(app.getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The blue channel is 220 minus the name's first character code, so "a" gives 123 and "b"
        // gives 122, and each first letter yields a different image.
        bitmap.eraseColor(Color.rgb(90, 160, 220 - name.charAt(0)));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the add-photo button, picks "相册" and hands back the given files as the picker does. */
    private void pickPhotos(File... files) throws Exception {
        tap(b.ivAddImage);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Chooses the album entry in the add-photo popup, which must start the picture picker.
        tap(popup.getContentView().findViewById(R.id.tv_select_album));
        Intent pick = started(screen);
        assertEquals(PicturePickActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<PictureItem> picked = new ArrayList<>();
        for (File f : files) picked.add(new PictureItem(f.getPath()));
        // Hands the picker's result back under its extra key as PictureItem paths; idling lets the
        // screen process the result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_pick_pictures", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the record button and holds the recorder button for the given seconds; gives the file. */
    private String record(int seconds) throws Exception {
        return record(seconds, MotionEvent.ACTION_UP);
    }

    /** As record(seconds), the touch ending with the given action (up, or a cancel by the system). */
    private String record(int seconds, int endAction) throws Exception {
        // The list size before this recording, for the growth check and the new entry's index.
        int before = screen.getRecordVideoList().size();
        tap(b.shareIcon);                                                     // iv_recordVideo
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View button = popup.getContentView().findViewById(R.id.recorder_button);
        long t = SystemClock.uptimeMillis();
        // The press starts at (10, 10) inside the button.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the button times the press on the wall clock, the popup's counter on the looper's clock
        Thread.sleep(seconds * 1000L + 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, endAction, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Each call must add exactly one recording and close the popup.
        assertEquals(before + 1, screen.getRecordVideoList().size());
        assertFalse(popup.isShowing());
        AudioModel model = screen.getRecordVideoList().get(before);
        // The stored duration is the string of whole seconds held.
        assertEquals(String.valueOf(seconds), model.getAudioDuration());
        return model.getAudioUrl();
    }
}

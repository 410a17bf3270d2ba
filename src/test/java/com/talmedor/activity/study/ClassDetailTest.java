/*
 * Robolectric tests of the study screens reached from a class or a lesson: a class's detail and
 * lesson popup, a past live lesson's replay, a lesson's files and videos with the played record,
 * players started without media, and a video course's lessons. openClass signs in, hosts the
 * my-classes fragment, waits for its four rows and taps the one with the given class code.
 * pastLesson builds the schedule entry for C2025A01-02 that two of the tests launch from.
 */
package com.talmedor.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import app.course.detail.ClassDetailViewModel;
import app.course.detail.ClassItemViewModel;
import app.course.detail.CourseItem;
import app.coupon.vm.VideoOpenAction;
import app.home.StudyGeneralFragment;
import app.ui.binding.ClassDetailBinding;
import app.ui.binding.ClassDetailBinding2;
import app.ui.binding.ClassListBinding3;
import app.ui.binding.CourseTypeBinding;
import app.ui.binding.HomeworkItemBinding;
import app.ui.binding.VideoItemBinding;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.play.MusicActivity;
import com.talmedor.activity.play.VideoActivity;
import com.talmedor.bean.Timetables;
import com.talmedor.comment.activity.ListActivity;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Class detail, lesson detail, replays and videos. */
public class ClassDetailTest extends StudyScreenTest {

    /** My classes, then the row of the class: its detail screen. */
    private ClassDetailActivity openClass(String classCode) throws Exception {
        signIn("13800000001");
        StudyGeneralFragment classes = new StudyGeneralFragment();
        BaseActivity host = host(classes);
        ClassListBinding3 list = androidx.databinding.DataBindingUtil.getBinding(classes.getView());
        waitFor("my classes", () -> count(list.classList) == 4);
        // The loop covers exactly the four rows waited for above; a code not among them falls
        // through to the AssertionError.
        for (int i = 0; i < 4; i++) {
            CourseTypeBinding row = row(list.classList, i);
            if (row.data.getClassItemUi().getClassCode().equals(classCode)) {
                tap(row.getRoot());
                // The intent the tap started from the host is opened into the class detail screen
                // that is returned.
                return open(started(host));
            }
        }
        throw new AssertionError("no class " + classCode);
    }

    private static HomeworkItemBinding lesson(ClassDetailBinding b, int i) {
        return row(b.recyclerView, i);
    }

    @Test
    public void classDetailListsTheLessonsAndARowsPopupOpensItsFiles() throws Exception {
        ClassDetailActivity screen = openClass("C2025A01");
        ClassDetailBinding b = bindingOf(screen);
        ClassDetailViewModel model = b.mItems;
        waitFor("the lessons with their counts", () -> model.getItems().size() == 6);
        assertEquals("学习资料(3)", model.getItems().get(0).getMaterialsText());   // C2025A01-01: 2 files, 1 video

        tap(lesson(b, 0).contentLayout);                                       // the row's popup
        ((app.ui.popup2.StudyDetailPopup) field(model, "popup")).studyContentText.performClick();                      // 学习资料
        Intent files = started(screen);
        assertEquals(ListActivity.class.getName(), files.getComponent().getClassName());
        Bundle args = files.getBundleExtra("bundle");
        // The files screen gets a bundle extra named bundle whose FileInfoList holds only the
        // lesson's two files; the video counted in 学习资料(3) is not in it.
        assertEquals(2, ((List<?>) args.getSerializable("FileInfoList")).size());

        tap(b.allFilesText);                                                   // 全部资料: grouped by lesson
        ListActivity all = open(started(screen));
        androidx.recyclerview.widget.RecyclerView rows = listOf(all);
        waitFor("the class's files under their lessons", () -> count(rows) == 7);
    }

    @Test
    public void aPastLiveLessonsReplayOpensThePlaybackWithItsClassIdAndToken() throws Exception {
        ClassDetailActivity screen = openClass("C2025O01");
        ClassDetailBinding b = bindingOf(screen);
        waitFor("the lessons", () -> b.mItems.getItems().size() == 4);
        tap(lesson(b, 0).statusView);                                           // C2025O01-01, a week ago: 查看回放
        Intent room = started(screen);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("playback", room.getStringExtra("room_kind"));
        // The replay's class id and token come through the /tas-live/replay/play request, so the
        // test checks that it was sent and that room_id parses to a positive number.
        assertTrue(server.requests().toString().contains("/tas-live/replay/play"));
        assertTrue(Long.parseLong(room.getStringExtra("room_id")) > 0);
    }

    /** Lesson C2025A01-02 (a week ago) as its schedule row hands it on. */
    private static CourseItem pastLesson() {
        Timetables.Timetable t = new Timetables.Timetable();
        t.classCode = "C2025A01";
        t.itemCode = "C2025A01-02";
        t.className = "五年级数学思维提高班";
        // The date is always seven days before the day the test runs, so the lesson is in the past
        // whenever it runs; courseItemState 4 is set as the schedule row hands it on.
        t.courseDate = LocalDate.now().minusDays(7).toString();
        t.courseItemState = 4;
        return new CourseItem(t);
    }

    @Test
    public void lessonDetailShowsFilesAndVideosAndAVideoPlaysAndIsRecorded() throws Exception {
        signIn("13800000001");
        BaseActivity host = org.robolectric.Robolectric.buildActivity(BaseActivity.class).setup().get();
        ClassTimeActivity.Companion.launch(host, pastLesson());
        ClassTimeActivity screen = open(started(host));
        ClassDetailBinding2 b = bindingOf(screen);
        ClassItemViewModel model = b.model;
        waitFor("the lesson's files and videos", () -> model.getFiles().size() == 2 && model.getVideoCount() == 2);

        tap(b.mboundView11);                                                   // the videos
        Intent videos = started(screen);
        ListActivity list = open(videos);
        androidx.recyclerview.widget.RecyclerView rows = listOf(list);
        waitFor("the video rows", () -> count(rows) == 3);                    // header + 2 videos
        // The expired video answers with a toast only, so the player intent read below comes from
        // row 1's tap.
        tap(((VideoItemBinding) row(rows, 2)).statusView);                    // its end date has passed
        assertEquals("视频已过期", toast());
        VideoItemBinding video = row(rows, 1);
        tap(video.statusView);
        Intent play = started(list);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/static/video/c2025a01-02.mp4"));

        // watched past 80%: the lesson's played record and the watch history
        VideoActivity player = open(play);
        // 81 of 100 is 81%, over the 80% in the comment above; the test then waits for both the
        // played-record request and a new watch record.
        player.getListener().onProgress(81, 100);
        waitFor("the played record", () -> server.requests().toString().contains("itemVideoPlayedRecord.do"));
        // The history holds two records once this play is saved, and the one whose kind is item is
        // the lesson's, checked below.
        waitFor("the watch history", () -> kept("watchRecords").size() == 2);
        Map<String, Object> played = kept("watchRecords").stream().filter(r -> "item".equals(r.get("kind"))).findFirst().get();
        assertEquals("V7002", played.get("videoId"));                         // the video's id, not its key
        assertEquals("C2025A01-02", played.get("itemCode"));
    }

    /** A video whose address comes back empty, and a music screen started without its music, close without a crash. */
    @Test
    public void aPlayerGivenNoMediaClosesWithoutACrash() throws Exception {
        BaseActivity host = org.robolectric.Robolectric.buildActivity(BaseActivity.class).setup().get();
        // invoke("") gives the open action an empty address. The intent it starts is built into a
        // VideoActivity and destroyed right after create, as is a MusicActivity built with no
        // intent. The test passes if neither throws.
        new VideoOpenAction(host, "V7002", pastLesson(), "分数的意义", "V7002").invoke("");
        org.robolectric.Robolectric.buildActivity(VideoActivity.class, started(host)).create().destroy();
        org.robolectric.Robolectric.buildActivity(MusicActivity.class).create().destroy();
    }

    @Test
    public void aVideoCourseListsItsVideos() throws Exception {
        signIn("13800000001");
        Timetables.Timetable t = new Timetables.Timetable();   // the video class as its row hands it on
        t.classCode = "U2025M01";
        t.className = "五年级数学同步精讲（录播）";
        t.classModelCode = "CM05008";
        CourseItem course = new CourseItem(t);
        // CourseItem derives class type 3 from this entry, and that is checked before the video
        // course screen is launched with it.
        assertEquals(3, course.getClassType());
        BaseActivity host = org.robolectric.Robolectric.buildActivity(BaseActivity.class).setup().get();
        ClassDetailVideoActivity.Companion.launch(host, course);
        ClassDetailVideoActivity screen = open(started(host));
        app.ui.binding.BaseTabBinding b = bindingOf(screen);
        waitFor("the course's lessons", () -> b.mViewModel.getItems().size() == 2);
        assertEquals(1, b.mViewModel.getItems().get(0).getVideoItems().size());
    }
}

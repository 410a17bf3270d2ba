/*
 * Robolectric tests of a lesson's files screen and the downloads screen. The first test fetches
 * two lessons' files with the request the lesson popup sends and opens them in the files screen.
 * It then follows one file through preview, share, play and download into the downloads list, and
 * removes it there. The other two tests build FileInfo objects by hand, for a video with an empty
 * video-info list and for a file with no share time. openFiles is shared by all three: it hands a
 * bundle with the files and a title to ListActivity with the MyFiles model.
 */
package com.talmedor.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.comment.net.HttpCacheRequest;
import app.net.request.ResultListener;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.TipItemBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.bean.FileInfo;
import com.talmedor.comment.activity.AdvancedWebViewActivity;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.db.DBHelperKt;
import com.talmedor.db.DownloadDB;
import com.talmedor.vm.me.DownloadCenter;
import com.talmedor.vm.study.AllFiles;
import com.talmedor.vm.study.MyFiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A lesson's files (open, share, play, download) and the downloads screen. */
public class FilesAndDownloadsTest extends StudyScreenTest {

    @Test
    public void aFileOpensItsSignedPreviewAndDownloadsIntoTheDownloadsScreen() throws Exception {
        signIn("13800000001");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // the files of lessons C2025A01-01 and -02, as the lesson popup fetches them
        ArrayList<FileInfo> files = new ArrayList<>();
        for (String item : new String[] {"C2025A01-01", "C2025A01-02"}) {
            HttpCacheRequest request = new HttpCacheRequest("/educi/api/educ/newGetAllByCsItem.do");
            Map<String, String> params = new HashMap<>();
            params.put("classCode", "C2025A01");
            params.put("classItemCode", item);
            request.setParams(params);
            // Each answer is appended to one list, so the screen gets both lessons' files in
            // request order.
            request.executeWithListener(new ResultListener<ArrayList<FileInfo>>() {
                @Override
                public void onResult(ArrayList<FileInfo> result) {
                    files.addAll(result);
                }
            });
            // The size before this answer is kept so the wait ends only when this lesson's files
            // arrive, not on the previous lesson's. had is a fresh local on each pass, so the
            // lambda can capture it.
            int had = files.size();
            waitFor("the lesson's files", () -> files.size() > had);
        }
        ListActivity screen = openFiles(host, files);
        RecyclerView rows = listOf(screen);
        // Five rows are the header plus four files from the two lessons.
        waitFor("header and files", () -> count(rows) == 5);
        FileItemBinding pdf = row(rows, 1);
        assertEquals("数的整除讲义", pdf.tvFileName.getText().toString());

        tap(pdf.mboundView1);                                                  // open: the signed web preview
        Intent preview = started(screen);
        assertEquals(AdvancedWebViewActivity.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("url");
        // The preview link is built on the server's base URL and signed: it must carry classCode
        // and a sign parameter, whose value is not checked.
        assertTrue(url, url.startsWith(server.baseUrl() + "/educi/api/educ/gotoPreView.do?"));
        assertTrue(url, url.contains("classCode=C2025A01") && url.contains("sign="));

        tap(pdf.tvShare);                                                      // share its link
        Intent share = started(screen);
        assertEquals(com.talmedor.comment.activity.ShareActivity.class.getName(), share.getComponent().getClassName());

        FileItemBinding song = row(rows, 3);                                   // 分数儿歌.mp3: downloaded, then played
        tap(song.mboundView1);
        Intent music = started(screen);
        assertEquals(com.talmedor.activity.play.MusicActivity.class.getName(), music.getComponent().getClassName());

        tap(pdf.tvDownload);                                                   // download
        // Any exception from the DAO counts as not ready, so the wait goes on instead of failing;
        // the two rows are the song saved when it was played and this handout.
        waitFor("the downloaded file", () -> {
            try {
                return DBHelperKt.getDao(DownloadDB.class).countOf() == 2;      // the song and the handout
            } catch (Exception e) {
                return false;
            }
        });

        ListActivity.Companion.start(host, DownloadCenter.class, null);
        ListActivity downloads = open(started(host));
        RecyclerView saved = listOf(downloads);
        waitFor("the downloads", () -> count(saved) == 2);
        DownloadItemBinding row = row(saved, 0);                               // newest first
        assertEquals("数的整除讲义", row.nameText.getText().toString());
        // Removal is checked in both places, the list and the database table, and each drops from
        // 2 to 1.
        tap(row.thumbnail);                                                    // remove
        waitFor("removed", () -> count(saved) == 1);
        waitFor("removed from the database", () -> {
            try {
                return DBHelperKt.getDao(DownloadDB.class).countOf() == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aVideoWithAnEmptyVideoInfoListAsksForItsAddressWithoutAKey() throws Exception {
        signIn("13800000001");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FileInfo video = new FileInfo();                                       // "qiNiuVideoInfos": []
        video.setId("5009");
        video.setOldName("分数的意义.mp4");
        video.setExt("mp4");
        video.setClassCode("C2025A01");
        // Set empty rather than left unset, which is the case named by the test: opening still has
        // to reach getDownLoadUrl.
        video.setQiNiuVideoInfos(new ArrayList<>());
        ArrayList<FileInfo> files = new ArrayList<>();
        files.add(video);
        ListActivity screen = openFiles(host, files);
        RecyclerView rows = listOf(screen);
        waitFor("header and the video", () -> count(rows) == 2);

        tap(((FileItemBinding) row(rows, 1)).mboundView1);                     // open
        waitFor("the video's address asked for", () ->
                server.requests().stream().anyMatch(r -> r.endsWith("/uki/api/ukClassVideo/getDownLoadUrl")));
    }

    /** A file shared without a time shows its sharer alone, in a lesson's files and under its lesson in all files. */
    @Test
    public void aFileWithoutAShareTimeShowsNoTime() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FileInfo file = new FileInfo();
        file.setOldName("课堂笔记");
        file.setExt("pdf");
        file.setCreatorName("王老师");
        file.setClassItemCode("C2025A01-01");
        ArrayList<FileInfo> files = new ArrayList<>();
        files.add(file);
        RecyclerView rows = listOf(openFiles(host, files));
        waitFor("header and file", () -> count(rows) == 2);
        FileItemBinding row = row(rows, 1);
        assertEquals("来自：王老师", row.tvFileSize.getText().toString());

        Bundle byLesson = new Bundle();
        byLesson.putSerializable("FileInfoList", new ArrayList<>(files));
        ArrayList<String> lessons = new ArrayList<>();
        lessons.add("C2025A01-01");
        // indexes lists the lesson codes to group by; the file's classItemCode matches its one
        // entry, so the file lands under that lesson.
        byLesson.putStringArrayList("indexes", lessons);
        ListActivity.Companion.start(host, AllFiles.class, byLesson);
        RecyclerView all = listOf(open(started(host)));
        waitFor("the headers and the file", () -> count(all) == 3);             // 所有资料, the lesson, the file
        TipItemBinding lesson = row(all, 1);
        // The lesson header wraps the item code as given between 第 and 次课.
        assertEquals("第C2025A01-01次课", lesson.titleView.getText().toString());
    }

    /** A lesson's files screen (数的整除) over the given files. */
    private ListActivity openFiles(BaseActivity host, ArrayList<FileInfo> files) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FileInfoList", files);
        // The title goes in through putSerializable, a String being Serializable; the activity is
        // started from host and opened from that intent.
        bundle.putSerializable("title", "数的整除");
        ListActivity.Companion.start(host, MyFiles.class, bundle);
        return open(started(host));
    }
}

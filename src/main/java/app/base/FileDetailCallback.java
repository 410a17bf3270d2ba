package app.base;

import android.net.Uri;

import com.j256.ormlite.dao.Dao;
import com.selrevan.mylibrary.BaseActivity;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.activity.play.VideoActivity;
import com.talmedor.bean.FileInfo;
import com.talmedor.db.DBHelperKt;
import com.talmedor.db.DownloadDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays a video file of the files lists once its play URL is known: {@code kind} 0 got it from the
 * video service's download URL, 1 from the school platform's; a downloaded copy of it is played
 * in its place.
 */
public class FileDetailCallback implements Function1<String, Unit> {
    public final int kind;
    public final BaseActivity activity;
    public final FileInfo fileInfo;

    public FileDetailCallback(int kind, BaseActivity activity, FileInfo fileInfo) {
        this.kind = kind;
        this.activity = activity;
        this.fileInfo = fileInfo;
    }

    @Override
    public Unit invoke(String url) {
        if (url == null || url.isEmpty()) {
            ToastUtils.showToast("该文件不存在");
            return Unit.INSTANCE;
        }
        String path = url;
        try {
            Dao<DownloadDB, Object> dao = DBHelperKt.getDao(DownloadDB.class);
            Uri uri = Uri.parse(url);
            DownloadDB db = dao.queryBuilder().where().eq("fileUrl", uri.getHost() + uri.getPath()).queryForFirst();
            if (db != null && !db.getFilePath().isEmpty() && new java.io.File(db.getFilePath()).exists()) {
                path = db.getFilePath();
            }
        } catch (Exception ignored) {
            // no stored copy: the URL is played
        }
        VideoActivity.Companion.launch(activity, fileInfo.getOldName(), path, null);
        return Unit.INSTANCE;
    }
}

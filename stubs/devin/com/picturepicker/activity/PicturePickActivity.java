// Stands in for PicturePicker (devin.com.picturepicker): the picking screen, handing on to the system's image picker.
package devin.com.picturepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.database.Cursor;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import devin.com.picturepicker.helper.pick.PickOptions;
import devin.com.picturepicker.javabean.PictureItem;

/**
 * Opens the system's image picker (several images in multi mode; with the camera offered beside
 * it when showCamera is set and the app has a "<package>.FileProvider"), copies each picked image
 * into the app's cache so that it has a file path, and returns at most pickMaxCount of them as
 * PictureItems under "extra_result_pick_pictures". Nothing picked returns RESULT_CANCELED. The
 * system's picker shows its own previews.
 */
public class PicturePickActivity extends Activity {
    public static final String EXTRA_OPTIONS = "extra_pick_options";
    private static final String EXTRA_RESULT = "extra_result_pick_pictures";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    private static final String STATE_CAMERA_FILE = "camera_file";

    private PickOptions options;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (PickOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = new PickOptions.Builder().build();
        }
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));
        }
        if (savedInstanceState == null) {
            if (options.pickMaxCount <= 0) {
                Toast.makeText(this, "最多只能选择这么多张图片", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.multiMode && options.pickMaxCount > 1);
            Intent chooser = Intent.createChooser(pick, null);
            Intent camera = options.showCamera ? cameraIntent() : null;
            if (camera != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            try {
                startActivityForResult(chooser, REQUEST_SYSTEM_PICKER);
            } catch (RuntimeException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (resultCode == RESULT_OK && uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            uris.add(Uri.fromFile(cameraFile));
        }
        int max = options.multiMode ? options.pickMaxCount : 1;
        ArrayList<PictureItem> picked = new ArrayList<>();
        for (Uri uri : uris) {
            if (picked.size() >= max) {
                Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            String path = toFile(uri);
            if (path != null) {
                picked.add(new PictureItem(path));
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT, picked);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    /** A camera capture into a new cache file, or null when the app shares no files to take it. */
    private Intent cameraIntent() {
        File dir = new File(getCacheDir(), "picturepicker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        cameraFile = file;
        Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return capture;
    }

    /** The picture's file path: a file URI's own path, else a copy in the app's cache. */
    private String toFile(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "picturepicker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + safeName(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
        return out.getAbsolutePath();
    }

    private String safeName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name on offer
        }
        if (name == null || name.isEmpty()) {
            name = "picture.jpg";
        }
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}

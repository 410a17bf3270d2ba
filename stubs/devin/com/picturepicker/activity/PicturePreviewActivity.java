// Stands in for PicturePicker (devin.com.picturepicker): PicturePreviewActivity, the full-screen preview of pictures.
package devin.com.picturepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import devin.com.picturepicker.constant.PreviewAction;
import devin.com.picturepicker.javabean.PictureItem;

/**
 * Pages through pictures (files or URLs), starting at the given one. ONLY_PREVIEW only shows
 * them; PREVIEW_DELETE adds a delete button; the other actions add a done button. Except for
 * ONLY_PREVIEW the pictures left are returned under "extra_result_preview_pictures" when the
 * screen closes.
 */
public class PicturePreviewActivity extends Activity {
    private static final String EXTRA_PICTURES = "extra_preview_pictures";
    private static final String EXTRA_POSITION = "extra_preview_position";
    private static final String EXTRA_ACTION = "extra_preview_action";
    private static final String EXTRA_RESULT = "extra_result_preview_pictures";

    private final ArrayList<PictureItem> pictures = new ArrayList<>();
    private PreviewAction action;
    private ViewPager pager;
    private TextView counter;

    public static void startPicturePreviewActivity(Activity activity, List<PictureItem> pictures, int position,
                                                   PreviewAction action, int requestCode) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putExtra(EXTRA_PICTURES, new ArrayList<>(pictures));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_ACTION, action);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (source != null && source.getSerializable(EXTRA_PICTURES) != null) {
            pictures.addAll((ArrayList<PictureItem>) source.getSerializable(EXTRA_PICTURES));
        }
        action = source != null && source.getSerializable(EXTRA_ACTION) != null
                ? (PreviewAction) source.getSerializable(EXTRA_ACTION) : PreviewAction.ONLY_PREVIEW;
        int position = source != null ? source.getInt(EXTRA_POSITION, 0) : 0;
        if (pictures.isEmpty()) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout bar = new FrameLayout(this);
        int barPadding = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(barPadding, barPadding, barPadding, barPadding);
        TextView back = barText("返回");
        back.setOnClickListener(v -> finish());
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        counter = barText("");
        bar.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (action != PreviewAction.ONLY_PREVIEW) {
            TextView button = barText(action == PreviewAction.PREVIEW_DELETE ? "删除" : "完成");
            button.setOnClickListener(v -> {
                if (action == PreviewAction.PREVIEW_DELETE) {
                    deleteCurrent();
                } else {
                    finish();
                }
            });
            bar.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        pager.setCurrentItem(Math.max(0, Math.min(position, pictures.size() - 1)), false);
        updateCounter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_PICTURES, pictures);
        outState.putInt(EXTRA_POSITION, pager != null ? pager.getCurrentItem() : 0);
        outState.putSerializable(EXTRA_ACTION, action);
    }

    @Override
    public void finish() {
        if (action != null && action != PreviewAction.ONLY_PREVIEW) {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT, new ArrayList<>(pictures));
            setResult(RESULT_OK, result);
        }
        super.finish();
    }

    private void deleteCurrent() {
        int current = pager.getCurrentItem();
        if (current < pictures.size()) {
            pictures.remove(current);
        }
        if (pictures.isEmpty()) {
            finish();
            return;
        }
        pager.setAdapter(new Pages());
        pager.setCurrentItem(Math.min(current, pictures.size() - 1), false);
        updateCounter();
    }

    private void updateCounter() {
        counter.setText((pager.getCurrentItem() + 1) + "/" + pictures.size());
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = pictures.get(position).pictureAbsPath;
            if (path != null) {
                Object model = path.startsWith("http://") || path.startsWith("https://") ? path : new File(path);
                Glide.with(PicturePreviewActivity.this).load(model).into(image);
            }
            image.setOnClickListener(v -> finish());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * Binds a ToClock view model to a task detail layout: a text input with a character counter, a
 * requirement title, a resource file row, a picture grid and an included common title binding.
 * Property changes on the clock arrive through onFieldChange and onChangeClock, which set bits in
 * mDirtyFlags. executeBindings takes and clears those bits under a lock and rewrites only the
 * views whose bit mask matches. Clicks go to five static listener classes, each created once and
 * pointed at the current clock through its value field. Edits in the input are written back to
 * clock.content, and the resulting BR.content notification comes back around through the dirty
 * flags to refresh the counter.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.talmedor.app.student.R;
import com.talmedor.bean.MyTaskModel;
import com.talmedor.comment.activity.AdvancedWebViewActivity;
import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.view.MyListView;
import com.talmedor.view.video.SuperPlayer;
import com.talmedor.vm.clock.ToClock;

import app.clock.tasks.AudioUploadHandler;
import app.clock.tasks.JoinListCallback;
import app.clock.tasks.ClockMusicHandler;
import app.dialog.ActivityNavigator;
import app.share.databinding.CommonTitleBinding;
import app.base.RequestUtils;
import com.selrevan.mylibrary.ToastUtils;
import app.util.FileIconKt;
import app.util.FileUtils;

import devin.com.picturepicker.activity.PicturePreviewActivity;
import devin.com.picturepicker.constant.PreviewAction;
import devin.com.picturepicker.javabean.PictureItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class TaskDetailBinding2 extends ClockBinding {

    /**
     * Sized for the 21 view slots of this layout; slot 15 holds the included common_title binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps ids of views that have no binding expression to slots 16 to 20, so mapBindings can
     * place them in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The five listener fields start null and are created on the first bind with a clock; after
     * that, only their value field is replaced.
     */
    public VideoPlayClickListener playClickListener;
    public OpenResourceClickListener openClickListener;
    public PreviewClickListener previewClickListener;
    public ToggleDemandClickListener toggleClickListener;
    public SubmitClickListener submitClickListener;
    // Two-way binding: writes the edited text back into the clock's content
    public InverseBindingListener inputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of inputText; when no clock is bound, the edit is not stored
            // anywhere.
            String text = TextViewBindingAdapter.getTextString(inputText);
            ToClock clock = TaskDetailBinding2.this.mClock;
            if (clock != null) {
                clock.content = text;
                // Notifying BR.content sets dirty bit 0x40, so the next executeBindings refreshes
                // the counter from the new text.
                clock.notifyPropertyChanged(BR.content);
            }
        }
    };
    /**
     * Dirty bits: 0x1 clock replaced or all properties, 0x2 require, 0x4 show, 0x8 fileDrawable,
     * 0x10 resourceName, 0x20 resourceFileUrl, 0x40 content, 0x80 itemTaskImageList, 0x100 full
     * invalidation. The constructor's invalidateAll overwrites the initial -1 with 0x100.
     */
    public long mDirtyFlags = -1L;
    public final CommonTitleBinding commonTitle;
    public final LinearLayout layoutContainer;
    public final TextView tvInputCount;
    public final ImageView ivAddImage;
    public final View layoutDemandHeader;
    public final LinearLayout layoutFileInfo;
    public final ImageView ivFileIcon;
    public final TextView tvFileName;
    public final ImageView ivExpand;

    static {
        // Slot 0, the root layout, includes common_title, and its binding object is placed in slot
        // 15.
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{15}, new int[]{R.layout.common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_imOrVideo, 16);
        sViewsWithIds.put(R.id.videoView_task, 17);
        sViewsWithIds.put(R.id.webView, 18);
        sViewsWithIds.put(R.id.iv_recordVideo, 19);
        sViewsWithIds.put(R.id.myListView, 20);
    }

    public TaskDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 21 views indexed by slot; the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private TaskDetailBinding2(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parameter order of ClockBinding's constructor,
        // which turns them into its view fields.
        super(bindingComponent, root, 1
                , (EditText) bindings[10]
                , (ImageView) bindings[8]
                , (ImageView) bindings[19]
                , (ImageView) bindings[7]
                , (GridLinearLayout) bindings[13]
                , (MyListView) bindings[20]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[1]
                , (TextView) bindings[14]
                , (SuperPlayer) bindings[17]
                , (WebView) bindings[18]
        );
        // Clearing the tags removes the layout tags that mapBindings used to find these views.
        this.inputText.setTag(null);
        this.playIcon.setTag(null);
        this.backIcon.setTag(null);
        this.commonTitle = (CommonTitleBinding) bindings[15];
        // Registers the included title binding as a child of this binding.
        setContainedBinding(this.commonTitle);
        this.gridList.setTag(null);
        this.overlayLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.tvInputCount = (TextView) bindings[11];
        this.tvInputCount.setTag(null);
        this.ivAddImage = (ImageView) bindings[12];
        this.ivAddImage.setTag(null);
        this.layoutDemandHeader = (View) bindings[2];
        this.layoutDemandHeader.setTag(null);
        this.layoutFileInfo = (LinearLayout) bindings[3];
        this.layoutFileInfo.setTag(null);
        this.ivFileIcon = (ImageView) bindings[5];
        this.ivFileIcon.setTag(null);
        this.tvFileName = (TextView) bindings[6];
        this.tvFileName.setTag(null);
        this.ivExpand = (ImageView) bindings[9];
        this.ivExpand.setTag(null);
        // Tags the root with this binding. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 rather than OR-ing it is enough, because every mask tested in
            // executeBindings includes 0x100, so each view is rewritten.
            mDirtyFlags = 0x100L;
        }
        // The included title is invalidated as well, so it also rebinds in full.
        this.commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.clock is accepted. Any other id returns false, so the caller knows the variable
        // was not used.
        if (BR.clock == variableId) {
            setClock((ToClock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClock(@Nullable ToClock clock) {
        // Observes the new clock under local field id 0, which is the id onFieldChange dispatches
        // to onChangeClock.
        updateRegistration(0, clock);
        this.mClock = clock;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the clock refreshes
            // every bound view and listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clock);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so the included title observes the same lifecycle.
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The clock is the only observed object, registered as local field 0.
        switch (localFieldId) {
            case 0:
                return onChangeClock(fieldId);
        }
        return false;
    }

    // Maps a changed property id of the clock to its dirty flag bit
    public final boolean onChangeClock(int fieldId) {
        // Each matching id returns true so a rebind is scheduled; unknown ids return false and
        // leave the flags alone. For example, ToggleDemandClickListener notifies BR.show, which
        // sets 0x4 and later drives the demand header's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.require) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.show) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.fileDrawable) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.resourceName) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.resourceFileUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.content) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.itemTaskImageList) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags inside the lock means changes that arrive during this
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ToClock clock = this.mClock;
        boolean pictureItemsFull = false;
        ToggleDemandClickListener toggleListener;
        SubmitClickListener submitListener;
        VideoPlayClickListener playListener;
        String resourceFileUrl;
        int expandedVisibility;
        Drawable addImageDrawable;
        String taskDemand;
        String fileName;
        int demandVisibility;
        String inputCountText;
        ArrayList pictureItems;
        String content;
        PreviewClickListener previewListener;
        OpenResourceClickListener openListener;
        Drawable fileIcon;
        // 0x1ff covers every bit. When none is set, the else branch only nulls the locals, and
        // every view update below is skipped.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // Listeners are refreshed only when the clock is replaced or on full invalidation
            // (mask 0x101). With a null clock, all five stay null, and null is what gets passed to
            // the views.
            if ((dirtyFlags & 0x101L) != 0L && clock != null) {
                openListener = this.openClickListener;
                if (openListener == null) {
                    openListener = new OpenResourceClickListener();
                    this.openClickListener = openListener;
                }
                // Swapping value on the existing listener objects keeps the same listener
                // instances attached to the views across clock changes.
                openListener.value = clock;
                previewListener = this.previewClickListener;
                if (previewListener == null) {
                    previewListener = new PreviewClickListener();
                    this.previewClickListener = previewListener;
                }
                previewListener.value = clock;
                toggleListener = this.toggleClickListener;
                if (toggleListener == null) {
                    toggleListener = new ToggleDemandClickListener();
                    this.toggleClickListener = toggleListener;
                }
                toggleListener.value = clock;
                submitListener = this.submitClickListener;
                if (submitListener == null) {
                    submitListener = new SubmitClickListener();
                    this.submitClickListener = submitListener;
                }
                submitListener.value = clock;
                playListener = this.playClickListener;
                if (playListener == null) {
                    playListener = new VideoPlayClickListener();
                    this.playClickListener = playListener;
                }
                playListener.value = clock;
            } else {
                openListener = null;
                previewListener = null;
                submitListener = null;
                playListener = null;
                toggleListener = null;
            }
            // Mask 0x121 is clock, resourceFileUrl and full invalidation; a null clock yields a
            // null URL, which clears the image.
            if ((dirtyFlags & 0x121L) != 0L && clock != null) {
                resourceFileUrl = clock.resourceFileUrl;
            } else {
                resourceFileUrl = null;
            }
            // fileName is read under the resourceName bit 0x10. ToggleDemandClickListener assigns
            // clock.fileName before it notifies BR.resourceName.
            if ((dirtyFlags & 0x111L) != 0L && clock != null) {
                fileName = clock.fileName;
            } else {
                fileName = null;
            }
            if ((dirtyFlags & 0x141L) != 0L) {
                if (clock != null) {
                    content = clock.content;
                } else {
                    content = null;
                }
                // Null content counts as length 0. The length and 2000 are the two format
                // arguments of R.string.input_size; for example, text "hello" passes 5 and 2000.
                int contentLength = content != null ? content.length() : 0;
                inputCountText = this.tvInputCount.getResources()
                        .getString(R.string.input_size, Integer.valueOf(contentLength), Integer.valueOf(2000));
            } else {
                inputCountText = null;
                content = null;
            }
            if ((dirtyFlags & 0x109L) != 0L && clock != null) {
                // fileIcon is refreshed under bit 0x8, which BR.fileDrawable sets.
                fileIcon = clock.fileIcon;
            } else {
                fileIcon = null;
            }
            // Mask 0x105 is clock, show and full invalidation. expanded false, or no clock, maps
            // to GONE and true maps to VISIBLE.
            long expandedDirty = dirtyFlags & 0x105L;
            if (expandedDirty != 0L) {
                boolean expanded;
                if (clock != null) {
                    expanded = clock.expanded;
                } else {
                    expanded = false;
                }
                if (expandedDirty != 0L) {
                    dirtyFlags |= expanded ? 1024L : 512L;
                }
                if (!expanded) {
                    expandedVisibility = View.GONE;
                } else {
                    expandedVisibility = View.VISIBLE;
                }
            } else {
                // The 0 here is never applied, because the visibility update below tests the same
                // mask.
                expandedVisibility = 0;
            }
            long demandDirty = dirtyFlags & 0x103L;
            if (demandDirty != 0L) {
                if (clock != null) {
                    // The requirement comes from getRequirement under bit 0x2. A null or empty
                    // value hides titleText.
                    taskDemand = clock.getRequirement();
                } else {
                    taskDemand = null;
                }
                boolean empty = TextUtils.isEmpty(taskDemand);
                if (demandDirty != 0L) {
                    dirtyFlags |= empty ? 4096L : 2048L;
                }
                if (empty) {
                    demandVisibility = View.GONE;
                } else {
                    demandVisibility = View.VISIBLE;
                }
            } else {
                taskDemand = null;
                demandVisibility = 0;
            }
            long picturesDirty = dirtyFlags & 0x181L;
            if (picturesDirty != 0L) {
                if (clock != null) {
                    // Pictures are read under bit 0x80, and a null list counts as size 0. Only a
                    // size of exactly 9 selects ico_image_enable; any other size, for example 3,
                    // selects ico_image_true.
                    pictureItems = clock.getPictureItems();
                } else {
                    pictureItems = null;
                }
                int size;
                if (pictureItems != null) {
                    size = pictureItems.size();
                } else {
                    size = 0;
                }
                // At most nine pictures can be added
                if (size == 9) {
                    pictureItemsFull = true;
                }
                if (picturesDirty != 0L) {
                    dirtyFlags |= pictureItemsFull ? 16384L : 8192L;
                }
                addImageDrawable = ViewDataBinding.getDrawableFromResource(ivAddImage,
                        pictureItemsFull ? R.drawable.ico_image_enable : R.drawable.ico_image_true);
            } else {
                addImageDrawable = null;
                pictureItems = null;
            }
        } else {
            addImageDrawable = null;
            pictureItems = null;
            fileIcon = null;
            openListener = null;
            previewListener = null;
            content = null;
            resourceFileUrl = null;
            inputCountText = null;
            submitListener = null;
            playListener = null;
            expandedVisibility = 0;
            toggleListener = null;
            taskDemand = null;
            fileName = null;
            demandVisibility = 0;
        }
        // Input and counter are written together, so the counter always matches the text just set.
        if ((dirtyFlags & 0x141L) != 0L) {
            TextViewBindingAdapter.setText(this.inputText, content);
            TextViewBindingAdapter.setText(this.tvInputCount, inputCountText);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // The write-back watcher is attached only on full invalidation, which is set by
            // invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged) (null), (TextViewBindingAdapter.OnTextChanged) (null), (TextViewBindingAdapter.AfterTextChanged) (null), inputTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x101L) != 0L) {
            // The views get these handlers: playIcon plays the video, backIcon opens the preview,
            // ivExpand toggles the demand, overlayLayout opens the resource and descText submits.
            // The title binding gets the clock as its view model.
            ViewUtils.setDebouncedClickListener(this.playIcon, playListener);
            ViewUtils.setDebouncedClickListener(this.backIcon, previewListener);
            this.commonTitle.setViewModel(clock);
            ViewUtils.setDebouncedClickListener(this.ivExpand, toggleListener);
            ViewUtils.setDebouncedClickListener(this.overlayLayout, openListener);
            ViewUtils.setDebouncedClickListener(this.descText, submitListener);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            ImageView resourceImage = this.backIcon;
            // A null URL clears the image, so a stale image does not stay on screen after the
            // clock is removed.
            if (resourceFileUrl == null) {
                resourceImage.setImageURI(null);
            } else {
                resourceImage.setImageURI(Uri.parse(resourceFileUrl));
            }
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            this.ivAddImage.setImageDrawable(addImageDrawable);
            // Fills the grid from the picture items; when there is no clock, the list passed is
            // null.
            app.dialog.ViewUtils.inflateItems(this.gridList, pictureItems);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            this.layoutDemandHeader.setVisibility(expandedVisibility);
            this.layoutFileInfo.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            // The file icon is applied as the background, not as the image content.
            this.ivFileIcon.setBackground(fileIcon);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            TextViewBindingAdapter.setText(this.tvFileName, fileName);
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, taskDemand);
            this.titleText.setVisibility(demandVisibility);
        }
        // The included title's bindings run after this binding's own views are updated.
        executeBindingsOn(commonTitle);
    }

    /**
     * Plays clock.resourceFileUrl in a full-screen player with autoplay, after hiding the play
     * icon and the web view. playerState 1 is what ToggleDemandClickListener checks before pausing
     * on collapse. An empty URL shows a toast instead. value must have been set by
     * executeBindings.
     */
    public static class VideoPlayClickListener implements View.OnClickListener {
        public ToClock value;

        @Override
        public void onClick(View view) {
            ToClock clock = this.value;
            if (!TextUtils.isEmpty(clock.resourceFileUrl)) {
                clock.getBinding().playIcon.setVisibility(View.GONE);
                clock.webView.setVisibility(View.GONE);
                clock.videoPlayer.setFullScreenOnly(true);
                SuperPlayer player = clock.videoPlayer;
                player.showNavIcon = false;
                player.autoPlay = true;
                player.preparedListener = clock.preparedListener;
                player.completeListener = clock.completeListener;
                player.errorListener = clock.videoErrorListener;
                player.play(clock.resourceFileUrl);
                clock.videoPlayer.setScaleType("fitParent");
                clock.videoPlayer.setVisibility(View.VISIBLE);
                clock.videoPlayer.paused = false;
                clock.playerState = 1;
            } else {
                ToastUtils.showToast("\u60a8\u8981\u64ad\u653e\u7684\u89c6\u9891\u51fa\u9519\u4e86\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
            }
        }
    }

    /**
     * Saves a clock entry only when at least one of text, pictures or audio is present; otherwise
     * a toast is shown. Without pictures, the AudioUploadHandler is called directly with an empty
     * string. With pictures, each one is downsampled into a JPEG in the cache directory, and the
     * list of paths, in picture order, goes to RequestUtils.uploadQn with the handler wrapped in a
     * JoinListCallback.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        public ToClock value;

        @Override
        public void onClick(View view) {
            ToClock clock = this.value;
            if (clock.content.length() == 0 && clock.pictureItemList.isEmpty() && clock.getAudioList().isEmpty()) {
                ToastUtils.showToast("\u6587\u5b57\u3001\u56fe\u7247\u3001\u8bed\u97f3\u6253\u5361\u5185\u5bb9\u81f3\u5c11\u6709\u4e00\u9879\u4e0d\u4e3a\u7a7a\u624d\u80fd\u4fdd\u5b58\u54e6");
            } else {
                Function1<String, Unit> submit = new AudioUploadHandler(clock);
                if (clock.pictureItemList.isEmpty()) {
                    submit.invoke("");
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    Iterator<PictureItem> iterator = clock.pictureItemList.iterator();
                    int index = 0;
                    long submitTime = System.currentTimeMillis();
                    while (iterator.hasNext()) {
                        PictureItem item = iterator.next();
                        // File names carry the submit's time and the position, so no submit
                        // overwrites the compressed files (or the uploads) of a previous one.
                        String path = FileUtils.getCacheDir() + "compress_" + submitTime + "_" + index + ".jpg";
                        String pictureAbsPath = item.pictureAbsPath;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, the first decode reads only the width and
                        // height without loading pixels; the flag is cleared before the real
                        // decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(pictureAbsPath, options);
                        options.inJustDecodeBounds = false;
                        int outWidth = options.outWidth;
                        int outHeight = options.outHeight;
                        // Downsample landscape pictures to about 400px wide, portrait ones to about 750px high
                        int sampleSize;
                        // Examples: 1200x800 is landscape and gives 1200/400 = 3; 600x1600 is
                        // portrait and gives (int) 2.13 = 2; 300x900 gives (int) 1.2 = 1; 500x700
                        // stays at 1. An undecodable file reports -1 for both sizes and also ends
                        // at 1.
                        if (outWidth >= outHeight && outWidth > 400.0F) {
                            sampleSize = (int) (outWidth / 400.0F);
                        } else if (outWidth > outHeight || outHeight <= 750.0F) {
                            sampleSize = 1;
                        } else {
                            sampleSize = (int) (options.outHeight / 750.0F);
                        }
                        // Keeps inSampleSize at least 1 whatever the branches produce.
                        if (sampleSize <= 0) {
                            sampleSize = 1;
                        }
                        options.inSampleSize = sampleSize;
                        Bitmap bitmap = BitmapFactory.decodeFile(pictureAbsPath, options);
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                        try {
                            File file = new File(path);
                            File parentFile = file.getParentFile();
                            // Creates the cache directory on the first save into it.
                            if (!parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                // When decoding fails, bitmap is null, so the file is opened and
                                // closed with nothing written.
                                if (bitmap != null) {
                                    bitmap.compress(format, 100, stream);
                                    stream.flush();
                                }
                            } finally {
                                stream.close();
                            }
                        } catch (FileNotFoundException e) {
                            // Write errors are only printed; the loop goes on, and the path is
                            // still added to the list.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        list.add(path);
                        index++;
                    }
                    // The paths reach uploadQn in the same order as pictureItemList, with the
                    // activity and the string "clock".
                    RequestUtils.uploadQn(clock.activity, list, "clock", new JoinListCallback(submit));
                }
            }
        }
    }

    /**
     * Toggles the task requirement between collapsed and expanded, using the clicked view's
     * selected state to track which one is shown. Collapsing limits titleText to 2 lines, clears
     * expanded and pauses the player if it is playing (state 1 becomes 2). Expanding shows all
     * lines and prepares the resource area by resourceType: 1 shows a file row for non-image
     * extensions or the image header for image ones, 2 shows the web view and play icon, and 3
     * shows a file row when the name and extension are not blank.
     */
    public static class ToggleDemandClickListener implements View.OnClickListener {
        public ToClock value;

        @Override
        public void onClick(View view) {
            ToClock clock = this.value;
            // Without a loaded bean, there is nothing to expand, so the screen is closed. The
            // selected state is left unchanged because of the early return.
            if (clock.bean == null) {
                ToastUtils.showToast("\u52a0\u8f7d\u6570\u636e\u5931\u8d25\uff01");
                clock.activity.finish();
                return;
            }
            if (view.isSelected()) {
                clock.getBinding().titleText.setMaxLines(2);
                clock.expanded = false;
                // BR.show sets dirty bit 0x4, which hides layoutDemandHeader and layoutFileInfo on
                // the next bind.
                clock.notifyPropertyChanged(BR.show);
                if (clock.playerState == 1) {
                    clock.videoPlayer.pause();
                    clock.playerState = 2;
                }
            } else {
                clock.getBinding().titleText.setMaxLines(Integer.MAX_VALUE);
                clock.expanded = true;
                clock.notifyPropertyChanged(BR.show);
                MyTaskModel bean = clock.bean;
                int resourceType = bean.getResourceType();
                if (resourceType == 1) {
                    if (bean.getResourceName().length() > 0) {
                        // The image check uses clock.resourceExt, while the icon lookup below uses
                        // bean.getResourceExt(). An image extension with an empty file URL changes
                        // no views.
                        if (!"png".equals(clock.resourceExt) && !"jpg".equals(clock.resourceExt)
                                && !"jpeg".equals(clock.resourceExt)
                                && !"bmp".equals(clock.resourceExt)) {
                            clock.fileIcon = ToastUtils.getDrawable(FileIconKt.getIconResByExtension(bean.getResourceExt()));
                            clock.notifyPropertyChanged(BR.fileDrawable);
                            clock.fileName = bean.getResourceName();
                            clock.notifyPropertyChanged(BR.resourceName);
                            clock.getBinding().headerLayout.setVisibility(View.GONE);
                            clock.getBinding().overlayLayout.setVisibility(View.VISIBLE);
                        } else if (bean.getResourceFileUrl().length() > 0) {
                            clock.getBinding().backIcon.setVisibility(View.VISIBLE);
                            clock.getBinding().headerLayout.setVisibility(View.VISIBLE);
                            clock.videoPlayer.setVisibility(View.GONE);
                            clock.webView.setVisibility(View.GONE);
                            clock.getBinding().playIcon.setVisibility(View.GONE);
                            clock.getBinding().overlayLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (resourceType == 2) {
                    clock.getBinding().backIcon.setVisibility(View.GONE);
                    clock.webView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getImageUrl())) {
                        // The web view loads the image URL only when it is non-empty, but it is
                        // shown either way.
                        clock.webView.loadUrl(bean.getImageUrl());
                    }
                    clock.getBinding().headerLayout.setVisibility(View.VISIBLE);
                    clock.getBinding().playIcon.setVisibility(View.VISIBLE);
                    clock.getBinding().overlayLayout.setVisibility(View.GONE);
                } else if (resourceType == 3) {
                    if (!StringsKt.isBlank(bean.getResourceName())) {
                        if (!StringsKt.isBlank(bean.getResourceExt())) {
                            clock.fileIcon = ToastUtils.getDrawable(FileIconKt.getIconResByExtension(bean.getResourceExt()));
                            clock.notifyPropertyChanged(BR.fileDrawable);
                            clock.fileName = bean.getResourceName();
                            clock.notifyPropertyChanged(BR.resourceName);
                            clock.getBinding().headerLayout.setVisibility(View.GONE);
                            clock.getBinding().overlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The flip comes last, so the next click takes the opposite branch.
            view.setSelected(!view.isSelected());
        }
    }

    /**
     * Opens the picture preview with the bean's resource file URL as its only item, starting at
     * position 0, in preview-only mode.
     */
    public static class PreviewClickListener implements View.OnClickListener {
        public ToClock value;

        @Override
        public void onClick(View view) {
            ToClock clock = this.value;
            ArrayList<PictureItem> list = new ArrayList<>();
            list.add(new PictureItem(clock.bean.getResourceFileUrl()));
            PicturePreviewActivity.startPicturePreviewActivity(clock.activity, list, 0, PreviewAction.ONLY_PREVIEW, 100);
        }
    }

    public static class OpenResourceClickListener implements View.OnClickListener {
        public ToClock value;

        @Override
        public void onClick(View view) {
            ToClock clock = this.value;
            // Type 1 opens resourceUrl in the web view activity. Every other type opens
            // resourceFileUrl through ActivityNavigator.
            if (clock.bean.getResourceType() == 1) {
                // An empty URL makes the click do nothing, in both branches.
                if (!TextUtils.isEmpty(clock.bean.getResourceUrl())) {
                    AdvancedWebViewActivity.start(clock.activity, clock.bean.getResourceUrl(),
                            clock.bean.getResourceName(), clock.bean.getResourceFileUrl());
                }
            } else {
                if (!TextUtils.isEmpty(clock.bean.getResourceFileUrl())) {
                    String resourceFileUrl = clock.bean.getResourceFileUrl();
                    // Hands the file URL to ActivityNavigator.download together with a
                    // ClockMusicHandler built on the same clock.
                    ActivityNavigator.download(clock, resourceFileUrl, false, null, false, new ClockMusicHandler(clock));
                }
            }
        }
    }

}

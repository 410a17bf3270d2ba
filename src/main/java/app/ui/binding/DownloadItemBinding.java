/*
 * Binds one downloaded-file row: name, creation date, a drawable shown in imageView and two tap
 * targets. setItem observes the DownloadItem as local field 0 and sets dirty bit 1, invalidateAll
 * sets bit 2, and executeBindings rewrites every view when either bit (mask 3) is set. Tapping the
 * row runs OpenFileClickListener, which tries an external viewer for present files that are not
 * marked with the video or music icon and otherwise opens the in-app file detail. Tapping the
 * thumbnail view runs RetryClickListener.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.RequestUtils;
import app.util.FileUtils;
import app.coupon.vm.DownloadItem;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.FileInfo;
import com.talmedor.db.DownloadDB;

import java.io.File;
import java.util.Date;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class DownloadItemBinding extends BaseImageBinding  {

    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView thumbnail;
    /**
     * Both listeners are created on the first bind and reused; each rebind only points their
     * viewModel at the current item.
     */
    @Nullable
    public DownloadItemBinding.OpenFileClickListener openFileListener;
    @Nullable
    public DownloadItemBinding.RetryClickListener retryListener;
    /**
     * 1 means the item was replaced or changed as a whole, and 2 is the full refresh. The
     * constructor calls invalidateAll, which overwrites the initial -1.
     */
    public long mDirtyFlags = -1L;

    public DownloadItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: row root 0, image 1 (passed to BaseImageBinding), name 2, date 3 and retry
        // thumbnail 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, which is used for the item.
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        this.imageView.setTag((Object) null);
        RelativeLayout item = (RelativeLayout) bindings[0];
        item.setTag((Object) null);
        TextView nameText = (TextView) bindings[2];
        nameText.setTag((Object) null);
        TextView noteText = (TextView) bindings[3];
        noteText.setTag((Object) null);
        ImageView itemThumb = (ImageView) bindings[4];
        itemThumb.setTag((Object) null);

        this.mboundView0 = item;
        this.nameText = nameText;
        this.dateText = noteText;
        this.thumbnail = itemThumb;
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((DownloadItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable DownloadItem item) {
        // Because the item is observed as slot 0, a BR._all notification from it marks the row
        // dirty through onChangeItem.
        this.updateRegistration(0, item);
        this.mViewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // This binding has no included bindings, so pending work is only what the flags record.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public final boolean onChangeItem(int fieldId) {
        // Only whole-object notifications count. A single-property notification from the item
        // returns false and does not rebind the row.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;

        switch (localFieldId) {
        case 0:
            result = this.onChangeItem(fieldId);
            break;
        default:
            result = false;
        }

        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the setters' lock, so a change made during
        // binding is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DownloadItemBinding.OpenFileClickListener viewModelOpenFile;
        String viewModelName;
        Drawable viewModelThumbnail;
        Date viewModelDate;
        DownloadItemBinding.RetryClickListener viewModelRetry;
        DownloadItem item = this.mViewModel;
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                viewModelOpenFile = this.openFileListener;

                if (viewModelOpenFile == null) {
                    viewModelOpenFile = new OpenFileClickListener();
                    this.openFileListener = viewModelOpenFile;
                }

                viewModelOpenFile.viewModel = item;
                viewModelName = item.name;
                viewModelThumbnail = item.thumbnail;
                // Without a download record the date stays null.
                DownloadDB downloadDb = item.downloadDb;

                viewModelRetry = this.retryListener;
                if (viewModelRetry == null) {
                    viewModelRetry = new RetryClickListener();
                    this.retryListener = viewModelRetry;
                }

                viewModelRetry.viewModel = item;

                if (downloadDb != null) {
                    viewModelDate = downloadDb.getCreateTime();
                } else {
                    viewModelDate = null;
                }
            } else {
                viewModelName = null;
                viewModelThumbnail = null;
                viewModelOpenFile = null;
                viewModelDate = null;
                viewModelRetry = null;
            }
        } else {
            viewModelName = null;
            viewModelThumbnail = null;
            viewModelOpenFile = null;
            viewModelDate = null;
            viewModelRetry = null;
        }

        // All five writes share mask 3, so any item change or refresh rewrites the whole row. A
        // null item clears the texts and drawable and passes null listeners.
        if ((dirtyFlags & 3L) != 0L) {

            this.imageView.setImageDrawable(viewModelThumbnail);
            ViewUtils.setDebouncedClickListener(this.mboundView0, viewModelOpenFile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
            // "暂无" is shown when there is no create time. Otherwise the date is formatted with
            // ViewUtils.dateFormat.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDate == null ? "暂无" : ViewUtils.dateFormat.format(viewModelDate));
            ViewUtils.setDebouncedClickListener(this.thumbnail, viewModelRetry);
        }
    }

    public static class RetryClickListener implements View.OnClickListener {
        public DownloadItem viewModel;

        @Override
        public void onClick(@NonNull View view) {
            // The item is passed back to its own retryAction, so the callback knows which row was
            // tapped.
            this.viewModel.retryAction.invoke(this.viewModel);
        }
    }

    public static class OpenFileClickListener implements View.OnClickListener {
        public DownloadItem viewModel;

        @Override
        public void onClick(@NonNull View view) {
            // Files marked with the video or music icon always skip the external viewer and go to
            // the in-app detail below.
            boolean isVideo = viewModel.iconRes == R.mipmap.ic_video;
            boolean isMusic = viewModel.iconRes == R.mipmap.ic_music;
            File file = new File(viewModel.downloadDb.getFilePath());

            // External opening needs a TYPE_SINGLE download whose file exists on disk. For
            // example, a record whose file was deleted falls through to the in-app view.
            if (viewModel.downloadDb.getType() == DownloadDB.Type.TYPE_SINGLE
                        && (!isVideo && !isMusic && file.exists())) {
                Intent intent = new Intent("android.intent.action.VIEW");
                String extension = viewModel.fileInfo.getExt();
                // The MIME type is looked up by the extension that fileInfo reports.
                String mimeType = FileUtils.MIME_TYPES.get(extension);

                // From API 24, file URIs cannot be shared with other apps, so a FileProvider
                // content URI is built instead; older versions use the plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    BaseActivity providerActivity = viewModel.activity;
                    if (providerActivity == null) {
                        throw null;
                    }

                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile fails.
                    Uri contentUri = FileProvider.getUriForFile(providerActivity, "com.talmedor.app.student.FileProvider", file);
                    intent.setDataAndType(contentUri, mimeType);
                } else {

                    intent.setDataAndType(Uri.fromFile(file), mimeType);
                }

                intent.setFlags(268435457);

                try {
                    Activity activity = viewModel.activity;
                    if (activity == null) {
                        throw null;
                    }

                    // A successful start ends the click here. If startActivity throws, for
                    // instance because no app handles the type, a toast naming the MIME type is
                    // shown and the in-app view opens below.
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    ToastUtils.showToast("您的手机未安装能打开" + mimeType + "类型文件的相关应用");
                }
            }

            // no external app opened the file: show it inside the app instead
            BaseActivity detailActivity = viewModel.activity;
            if (detailActivity == null) {
                throw null;
            }

            FileInfo fileInfo = viewModel.fileInfo;
            // Opens the file's detail screen through the item's activity.
            RequestUtils.openFileDetail(detailActivity, fileInfo);
        }
    }
}

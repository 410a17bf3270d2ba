/*
 * Binds an OnlineFileItem to a file row: icon, name, sharer text, horizontal padding, an expand
 * arrow with a collapsible action bar, and four debounced click handlers. Changes are tracked in
 * mDirtyFlags. Bit 1 comes from setFileItem or a whole-object change, bit 2 from a change to the
 * item's check property, and bit 4 from invalidateAll. executeBindings reads and clears the flags
 * under the lock, recomputes only the values those bits cover, and writes them to the views. Each
 * click listener is a static nested class that holds the current item in its value field, and the
 * same instance is updated on every rebind.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.FileInfo;

import java.util.List;

import app.dialog.ActivityNavigator;
import app.comment.net.HttpCacheRequest;
import app.base.RequestUtils;
import app.flow.DownloadCompleteToast;
import app.coupon.vm.OnlineFileItem;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class FileItemBinding extends ImageBinding {
    // listeners
    public ShareClickListener shareListener;
    /**
     * Listeners are created lazily on the first bind with a non-null item and then reused; after
     * that only their value field changes.
     */
    public OpenClickListener openListener;
    public DownloadClickListener downloadListener;
    public ExpandClickListener expandListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 4, so the first
     * executeBindings refreshes everything.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mboundView0;
    public final RelativeLayout mboundView1;
    public final TextView tvFileName;
    public final TextView tvFileSize;
    public final ImageView ivArrow;
    public final LinearLayout llArrowBar;
    public final TextView tvDownload;
    public final TextView tvShare;

    public FileItemBinding(DataBindingComponent bindingComponent, View root) {
        // Uses nine view slots, with no includes and no id-only views; slot 2 is the icon
        // ImageView handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2]);
        imageView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);
        tvFileName = (TextView) bindings[3];
        tvFileName.setTag(null);
        this.tvFileSize = (TextView) bindings[4];
        this.tvFileSize.setTag(null);
        ivArrow = (ImageView) bindings[5];
        ivArrow.setTag(null);
        llArrowBar = (LinearLayout) bindings[6];
        llArrowBar.setTag(null);
        tvDownload = (TextView) bindings[7];
        tvDownload.setTag(null);
        tvShare = (TextView) bindings[8];
        tvShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFileItem(OnlineFileItem fileItem) {
        // Registration slot 0 makes property changes on the item reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, fileItem);
        model = fileItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OnlineFileItem fileItem = model;
        Drawable fileIcon = null;
        ShareClickListener shareClick = null;
        OpenClickListener openClick;
        ExpandClickListener expandClick;
        DownloadClickListener downloadClick;
        String fileSize;
        float margin;
        Drawable arrowDrawable;
        String fileName;
        int barVisibility;
        // Mask 7 covers all three change sources. When none of them is set, the else branch leaves
        // every value empty and the view writes below are skipped as well.
        if ((dirtyFlags & 7L) != 0L) {
            // bit 0x1: variable changed
            long itemDirtyFlags = dirtyFlags & 5L;
            // Mask 5 (variable or invalidateAll) is what the icon, texts, padding and listeners
            // need. A change of only bit 2 skips them and leaves those views as they are.
            if (itemDirtyFlags != 0L) {
                boolean flagged;
                // With a null item every listener and text becomes null, which clears the views'
                // text and click handlers on the next write.
                if (fileItem != null) {
                    shareClick = this.shareListener;
                    if (shareClick == null) {
                        shareClick = new ShareClickListener();
                        this.shareListener = shareClick;
                    }
                    shareClick.value = fileItem;
                    flagged = fileItem.getFlagged();
                    fileSize = fileItem.getSharerText();
                    fileName = fileItem.getFileName();
                    openClick = this.openListener;
                    if (openClick == null) {
                        openClick = new OpenClickListener();
                        this.openListener = openClick;
                    }
                    openClick.value = fileItem;
                    fileIcon = fileItem.getFileIcon();
                    downloadClick = this.downloadListener;
                    if (downloadClick == null) {
                        downloadClick = new DownloadClickListener();
                        this.downloadListener = downloadClick;
                    }
                    downloadClick.value = fileItem;
                    expandClick = this.expandListener;
                    if (expandClick == null) {
                        expandClick = new ExpandClickListener();
                        this.expandListener = expandClick;
                    }
                    expandClick.value = fileItem;
                } else {
                    downloadClick = null;
                    expandClick = null;
                    openClick = null;
                    fileIcon = null;
                    fileSize = null;
                    fileName = null;
                    flagged = false;
                }
                if (itemDirtyFlags != 0L) {
                    dirtyFlags |= flagged ? 64L : 32L;
                }
                // Flagged items get activity_margin padding on both horizontal sides, and others
                // get zero. For example, flagged true sets padding start and end to that dimension
                // in pixels.
                margin = flagged ? mboundView0.getResources().getDimension(R.dimen.activity_margin) : 0.0F;
            } else {
                fileSize = null;
                downloadClick = null;
                expandClick = null;
                openClick = null;
                fileIcon = null;
                fileName = null;
                margin = 0.0F;
            }
            boolean selected;
            // The selected state is read for any of the three bits, so toggling it through the
            // expand arrow (bit 2) refreshes only the arrow and the action bar.
            if (fileItem != null) {
                selected = fileItem.getSelected();
            } else {
                selected = false;
            }
            if ((dirtyFlags & 7L) != 0L) {
                long flags;
                long moreFlags;
                if (selected) {
                    flags = dirtyFlags | 0x10L;
                    moreFlags = 256L;
                } else {
                    flags = dirtyFlags | 8L;
                    moreFlags = 128L;
                }
                dirtyFlags = flags | moreFlags;
            }
            // Selected rows show the action bar and an up arrow. Unselected rows hide the bar with
            // GONE and show a down arrow.
            barVisibility = selected ? View.VISIBLE : View.GONE;
            ImageView arrowView;
            int arrowRes;
            if (selected) {
                arrowView = this.ivArrow;
                arrowRes = R.drawable.ic_arrow_up;
            } else {
                arrowView = this.ivArrow;
                arrowRes = R.drawable.ic_arrow_down;
            }
            arrowDrawable = ViewDataBinding.getDrawableFromResource(arrowView, arrowRes);
        } else {
            fileName = null;
            fileSize = null;
            downloadClick = null;
            expandClick = null;
            shareClick = null;
            openClick = null;
            arrowDrawable = null;
            margin = 0.0F;
            barVisibility = 0;
        }
        // Writes only when bit 1 or 4 was set, matching the values computed under mask 5.
        if ((5L & dirtyFlags) != 0L) {
            imageView.setImageDrawable(fileIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(mboundView0, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(mboundView0, margin);
            // Clicks go through ViewUtils.setDebouncedClickListener, and a null listener is passed
            // through unchanged when the item is null.
            ViewUtils.setDebouncedClickListener(mboundView1, openClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvFileName, fileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileSize, fileSize);
            ViewUtils.setDebouncedClickListener(this.ivArrow, expandClick);
            ViewUtils.setDebouncedClickListener(this.tvDownload, downloadClick);
            ViewUtils.setDebouncedClickListener(tvShare, shareClick);
        }
        // Any change bit refreshes the arrow image and the bar visibility, since both depend only
        // on the selected state.
        if ((dirtyFlags & 7L) != 0L) {
            this.ivArrow.setImageDrawable(arrowDrawable);
            this.llArrowBar.setVisibility(barVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, because it has no included bindings.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone drives a full refresh, since it satisfies both mask 5 and mask 7 in
            // executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the item registered in slot 0 is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFileItem(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.item == variableId) {
            setFileItem((OnlineFileItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeFileItem(int fieldId) {
        // BR._all marks the whole item as changed (bit 1), and BR.check marks only the selected
        // state (bit 2). Any other property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == BR.check) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles the item's selected state and notifies BR.check. That notice reaches onFieldChange
     * through the slot-0 registration and sets bit 2, so the next pass flips the arrow and the
     * action bar.
     */
    public static class ExpandClickListener implements View.OnClickListener {
        public OnlineFileItem value;

        @Override
        public void onClick(View view) {
            OnlineFileItem item = value;
            if (view == null) {
                throw new NullPointerException("");
            }
            item.setSelected(!item.getSelected());
            item.notifyPropertyChanged(BR.check);
        }
    }

    /**
     * Passes the item and its FileInfo to ActivityNavigator.openFile together with true and the
     * DownloadCompleteToast singleton.
     */
    public static class DownloadClickListener implements View.OnClickListener {
        public OnlineFileItem value;

        @Override
        public void onClick(View view) {
            OnlineFileItem item = this.value;
            ActivityNavigator.openFile(item, item.getFileInfo(), true, DownloadCompleteToast.INSTANCE);
        }
    }

    /**
     * Opens the file detail screen for the item's FileInfo from the item's activity. That activity
     * must be set, or the click throws NullPointerException.
     */
    public static class OpenClickListener implements View.OnClickListener {
        public OnlineFileItem value;

        @Override
        public void onClick(View view) {
            OnlineFileItem item = value;
            BaseActivity activity = item.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            RequestUtils.openFileDetail(activity, item.getFileInfo());
        }
    }

    /**
     * Files whose FileInfo reports isUKFlag only show a toast. Other files open as a web page
     * titled with the file name.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public OnlineFileItem value;

        @Override
        public void onClick(View view) {
            OnlineFileItem item = this.value;
            if (item.getFileInfo().isUKFlag()) {
                ToastUtils.showToast("\u8be5\u6587\u4ef6\u4e0d\u652f\u6301\u5206\u4eab");
            } else {
                // With at least one video entry, only the first entry's video key is used.
                // Otherwise the full path and the file name are passed through Uri.encode, so
                // characters such as '&' or spaces cannot split the query string.
                List<FileInfo.QiNiuVideoInfosBean> qiNiuVideoInfos = item.getFileInfo().getQiNiuVideoInfos();
                // files without video info use the document preview page
                String url = (qiNiuVideoInfos == null || qiNiuVideoInfos.isEmpty())
                        ? new StringBuilder(HttpCacheRequest.getBaseUrl()).append("/educi/preview.jsp?fileFullPath=")
                        .append(Uri.encode(item.getFileInfo().getFileFullPath())).append("&fileName=").append(Uri.encode(item.getFileName())).toString()
                        : new StringBuilder(HttpCacheRequest.getBaseUrl() + "/educi/qiNiuVideoPreview.jsp?videoKey=")
                        .append(qiNiuVideoInfos.get(0).getVideoKey()).toString();
                BaseActivity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                ActivityNavigator.openWebPage(activity, item.getFileName(), url);
            }
        }
    }
}

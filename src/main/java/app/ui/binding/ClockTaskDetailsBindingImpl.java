/*
 * Binds one TaskDetails object to a task-detail screen: the task title and requirement text, an
 * attached resource (picture, web page, video or file), the student's own clock entry, the teacher
 * comment and the clock list. Setting the object, or changing one of its observed properties, ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits, reads from TaskDetails only the values whose masks are hit, and pushes them onto the
 * matching views. Every mask also contains 0x1 (whole object replaced) and 0x800000
 * (invalidateAll), so either one refreshes every view. Nested click listeners are cached and
 * re-pointed at the current TaskDetails on each full rebind. ExpandDescriptionListener also writes
 * back into TaskDetails and notifies it, which feeds the next rebind.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActivityNavigator;
import app.share.databinding.CommonTitleBinding;
import app.session.UserSession;
import app.clock.tasks.MusicPlayFileHandler;
import app.clock.tasks.TaskWebFinishClient;
import app.clock.tasks.TaskWebStartClient;
import app.clock.tasks.ShareClockFileHandler2;
import app.util.FileIconKt;
import app.util.SignUtils;
import app.util.AppUtils;
import com.selrevan.mylibrary.ToastUtils;

import com.talmedor.activity.study.clock.ClockActivity;
import com.talmedor.bean.MyTaskModel;
import com.talmedor.comment.activity.AdvancedWebViewActivity;
import com.talmedor.comment.bean.User;
import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.comment.view.RectImageView;
import com.talmedor.view.MyListView;
import com.talmedor.view.video.SuperPlayer;
import com.talmedor.vm.clock.TaskDetails;

import devin.com.picturepicker.activity.PicturePreviewActivity;
import devin.com.picturepicker.constant.PreviewAction;
import devin.com.picturepicker.javabean.PictureItem;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ClockTaskDetailsBindingImpl extends TaskDetailsBinding  {

    /**
     * The bindings array has 34 slots. Slot 0, the root layout, includes the common_title layout,
     * and that layout's binding lands in slot 28, which the constructor reads as commonTitle.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(34);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {28},
            new int[] {com.talmedor.app.student.R.layout.common_title});
        // Slots 29 to 33 are filled by looking views up by their ids rather than by binding tags.
        // They have no bound expressions here and reach this class only through the super
        // constructor arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talmedor.app.student.R.id.rl_imOrVideo, 29);
        sViewsWithIds.put(com.talmedor.app.student.R.id.videoView_task, 30);
        sViewsWithIds.put(com.talmedor.app.student.R.id.webView, 31);
        sViewsWithIds.put(com.talmedor.app.student.R.id.myListView, 32);
        sViewsWithIds.put(com.talmedor.app.student.R.id.myListView2, 33);
    }
    // listeners
    @Nullable
    public OpenResourceListener mTaskDetailsKtOpenResourceAppAdvancedWebViewActivity;
    @Nullable
    public PlayVideoListener mTaskDetailsKtPlayVideoAppAdvancedWebViewActivity;
    @Nullable
    public ExpandDescriptionListener mTaskDetailsKtExpandDescriptionAppAdvancedWebViewActivity;
    @Nullable
    public ClockButtonListener mTaskDetailsKtClockButtonAppAdvancedWebViewActivity;
    @Nullable
    public PreviewPictureListener mTaskDetailsKtPreviewPictureAppAdvancedWebViewActivity;
    @Nullable
    public ShareImageListener mTaskDetailsKtShareImageAppAdvancedWebViewActivity;
    /**
     * Bitset of pending work: 0x1 means the whole TaskDetails changed, 0x2 through 0x400000 each
     * mark one property (see onChangeTaskDetails), and 0x800000 means everything was invalidated.
     * The field is read and written only inside synchronized(this). The starting value of -1 is
     * replaced by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CommonTitleBinding commonTitle;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivExpand;
    /**
     * The mboundViewN names follow their slot in the bindings array. executeBindings decides what
     * each one shows: for example, mboundView13 is the clock button, mboundView25 and mboundView27
     * are the list and empty-state pair, and mboundView5 and mboundView6 follow the expanded
     * state.
     */
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final RectContainer mboundView14;
    @NonNull
    public final RectImageView mboundView15;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final TextView mboundView17;
    @NonNull
    public final TextView mboundView18;
    @NonNull
    public final GridLinearLayout mboundView19;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView20;
    @NonNull
    public final RectContainer mboundView21;
    @NonNull
    public final TextView mboundView22;
    @NonNull
    public final GridLinearLayout mboundView23;
    @NonNull
    public final TextView mboundView24;
    @NonNull
    public final RectContainer mboundView25;
    @NonNull
    public final RecyclerView mboundView26;
    @NonNull
    public final TextView mboundView27;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final View mboundView5;
    @NonNull
    public final LinearLayout mboundView6;
    @NonNull
    public final ImageView mboundView8;
    @NonNull
    public final TextView mboundView9;

    /**
     * mapBindings walks the root view tree once and fills the 34-slot array, using sIncludes and
     * sViewsWithIds. The private constructor then casts and unpacks that array.
     */
    public ClockTaskDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ClockTaskDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration id 0 used
        // in setTaskDetails and checked in onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (MyListView) bindings[32]
            , (MyListView) bindings[33]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[29]
            , (TextView) bindings[4]
            , (SuperPlayer) bindings[30]
            , (WebView) bindings[31]
            );
        // Each bound view's tag is cleared after its slot is read, so the layout's binding tags do
        // not stay on the views.
        this.coverImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.commonTitle = (CommonTitleBinding) bindings[28];
        // Registers the included title binding as a child of this binding, so the lifecycle owner
        // and rebinds can be forwarded to it.
        setContainedBinding(this.commonTitle);
        this.titleLayout = (LinearLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.ivExpand = (ImageView) bindings[12];
        this.ivExpand.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (RectContainer) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (RectImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (GridLinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (RectContainer) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (GridLinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (RectContainer) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (RecyclerView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.playerLayout.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Overwrites the initial -1 with 0x800000 and schedules the first pass, which fills every
        // view even before any TaskDetails is set.
        invalidateAll();
    }

    @Override
    public void setTaskDetails(@Nullable TaskDetails taskDetails) {
        // Registers observation of the new object under local field id 0 and drops observation of
        // the previous one. Later property changes on it arrive at onFieldChange with that id.
        updateRegistration(0, taskDetails);
        this.mTaskDetails = taskDetails;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the object, or
            // setting it to null, rebinds every view and the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.taskDetails);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a property change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaskDetails taskDetails = mTaskDetails;
        // commentVisibility starts at 0, which equals View.VISIBLE. It is lowered to GONE only
        // when the comment mask is hit and there is no teacher comment.
        int commentVisibility = 0;
        String clockUserName;
        int descriptionVisibility;
        String taskPeriod;
        ArrayList commentImages;
        int clockImagesVisibility;
        int commentImagesVisibility;
        String description;
        int clockListVisibility;
        int emptyClockVisibility;
        String resourceUrl;
        String clockCountText;
        String taskSubtitle;
        String fileName;
        Drawable fileIcon;
        ArrayList clockList;
        String clockTime;
        String clockContent;
        OpenResourceListener openResourceListener;
        PlayVideoListener playVideoListener;
        String commentText;
        int clockSectionVisibility;
        String taskName;
        String clockButtonText;
        ArrayList clockImages;
        int clockButtonVisibility;
        PreviewPictureListener previewPictureListener;
        ExpandDescriptionListener expandDescriptionListener;
        ShareImageListener shareImageListener;
        ClockButtonListener clockButtonListener;
        String clockAvatarUrl;
        int expandedVisibility;

        // 0xffffff covers bits 0x1 through 0x800000. When none of them is set, every local stays
        // null or 0, and none of the later guarded blocks runs either, because every guard tests
        // bits inside this range.
        if ((dirtyFlags & 0xffffffL) != 0L) {
            // 0x800001 is the object bit plus the invalidate-all bit. A single property change
            // such as 0x20 skips this block, so the listeners keep their current details.
            if ((dirtyFlags & 0x800001L) != 0L && taskDetails != null) {
                openResourceListener = mTaskDetailsKtOpenResourceAppAdvancedWebViewActivity;
                if (openResourceListener == null) {
                    openResourceListener = new OpenResourceListener();
                    mTaskDetailsKtOpenResourceAppAdvancedWebViewActivity = openResourceListener;
                }
                openResourceListener.details = taskDetails;
                playVideoListener = mTaskDetailsKtPlayVideoAppAdvancedWebViewActivity;
                if (playVideoListener == null) {
                    playVideoListener = new PlayVideoListener();
                    mTaskDetailsKtPlayVideoAppAdvancedWebViewActivity = playVideoListener;
                }
                playVideoListener.details = taskDetails;
                expandDescriptionListener = mTaskDetailsKtExpandDescriptionAppAdvancedWebViewActivity;
                if (expandDescriptionListener == null) {
                    expandDescriptionListener = new ExpandDescriptionListener();
                    mTaskDetailsKtExpandDescriptionAppAdvancedWebViewActivity = expandDescriptionListener;
                }
                expandDescriptionListener.details = taskDetails;
                clockButtonListener = mTaskDetailsKtClockButtonAppAdvancedWebViewActivity;
                if (clockButtonListener == null) {
                    clockButtonListener = new ClockButtonListener();
                    mTaskDetailsKtClockButtonAppAdvancedWebViewActivity = clockButtonListener;
                }
                clockButtonListener.details = taskDetails;
                previewPictureListener = mTaskDetailsKtPreviewPictureAppAdvancedWebViewActivity;
                if (previewPictureListener == null) {
                    previewPictureListener = new PreviewPictureListener();
                    mTaskDetailsKtPreviewPictureAppAdvancedWebViewActivity = previewPictureListener;
                }
                previewPictureListener.details = taskDetails;
                shareImageListener = mTaskDetailsKtShareImageAppAdvancedWebViewActivity;
                if (shareImageListener == null) {
                    shareImageListener = new ShareImageListener();
                    mTaskDetailsKtShareImageAppAdvancedWebViewActivity = shareImageListener;
                }
                shareImageListener.details = taskDetails;
            }
            else {
                // With a null TaskDetails, or when this mask is not hit, every listener local is
                // null. The click block below only runs when 0x800001 is hit, so the null
                // listeners are passed on only for a null object.
                openResourceListener = null;
                playVideoListener = null;
                previewPictureListener = null;
                shareImageListener = null;
                clockButtonListener = null;
                expandDescriptionListener = null;
            }
            // Example: flags 0x800 from a BR.clockStatus change hit 0x800801. A clockStatus of 1
            // makes mboundView14 and mboundView20 VISIBLE, and any other value, or a null
            // TaskDetails that counts as 0, makes them GONE.
            long clockStatusFlags = dirtyFlags & 0x800801L;
            if (clockStatusFlags != 0L) {
                // the own clock section shows only when clockStatus == 1
                boolean clockSubmitted = (taskDetails != null ? taskDetails.getClockStatus() : 0) == 1;
                if (clockStatusFlags != 0L) {
                    dirtyFlags |= clockSubmitted ? 2147483648L : 1073741824L;
                }
                clockSectionVisibility = clockSubmitted ? View.VISIBLE : View.GONE;
            }
            else {
                // When the mask misses, this 0 is never applied, because the setVisibility call
                // below uses the same mask. The same holds for the other visibility locals
                // defaulted to 0 in the else branches.
                clockSectionVisibility = 0;
            }
            // Each text value is read only when its own property bit, the object bit or the
            // invalidate-all bit is set, so an unrelated property change does not call these
            // getters.
            commentText = (dirtyFlags & 0x840001L) != 0L && taskDetails != null ? taskDetails.getTeacherComment() : null;
            // taskPeriod is filled from getTaskName and taskName from getTaskTitle. The view
            // targets below follow these locals, not the getter names: taskPeriod goes to
            // mboundView2 and taskName to tvTitle.
            taskPeriod = (dirtyFlags & 0x800005L) != 0L && taskDetails != null ? taskDetails.getTaskName() : null;
            long commentImagesFlags = dirtyFlags & 0x880001L;
            if (commentImagesFlags != 0L) {
                if (taskDetails != null) {
                    commentImages = taskDetails.getPictureItems();
                }
                else {
                    commentImages = null;
                }
                // A null list and an empty list are treated alike: both count as size 0 and hide
                // mboundView23. A list with one picture shows it.
                boolean commentImagesEmpty = (commentImages != null ? commentImages.size() : 0) == 0;
                if (commentImagesFlags != 0L) {
                    dirtyFlags |= commentImagesEmpty ? 536870912L : 268435456L;
                }
                commentImagesVisibility = commentImagesEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                commentImages = null;
                commentImagesVisibility = 0;
            }
            long descriptionFlags = dirtyFlags & 0x800011L;
            if (descriptionFlags != 0L) {
                if (taskDetails != null) {
                    description = taskDetails.getRequirement();
                }
                else {
                    description = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing requirement hides
                // titleText entirely instead of leaving an empty line.
                boolean descriptionEmpty = TextUtils.isEmpty(description);
                if (descriptionFlags != 0L) {
                    dirtyFlags |= descriptionEmpty ? 549755813888L : 274877906944L;
                }
                descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                description = null;
                descriptionVisibility = 0;
            }
            if ((dirtyFlags & 0x800003L) != 0L && taskDetails != null) {
                taskName = taskDetails.getTaskTitle();
            }
            else {
                taskName = null;
            }
            // Example: getTotalCount() == 0 hides the list container mboundView25 and shows the
            // empty-state text mboundView27. A count of 3 does the reverse. A null TaskDetails
            // counts as 0, so it shows the empty state.
            long clockCountFlags = dirtyFlags & 0xa00001L;
            if (clockCountFlags != 0L) {
                int clockCount;
                if (taskDetails != null) {
                    clockCount = taskDetails.getTotalCount();
                }
                else {
                    clockCount = 0;
                }
                boolean noClocks = clockCount == 0;
                if (clockCountFlags != 0L) {
                    if (noClocks) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 8589934592L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 4294967296L;
                    }
                }
                // The two visibilities are always opposite, so exactly one of the list and the
                // empty text is shown whenever this mask is hit.
                clockListVisibility = noClocks ? View.GONE : View.VISIBLE;
                emptyClockVisibility = noClocks ? View.VISIBLE : View.GONE;
            }
            else {
                emptyClockVisibility = 0;
                clockListVisibility = 0;
            }
            if ((dirtyFlags & 0x802001L) != 0L && taskDetails != null) {
                clockUserName = taskDetails.getClockName();
            }
            else {
                clockUserName = null;
            }
            if ((dirtyFlags & 0x800201L) != 0L && taskDetails != null) {
                clockButtonText = taskDetails.getStatusText();
            }
            else {
                clockButtonText = null;
            }
            if ((dirtyFlags & 0x800101L) != 0L && taskDetails != null) {
                resourceUrl = taskDetails.getResourceFileUrl();
            }
            else {
                resourceUrl = null;
            }
            if ((dirtyFlags & 0x801001L) != 0L && taskDetails != null) {
                clockAvatarUrl = taskDetails.getHeadImage();
            }
            else {
                clockAvatarUrl = null;
            }
            if ((dirtyFlags & 0x900001L) != 0L && taskDetails != null) {
                clockCountText = taskDetails.getCompletedText();
            }
            else {
                clockCountText = null;
            }
            if ((dirtyFlags & 0x800009L) != 0L && taskDetails != null) {
                taskSubtitle = taskDetails.getPeriodText();
            }
            else {
                taskSubtitle = null;
            }
            if ((dirtyFlags & 0x800041L) != 0L && taskDetails != null) {
                // fileIcon and fileName are plain fields on TaskDetails rather than getters.
                // ExpandDescriptionListener sets them and then notifies BR.fileDrawable and
                // BR.resourceName, which reach these reads through bits 0x40 and 0x80.
                fileIcon = taskDetails.fileIcon;
            }
            else {
                fileIcon = null;
            }
            long expandedFlags = dirtyFlags & 0x800021L;
            if (expandedFlags != 0L) {
                boolean expanded;
                if (taskDetails != null) {
                    // expanded is also written by ExpandDescriptionListener before it notifies
                    // BR.show (bit 0x20). true shows mboundView5 and mboundView6, and false or a
                    // null object hides them.
                    expanded = taskDetails.expanded;
                }
                else {
                    expanded = false;
                }
                if (expandedFlags != 0L) {
                    dirtyFlags |= expanded ? 34359738368L : 17179869184L;
                }
                expandedVisibility = expanded ? View.VISIBLE : View.GONE;
            }
            else {
                expandedVisibility = 0;
            }
            if ((dirtyFlags & 0x800081L) != 0L && taskDetails != null) {
                fileName = taskDetails.fileName;
            }
            else {
                fileName = null;
            }
            if ((dirtyFlags & 0x804001L) != 0L && taskDetails != null) {
                clockTime = taskDetails.getClockCountText();
            }
            else {
                clockTime = null;
            }
            long clockImagesFlags = dirtyFlags & 0x810001L;
            if (clockImagesFlags != 0L) {
                if (taskDetails != null) {
                    clockImages = taskDetails.getQnPictureItems();
                }
                else {
                    clockImages = null;
                }
                // Same rule as the comment images: a null or empty list hides mboundView19, and
                // any item shows it.
                boolean clockImagesEmpty = (clockImages != null ? clockImages.size() : 0) == 0;
                if (clockImagesFlags != 0L) {
                    dirtyFlags |= clockImagesEmpty ? 134217728L : 67108864L;
                }
                clockImagesVisibility = clockImagesEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                clockImages = null;
                clockImagesVisibility = 0;
            }
            if ((dirtyFlags & 0xc00001L) != 0L && taskDetails != null) {
                clockList = taskDetails.getTaskItems();
            }
            else {
                clockList = null;
            }
            if ((dirtyFlags & 0x808001L) != 0L && taskDetails != null) {
                clockContent = taskDetails.getStudentAnswer();
            }
            else {
                clockContent = null;
            }
            long clockedFlags = dirtyFlags & 0x800401L;
            if (clockedFlags != 0L) {
                // isEnded() true hides the clock button mboundView13. The button is visible while
                // the task has not ended, or when TaskDetails is null.
                boolean clocked;
                if (taskDetails != null) {
                    clocked = taskDetails.isEnded();
                }
                else {
                    clocked = false;
                }
                if (clockedFlags != 0L) {
                    dirtyFlags |= clocked ? 137438953472L : 68719476736L;
                }
                clockButtonVisibility = clocked ? View.GONE : View.VISIBLE;
            }
            else {
                clockButtonVisibility = 0;
            }
            long commentFlags = dirtyFlags & 0x820001L;
            if (commentFlags != 0L) {
                boolean hasComment;
                if (taskDetails != null) {
                    hasComment = taskDetails.getHasTeacherComment();
                }
                else {
                    hasComment = false;
                }
                if (commentFlags != 0L) {
                    dirtyFlags |= hasComment ? 2199023255552L : 1099511627776L;
                }
                // Only the false case is assigned here. The true case relies on the VISIBLE
                // default set at the top of the method.
                if (!hasComment) {
                    commentVisibility = View.GONE;
                }
            }
        }
        else {
            clockAvatarUrl = null;
            resourceUrl = null;
            taskName = null;
            clockButtonText = null;
            clockSectionVisibility = 0;
            clockButtonVisibility = 0;
            expandDescriptionListener = null;
            clockButtonListener = null;
            previewPictureListener = null;
            shareImageListener = null;
            playVideoListener = null;
            openResourceListener = null;
            fileIcon = null;
            taskSubtitle = null;
            clockList = null;
            clockCountText = null;
            commentText = null;
            clockImages = null;
            clockContent = null;
            clockTime = null;
            clockUserName = null;
            fileName = null;
            description = null;
            taskPeriod = null;
            commentImages = null;
            clockImagesVisibility = 0;
            commentVisibility = 0;
            commentImagesVisibility = 0;
            clockListVisibility = 0;
            emptyClockVisibility = 0;
            expandedVisibility = 0;
            descriptionVisibility = 0;
        }
        // Click handlers are attached only on full passes. The included title gets the same
        // TaskDetails as its view model, so both bindings read the same object.
        if ((dirtyFlags & 0x800001L) != 0L) {
            // Each view is wired to one listener: coverImage plays the video, backgroundImage
            // previews the picture, ivExpand toggles the description, mboundView13 starts a clock,
            // mboundView20 shares the image and playerLayout opens the resource.
            ViewUtils.setDebouncedClickListener(this.coverImage, playVideoListener);
            ViewUtils.setDebouncedClickListener(this.backgroundImage, previewPictureListener);
            this.commonTitle.setViewModel(taskDetails);
            ViewUtils.setDebouncedClickListener(this.ivExpand, expandDescriptionListener);
            ViewUtils.setDebouncedClickListener(this.mboundView13, clockButtonListener);
            ViewUtils.setDebouncedClickListener(this.mboundView20, shareImageListener);
            ViewUtils.setDebouncedClickListener(this.playerLayout, openResourceListener);
        }
        if ((dirtyFlags & 0x800101L) != 0L) {
            // backgroundImage shows getResourceFileUrl(), the same URL that PreviewPictureListener
            // opens in full screen.
            app.dialog.ViewUtils.loadImage(this.backgroundImage, resourceUrl);
        }
        if ((dirtyFlags & 0x800003L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, taskName);
        }
        if ((dirtyFlags & 0x800201L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, clockButtonText);
        }
        if ((dirtyFlags & 0x800401L) != 0L) {
            this.mboundView13.setVisibility(clockButtonVisibility);
        }
        if ((dirtyFlags & 0x800801L) != 0L) {
            this.mboundView14.setVisibility(clockSectionVisibility);
            this.mboundView20.setVisibility(clockSectionVisibility);
        }
        if ((dirtyFlags & 0x801001L) != 0L) {
            app.dialog.ViewUtils.loadImage(this.mboundView15, clockAvatarUrl);
        }
        if ((dirtyFlags & 0x802001L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView16, clockUserName);
        }
        if ((dirtyFlags & 0x804001L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView17, clockTime);
        }
        if ((dirtyFlags & 0x808001L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView18, clockContent);
        }
        if ((dirtyFlags & 0x810001L) != 0L) {
            // The grid is rebuilt from the list and its visibility is set in the same step, so an
            // empty list leaves the grid both cleared and hidden.
            app.dialog.ViewUtils.inflateItems(this.mboundView19, clockImages);
            this.mboundView19.setVisibility(clockImagesVisibility);
        }
        if ((dirtyFlags & 0x800005L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, taskPeriod);
        }
        if ((dirtyFlags & 0x820001L) != 0L) {
            this.mboundView21.setVisibility(commentVisibility);
        }
        if ((dirtyFlags & 0x840001L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView22, commentText);
        }
        if ((dirtyFlags & 0x880001L) != 0L) {
            app.dialog.ViewUtils.inflateItems(this.mboundView23, commentImages);
            this.mboundView23.setVisibility(commentImagesVisibility);
        }
        if ((dirtyFlags & 0x900001L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView24, clockCountText);
        }
        if ((dirtyFlags & 0xa00001L) != 0L) {
            this.mboundView25.setVisibility(clockListVisibility);
            this.mboundView27.setVisibility(emptyClockVisibility);
        }
        if ((dirtyFlags & 0xc00001L) != 0L) {
            // The clock list adapter data comes from getTaskItems(). It is pushed only on bit
            // 0x400000, the object bit or invalidate-all.
            app.dialog.ViewUtils.setItems(this.mboundView26, clockList);
        }
        if ((dirtyFlags & 0x800009L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, taskSubtitle);
        }
        if ((dirtyFlags & 0x800021L) != 0L) {
            this.mboundView5.setVisibility(expandedVisibility);
            this.mboundView6.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x800041L) != 0L) {
            this.mboundView8.setBackground(fileIcon);
        }
        if ((dirtyFlags & 0x800081L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView9, fileName);
        }
        if ((dirtyFlags & 0x800011L) != 0L) {
            // titleText carries the requirement text. ExpandDescriptionListener changes its
            // maxLines directly on the view rather than through a binding.
            TextViewBindingAdapter.setText(this.titleText, description);
            this.titleText.setVisibility(descriptionVisibility);
        }
        // Runs on every pass, even one with no dirty bits, so pending changes in the included
        // title binding are applied along with this one.
        ViewDataBinding.executeBindingsOn(commonTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding is pending if its own flags are non-zero or if the included title binding
        // still has work.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any single-property bits are replaced, which loses
                // nothing, because 0x800000 is in every mask and already covers them.
                mDirtyFlags = 0x800000L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the TaskDetails registered in setTaskDetails, is observed. Any other
        // id is ignored and triggers no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTaskDetails(fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.taskDetails is accepted. Any other id returns false without touching the
        // binding, so callers can tell that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.taskDetails == variableId) {
            setTaskDetails((TaskDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Maps a changed TaskDetails property id to its dirty flag bit.
    public final boolean onChangeTaskDetails(int fieldId) {
        // BR._all marks the whole object as changed, which every mask in executeBindings contains,
        // so every view refreshes as if the object were set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.index) { // taskName
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) { // taskPeriod
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.taskTime) { // taskSubtitle
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.require) { // description
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.show) { // expanded
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.fileDrawable) { // fileIcon
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.resourceName) { // fileName
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.resourceFileUrl) { // resourceUrl
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.strClockText) { // clockButtonText
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showClock) { // clocked
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.clockStatus) { // clockStatus
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.headerImage) { // clockAvatarUrl
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.stuName) { // clockUserName
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.stuCount) { // clockTime
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.studentAnswer) { // clockContent
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.itemTaskImageStudent) { // clockImages
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.showTeacher) { // hasComment
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.teacherComment) { // commentText
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.itemTaskImageTeacher) { // commentImages
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.strtTotalElements) { // clockCountText
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.totalElements) { // clockCount
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.itemTaskStudenInfo) { // clockList
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // An unlisted property id sets no bit and returns false, so no rebind is requested for it.
        return false;
    }

        /**
         * Builds a query from the current user's id and the task's activityId, joins and signs it
         * with SignUtils.joinParams, and passes the path to ActivityNavigator.download. The result
         * is named "student_card.jpg" and handled by ShareClockFileHandler2. Its button,
         * mboundView20, is visible only when clockStatus is 1.
         */
        public static class ShareImageListener implements View.OnClickListener {
            public TaskDetails details;

            @Override
            public void onClick(View view) {
                TaskDetails details = this.details;
                HashMap<String, String> map = new HashMap<>();
                User user = UserSession.instance.getUser();
                map.put("userId", String.valueOf(user.getUserId()));
                map.put("activityId", String.valueOf(details.activityId));
                ActivityNavigator.download(details, "/activityi/api/student/clock/dailyImg?" + SignUtils.joinParams(map), false,
                        "student_card.jpg", true, new ShareClockFileHandler2(details));
            }
        }
        /**
         * Opens the picture previewer on a one-item list holding the resource file URL, starting
         * at index 0 in preview-only mode. It is the same URL that is loaded into backgroundImage.
         */
        public static class PreviewPictureListener implements View.OnClickListener {
            public TaskDetails details;

            @Override
            public void onClick(View view) {
                TaskDetails details = this.details;
                ArrayList<PictureItem> list = new ArrayList<>();
                MyTaskModel model = details.bean;
                String resourceFileUrl = model.getResourceFileUrl();
                list.add(new PictureItem(resourceFileUrl));
                PicturePreviewActivity.startPicturePreviewActivity(details.activity, list, 0, PreviewAction.ONLY_PREVIEW, 100);
            }
        }
        /**
         * Starts ClockActivity for the current task, passing the activity that owns TaskDetails,
         * the task id and the activity name.
         */
        public static class ClockButtonListener implements View.OnClickListener {
            public TaskDetails details;

            @Override
            public void onClick(View view) {
                TaskDetails details = this.details;
                ClockActivity.Companion.start(details.activity, details.getTaskId(), details.activityName);
            }
        }
        /**
         * The clicked view's selected flag holds the expanded state: a selected view means the
         * text is expanded. The flag is flipped at the end of every click, so each tap toggles
         * between collapsing and expanding.
         */
        public static class ExpandDescriptionListener implements View.OnClickListener {
            public TaskDetails details;

            @Override
            public void onClick(View view) {
                TaskDetails details = this.details;
                if (view.isSelected()) {
                    // collapse the description and pause a playing video
                    TextView tvDescription = details.getBinding().titleText;
                    // Collapsing limits the description to two lines and notifies BR.show, so the
                    // next pass hides mboundView5 and mboundView6.
                    tvDescription.setMaxLines(2);
                    details.expanded = false;
                    details.notifyPropertyChanged(BR.show);
                    // playerState 1 is set by PlayVideoListener when playback starts. Collapsing
                    // pauses that playback and records 2, so a second collapse does not call pause
                    // again.
                    if (details.playerState == 1) {
                        details.videoPlayer.pause();
                        details.playerState = 2;
                    }
                }
                else {
                    TextView tvDescription = details.getBinding().titleText;
                    // Integer.MAX_VALUE removes the line limit. What is shown next depends on the
                    // model's resourceType, and types other than 1, 2 and 3 change only the text.
                    tvDescription.setMaxLines(Integer.MAX_VALUE);
                    details.expanded = true;
                    details.notifyPropertyChanged(BR.show);
                    MyTaskModel model = details.bean;
                    if (model != null) {
                        int resourceType = model.getResourceType();
                        if (resourceType == 1) {
                            String resourceName = model.getResourceName();
                            if (resourceName != null && !StringsKt.isBlank(resourceName)) {
                                // The check is exact and case-sensitive. An extension of "png",
                                // "jpg", "jpeg" or "bmp" takes the picture branch, while any other
                                // extension, including "JPG" in capitals, takes the file-entry
                                // branch.
                                if (!"png".equals(details.getResourceExt()) && !"jpg".equals(details.getResourceExt())
                                        && !"jpeg".equals(details.getResourceExt())
                                        && !"bmp".equals(details.getResourceExt())) {
                                    // not a picture: show it as a file entry
                                    details.fileIcon = ToastUtils.getDrawable(FileIconKt.getIconResByExtension(model.getResourceExt()));
                                    details.notifyPropertyChanged(BR.fileDrawable);
                                    details.fileName = model.getResourceName();
                                    details.notifyPropertyChanged(BR.resourceName);
                                    // The file entry swaps infoLayout for playerLayout.
                                    // playerLayout carries OpenResourceListener, so tapping the
                                    // entry opens or downloads the file.
                                    details.getBinding().infoLayout.setVisibility(View.GONE);
                                    details.getBinding().playerLayout.setVisibility(View.VISIBLE);
                                }
                                else {
                                    String resourceFileUrl = model.getResourceFileUrl();
                                    // The picture view is shown only with a non-blank file URL.
                                    // With a blank URL nothing is changed, and the layout stays as
                                    // it was before the tap.
                                    if (resourceFileUrl != null && !StringsKt.isBlank(resourceFileUrl)) {
                                        details.getBinding().backgroundImage.setVisibility(View.VISIBLE);
                                        details.getBinding().infoLayout.setVisibility(View.VISIBLE);
                                        details.videoPlayer.setVisibility(View.GONE);
                                        details.webView.setVisibility(View.GONE);
                                        details.getBinding().coverImage.setVisibility(View.GONE);
                                        details.getBinding().playerLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        else if (resourceType == 2) {
                            // Type 2 shows a web page: the picture is hidden and the WebView is
                            // configured and loaded on each expand. The page address comes from
                            // the model's image URL passed through AppUtils.orDefault.
                            details.getBinding().backgroundImage.setVisibility(View.GONE);
                            details.webView.setVisibility(View.VISIBLE);
                            WebView web = details.webView;
                            web.setVerticalScrollbarOverlay(true);
                            web.setOnCreateContextMenuListener(details.activity);
                            web.setWebViewClient(new TaskWebStartClient(details));
                            web.setWebViewClient(new TaskWebFinishClient(details));
                            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                            web.setWebChromeClient(new WebChromeClient());
                            web.getSettings().setJavaScriptEnabled(true);
                            web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            web.getSettings().setDomStorageEnabled(true);
                            web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                            web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                            web.setHorizontalScrollBarEnabled(false);
                            web.setVerticalScrollBarEnabled(false);
                            web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                            web.getSettings().setDomStorageEnabled(true);
                            web.getSettings().setDatabaseEnabled(true);
                            File filesDir = details.activity.getFilesDir();
                            // The cache path is a plain concatenation of the files directory and
                            // webCacheName, so any separator between the two has to come from
                            // webCacheName.
                            String cachePath = filesDir.getAbsolutePath() + details.webCacheName;
                            web.getSettings().setDatabasePath(cachePath);
                            web.getSettings().setAppCachePath(cachePath);
                            web.getSettings().setAppCacheEnabled(true);
                            details.webView.loadUrl(AppUtils.orDefault(model.getImageUrl(), ""));
                            details.getBinding().infoLayout.setVisibility(View.VISIBLE);
                            // After the page loads, coverImage is shown again. Tapping it runs
                            // PlayVideoListener, which hides the WebView and plays
                            // getResourceFileUrl().
                            details.getBinding().coverImage.setVisibility(View.VISIBLE);
                            details.getBinding().playerLayout.setVisibility(View.GONE);
                        }
                        else if (resourceType == 3) {
                            String resourceName = model.getResourceName();
                            // Type 3 builds the file entry only when both the name and the
                            // extension are non-blank. Unlike type 1, there is no picture branch.
                            if (resourceName != null && !StringsKt.isBlank(resourceName)) {
                                String resourceExt = model.getResourceExt();
                                if (resourceExt != null && !StringsKt.isBlank(resourceExt)) {
                                    details.fileIcon = ToastUtils.getDrawable(FileIconKt.getIconResByExtension(model.getResourceExt()));
                                    details.notifyPropertyChanged(BR.fileDrawable);
                                    details.fileName = model.getResourceName();
                                    details.notifyPropertyChanged(BR.resourceName);
                                    details.getBinding().infoLayout.setVisibility(View.GONE);
                                    details.getBinding().playerLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // Flipped last so that the branch above was chosen from the state before this tap.
                view.setSelected(!view.isSelected());
            }
        }
        public static class PlayVideoListener implements View.OnClickListener {
            public TaskDetails details;

            @Override
            public void onClick(View view) {
                TaskDetails details = this.details;
                // Plays only when a resource URL exists. The cover and web page are hidden first,
                // so the player takes their place.
                if (!TextUtils.isEmpty(details.getResourceFileUrl())) {
                    details.getBinding().coverImage.setVisibility(View.GONE);
                    details.webView.setVisibility(View.GONE);
                    details.videoPlayer.setFullScreenOnly(true);
                    SuperPlayer player = details.videoPlayer;
                    player.loop = false;
                    player.autoPlay = true;
                    // Listeners and flags are set before play() is called, so they are in place
                    // when playback begins.
                    player.preparedListener = details.preparedListener;
                    player.completeListener = details.completeListener;
                    player.play(details.getResourceFileUrl());
                    details.videoPlayer.setScaleType("fitParent");
                    details.videoPlayer.setVisibility(View.VISIBLE);
                    details.videoPlayer.paused = false;
                    // Records state 1, which ExpandDescriptionListener checks to pause playback
                    // when the description is collapsed.
                    details.playerState = 1;
                }
                else {
                    // The fixed message is the only response to a missing URL, and the player
                    // state is left unchanged.
                    ToastUtils.showToast("\u60a8\u8981\u64ad\u653e\u7684\u89c6\u9891\u51fa\u9519\u4e86\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                }
            }
        }
        public static class OpenResourceListener implements View.OnClickListener {
            public TaskDetails details;

            @Override
            public void onClick(View view) {
                TaskDetails details = this.details;
                MyTaskModel model = details.bean;
                // Resource type 1 opens the web viewer, but only when a resource URL exists. Every
                // other type, including 2 and 3, is downloaded from the resource file URL instead.
                if (model.getResourceType() == 1) {
                    if (!TextUtils.isEmpty(details.bean.getResourceUrl())) {
                        AdvancedWebViewActivity.start(details.activity, details.bean.getResourceUrl(),
                                details.bean.getResourceName(), details.bean.getResourceFileUrl());
                    }
                }
                else {
                    // An empty file URL does nothing, so a tap on the entry in that case has no
                    // visible effect.
                    if (!TextUtils.isEmpty(details.bean.getResourceFileUrl())) {
                        String resourceFileUrl = details.bean.getResourceFileUrl();
                        // 14 marks the arguments left at their defaults
                        ActivityNavigator.download(details, resourceFileUrl, false, null, false, new MusicPlayFileHandler(details));
                    }
                }
            }
        }
}

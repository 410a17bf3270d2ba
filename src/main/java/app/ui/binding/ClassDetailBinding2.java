/*
 * Binds a ClassItemViewModel to a lesson detail screen. The screen has a shared title, four tip
 * rows (time, subject, teacher, and location or expiry), a colored label, the class name, a view
 * that shows only when there are videos, a clickable status area, and entry rows for homework,
 * files, videos and feedback. executeBindings reads the model and its CourseItem only for the
 * dirty bits that need them, works out colors, icons and visibilities, writes the matching views,
 * and then rebinds the five included layouts. Five cached listeners are pointed at the current
 * model on each full rebind, and each opens a screen from the model's activity.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.RequestUtils;
import app.classroom.ClassroomLauncher;
import app.clock.tasks.ClassFeedBackPresenter.FeedbackExtras;
import app.course.detail.ClassItemViewModel;
import app.course.detail.CourseItem;
import app.share.databinding.CommonTitleBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.Feedback4TeacherActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.comment.view.RectTextView;
import com.talmedor.homework.activity.HomeworkActivity;
import com.talmedor.vm.study.MyFiles;
import com.talmedor.vm.study.MyVideo;


import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talmedor.app.student.BR;

public class ClassDetailBinding2 extends SettingItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CommonTitleBinding mboundView0;
    public final LinearLayout mboundView1;
    public final LinearLayout mboundView10;
    public final LinearLayout mboundView2;
    public final BaseTitleBinding mboundView21;
    public final BaseTitleBinding mboundView22;
    public final BaseTitleBinding mboundView23;
    public final BaseTitleBinding mboundView24;
    public final RectTextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final FrameLayout mboundView6;
    public final TextView mboundView7;
    public final LinearLayout mboundView8;
    public final LinearLayout mboundView9;
    public final LinearLayout mboundView11;
    /**
     * The five listeners are cached across rebinds: executeBindings creates each one once and
     * afterwards only swaps its model.
     */
    public ClassDetailBinding2.HomeworkClick CClassClickHomeworkAppCourseDetailClassItemViewModela;
    public ClassDetailBinding2.DialogClick CClassClickDialogAppCourseDetailClassItemViewModela;
    public ClassDetailBinding2.FilesClick CClassClickSetFilesAppCourseDetailClassItemViewModela;
    public ClassDetailBinding2.VideoClick CClassClickSetVideoAppCourseDetailClassItemViewModela;
    public ClassDetailBinding2.FeedbackClick CClassClickSetFeedbackAppCourseDetailClassItemViewModela;
    /**
     * Dirty bits: 1 means the model was replaced or all its properties changed, 2 video count
     * (videoCunt), 4 subtitle (classDate) and 8 a full invalidate. The pairs 16/32, 64/128,
     * 256/512, 1024/2048 and 4096/8192 record the branch taken for highlighted, positive count,
     * course type 3, item type 1 and showing the count. The field starts at all ones, and
     * invalidateAll in the constructor narrows it to 8.
     */
    public long mDirtyFlags = -1L;

    static {
        // Sixteen binding slots: the root, index 0, includes common_title into slot 11, and the
        // layout at index 1 includes layout_class_tip four times, into slots 12 to 15, which
        // become the BaseTitleBinding rows.
        ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(16);
        _sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{11}, new int[]{R.layout.common_title});
        _sIncludes.setIncludes(1, new String[]{"layout_class_tip", "layout_class_tip", "layout_class_tip", "layout_class_tip"},
                new int[]{12, 13, 14, 15},
                new int[]{R.layout.layout_class_tip, R.layout.layout_class_tip, R.layout.layout_class_tip, R.layout.layout_class_tip});
        sIncludes = _sIncludes;
        sViewsWithIds = null;
    }

    public ClassDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    // Receives the views found by mapBindings.
    private ClassDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the model, registered as id 0 in setModel.
        super(bindingComponent, root, 1);
        this.mboundView0 = (CommonTitleBinding) bindings[11];
        this.setContainedBinding(this.mboundView0);
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[1];
        this.mboundView10.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[10];
        this.mboundView2.setTag(null);
        this.mboundView21 = (BaseTitleBinding) bindings[12];
        // Each tip row is a separate binding, registered here as a child of this one.
        this.setContainedBinding(this.mboundView21);
        this.mboundView22 = (BaseTitleBinding) bindings[13];
        this.setContainedBinding(this.mboundView22);
        this.mboundView23 = (BaseTitleBinding) bindings[14];
        this.setContainedBinding(this.mboundView23);
        this.mboundView24 = (BaseTitleBinding) bindings[15];
        this.setContainedBinding(this.mboundView24);
        this.mboundView3 = (RectTextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[4];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[5];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[6];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[7];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[8];
        this.mboundView9.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[9];
        this.mboundView11.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass binds every view, including the static tip
        // icons.
        this.invalidateAll();
    }

    @Override
    public void setModel(ClassItemViewModel Model) {
        // Moves the property listener to the new model under id 0 so its notifications reach
        // onFieldChange.
        this.updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 1 is part of masks 9, 11 and 13, so a new model refreshes every view that
            // depends on the model.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the mask under the lock, so flags raised during binding survive to
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ClassItemViewModel Model = this.model;
        int visibleValue = 0;
        boolean ModelcountPositive;
        String ModeltimeText;
        ClassDetailBinding2.FilesClick filesClick;
        ClassDetailBinding2.VideoClick videoClick;
        String Modellabel;
        ClassDetailBinding2.FeedbackClick feedbackClick;
        Drawable Modelbackground;
        String ModelinfoclassName;
        String Modelstatus;
        int Modelcolorvalue;
        Drawable detailIconDrawable;
        int statusTextColor;
        String ModelinfoteacherName;
        boolean Modelhighlighted;
        String ModelinfodetailText;
        String Modelinfosubject;
        ClassDetailBinding2.HomeworkClick homeworkClick;
        int dialogVisibility;
        int ModelitemType;
        ClassDetailBinding2.DialogClick dialogClick;
        // 15 covers bits 1, 2, 4 and 8; when only branch bits are set, nothing is read from the
        // model.
        if ((dirtyFlags & 15L) != 0L) {
            // Mask 9 (model replaced or full invalidate) is the only case that reads the
            // listeners, label, status, colors and the CourseItem fields.
            long dirtyModel = dirtyFlags & 9L;
            if (dirtyModel != 0L) {
                CourseItem Modelinfo;
                if (Model != null) {
                    Modelhighlighted = Model.getHighlighted();
                    // Reuses the cached listener and updates only its model reference.
                    homeworkClick = this.CClassClickHomeworkAppCourseDetailClassItemViewModela;
                    if (homeworkClick == null) {
                        homeworkClick = new ClassDetailBinding2.HomeworkClick();
                        this.CClassClickHomeworkAppCourseDetailClassItemViewModela = homeworkClick;
                    }
                    homeworkClick.model = Model;
                    Modelstatus = Model.getStatusText();
                    Modelcolorvalue = Model.getTextColor();
                    dialogClick = this.CClassClickDialogAppCourseDetailClassItemViewModela;
                    if (dialogClick == null) {
                        dialogClick = new ClassDetailBinding2.DialogClick();
                        this.CClassClickDialogAppCourseDetailClassItemViewModela = dialogClick;
                    }
                    dialogClick.model = Model;
                    filesClick = this.CClassClickSetFilesAppCourseDetailClassItemViewModela;
                    if (filesClick == null) {
                        filesClick = new ClassDetailBinding2.FilesClick();
                        this.CClassClickSetFilesAppCourseDetailClassItemViewModela = filesClick;
                    }
                    filesClick.model = Model;
                    videoClick = this.CClassClickSetVideoAppCourseDetailClassItemViewModela;
                    if (videoClick == null) {
                        videoClick = new ClassDetailBinding2.VideoClick();
                        this.CClassClickSetVideoAppCourseDetailClassItemViewModela = videoClick;
                    }
                    videoClick.model = Model;
                    // The CourseItem behind the model supplies the class name, subject, teacher,
                    // location text and class type used below.
                    Modelinfo = Model.info;
                    feedbackClick = this.CClassClickSetFeedbackAppCourseDetailClassItemViewModela;
                    if (feedbackClick == null) {
                        feedbackClick = new ClassDetailBinding2.FeedbackClick();
                        this.CClassClickSetFeedbackAppCourseDetailClassItemViewModela = feedbackClick;
                    }
                    feedbackClick.model = Model;
                    ModelitemType = Model.getItemType();
                    Modellabel = Model.getLabel();
                    Modelbackground = Model.getBackground();
                } else {
                    feedbackClick = null;
                    Modelbackground = null;
                    ModelitemType = 0;
                    filesClick = null;
                    videoClick = null;
                    Modelinfo = null;
                    Modelhighlighted = false;
                    homeworkClick = null;
                    Modelstatus = null;
                    dialogClick = null;
                    Modelcolorvalue = 0;
                    Modellabel = null;
                }

                if (dirtyModel != 0L) {
                    dirtyFlags |= Modelhighlighted ? 32L : 16L;
                }

                // The status text uses the them color when the lesson is highlighted and text_gray
                // otherwise, resolved against mboundView7.
                statusTextColor = ViewDataBinding.getColorFromResource(this.mboundView7, Modelhighlighted ? R.color.them : R.color.text_gray);
                boolean ModelitemTypeOne = ModelitemType == 1;
                if ((dirtyFlags & 9L) != 0L) {
                    dirtyFlags |= ModelitemTypeOne ? 2048L : 1024L;
                }

                int ModelinfocourseType;
                if (Modelinfo != null) {
                    ModelinfoteacherName = Modelinfo.getTeacherName();
                    ModelinfocourseType = Modelinfo.getClassType();
                    Modelinfosubject = Modelinfo.getUnitName();
                    ModelinfoclassName = Modelinfo.getTitle();
                    ModelinfodetailText = Modelinfo.getLocationText();
                } else {
                    ModelinfocourseType = 0;
                    ModelinfoclassName = null;
                    ModelinfoteacherName = null;
                    ModelinfodetailText = null;
                    Modelinfosubject = null;
                }

                // The status area is shown only for item type 1: type 1 gives View.VISIBLE and
                // type 2 gives View.GONE.
                dialogVisibility = ModelitemTypeOne ? View.VISIBLE : View.GONE;
                boolean ModelinfocourseTypeThree = ModelinfocourseType == 3;
                if ((dirtyFlags & 9L) != 0L) {
                    dirtyFlags |= ModelinfocourseTypeThree ? 512L : 256L;
                }

                View root;
                int detailIconRes;
                // Class type 3 swaps the location row icon for ic_study_expiry; every other type,
                // including 0 when the CourseItem is null, uses ic_address_gray.
                if (ModelinfocourseTypeThree) {
                    root = this.getRoot();
                    detailIconRes = R.drawable.ic_study_expiry;
                } else {
                    root = this.getRoot();
                    detailIconRes = R.drawable.ic_address_gray;
                }

                detailIconDrawable = ViewDataBinding.getDrawableFromResource(root, detailIconRes);
            } else {
                detailIconDrawable = null;
                Modelbackground = null;
                statusTextColor = 0;
                ModelinfoclassName = null;
                ModelitemType = 0;
                filesClick = null;
                videoClick = null;
                ModelinfoteacherName = null;
                Modelhighlighted = false;
                homeworkClick = null;
                Modelstatus = null;
                dialogClick = null;
                dialogVisibility = 0;
                Modelcolorvalue = 0;
                Modellabel = null;
                feedbackClick = null;
                ModelinfodetailText = null;
                Modelinfosubject = null;
            }

            // Mask 11 means the model was replaced, the video count changed, or everything was
            // invalidated.
            long dirtyCount = dirtyFlags & 11L;
            if (dirtyCount != 0L) {
                int Modelcount;
                if (Model != null) {
                    Modelcount = Model.getVideoCount();
                } else {
                    Modelcount = 0;
                }

                // Only a count above zero can show the count view; zero or less sets bit 64
                // instead of 128.
                ModelcountPositive = Modelcount > 0;
                if (dirtyCount != 0L) {
                    if (ModelcountPositive) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
            } else {
                ModelcountPositive = false;
            }

            if ((dirtyFlags & 13L) != 0L && Model != null) {
                ModeltimeText = Model.getSubtitle();
            } else {
                ModeltimeText = null;
            }
        } else {
            ModelcountPositive = false;
            Modelcolorvalue = 0;
            Modelhighlighted = false;
            detailIconDrawable = null;
            ModelinfoclassName = null;
            Modellabel = null;
            dialogClick = null;
            Modelinfosubject = null;
            ModelinfodetailText = null;
            dialogVisibility = 0;
            ModelinfoteacherName = null;
            feedbackClick = null;
            ModelitemType = 0;
            videoClick = null;
            filesClick = null;
            homeworkClick = null;
            statusTextColor = 0;
            Modelstatus = null;
            Modelbackground = null;
            ModeltimeText = null;
        }

        boolean showCount;
        // Bit 128 is set only when the count is positive. The item type is read again here because
        // when only the video count changed, mask 9 was not hit and ModelitemType still holds 0.
        if ((dirtyFlags & 128L) != 0L) {
            if (Model != null) {
                ModelitemType = Model.getItemType();
            }

            // Item type 3 hides the count even when there are videos.
            showCount = ModelitemType != 3;
        } else {
            showCount = false;
        }

        long dirtyCount = dirtyFlags & 11L;
        int countVisibility;
        if (dirtyCount != 0L) {
            if (!ModelcountPositive) {
                showCount = false;
            }

            if (dirtyCount != 0L) {
                dirtyFlags |= showCount ? 8192L : 4096L;
            }

            // Example: count 2 with item type 1 gives showCount true and visibility 0 (visible);
            // count 0, or item type 3, gives 8 (View.GONE).
            countVisibility = !showCount ? 8 : visibleValue;
        } else {
            countVisibility = 0;
        }

        // A model swap or a full invalidate rewires the title, listeners, tip texts, label, class
        // name and status area together.
        if ((dirtyFlags & 9L) != 0L) {
            this.mboundView0.setViewModel(Model);
            ViewUtils.setDebouncedClickListener(this.mboundView2, feedbackClick);
            this.mboundView22.setText(Modelinfosubject);
            this.mboundView23.setText(ModelinfoteacherName);
            this.mboundView24.setIcon(detailIconDrawable);
            this.mboundView24.setText(ModelinfodetailText);
            // The label background is a plain color built from the model's text color value; with
            // no model it is color 0.
            this.mboundView3.setBackground(new ColorDrawable(Modelcolorvalue));
            TextViewBindingAdapter.setText(this.mboundView3, Modellabel);
            TextViewBindingAdapter.setText(this.mboundView5, ModelinfoclassName);
            // The status area is enabled only when the lesson is highlighted, matching the
            // them-colored status text.
            this.mboundView6.setEnabled(Modelhighlighted);
            ViewUtils.setDebouncedClickListener(this.mboundView6, dialogClick);
            this.mboundView6.setVisibility(dialogVisibility);
            this.mboundView7.setBackground(Modelbackground);
            TextViewBindingAdapter.setText(this.mboundView7, Modelstatus);
            this.mboundView7.setTextColor(statusTextColor);
            ViewUtils.setDebouncedClickListener(this.mboundView8, homeworkClick);
            ViewUtils.setDebouncedClickListener(this.mboundView9, filesClick);
            ViewUtils.setDebouncedClickListener(this.mboundView11, videoClick);
        }

        // The time, subject and teacher icons do not depend on the model, so they are set only on
        // a full invalidate.
        if ((dirtyFlags & 8L) != 0L) {
            this.mboundView21.setIcon(ViewDataBinding.getDrawableFromResource(this.getRoot(), R.drawable.ic_time_gray));
            this.mboundView22.setIcon(ViewDataBinding.getDrawableFromResource(this.getRoot(), R.drawable.ic_subject_gray));
            this.mboundView23.setIcon(ViewDataBinding.getDrawableFromResource(this.getRoot(), R.drawable.ic_teacher));
        }

        if ((dirtyFlags & 13L) != 0L) {
            // The time row text follows bit 4, so a classDate change updates it without touching
            // the other views.
            this.mboundView21.setText(ModeltimeText);
        }

        if ((dirtyFlags & 11L) != 0L) {
            this.mboundView4.setVisibility(countVisibility);
        }

        // Runs the pending work of the title and the four tip rows within this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
        ViewDataBinding.executeBindingsOn(this.mboundView21);
        ViewDataBinding.executeBindingsOn(this.mboundView22);
        ViewDataBinding.executeBindingsOn(this.mboundView23);
        ViewDataBinding.executeBindingsOn(this.mboundView24);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in any included layout also counts as pending for this screen.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else if (this.mboundView21.hasPendingBindings()) {
            return true;
        } else if (this.mboundView22.hasPendingBindings()) {
            return true;
        } else if (this.mboundView23.hasPendingBindings()) {
            return true;
        } else {
            return this.mboundView24.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 matches every mask and also the static icon block, so the next pass rewrites all
            // views.
            this.mDirtyFlags = 8L;
        }

        this.mboundView0.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.mboundView23.invalidateAll();
        this.mboundView24.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model, id 0, is observed.
        if (localFieldId != 0) {
            return false;
        }

        return this.onChangeModel(fieldId);
    }

    // Sets the dirty bit that belongs to the changed property of the model.
    public final boolean onChangeModel(int fieldId) {
        // BR._all sets bit 1 for everything, videoCunt sets bit 2 and classDate sets bit 4, and
        // each returns true to ask for a rebind. Any other property id returns false and leaves
        // the views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }

        if (fieldId == BR.videoCunt) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }

        if (fieldId == BR.classDate) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding needs the owner passed on to it separately.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
        this.mboundView23.setLifecycleOwner(lifecycleOwner);
        this.mboundView24.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean var3 = true;
        // Only the detail variable is handled, and a value that is not a ClassItemViewModel fails
        // the cast.
        if (BR.detail == variableId) {
            this.setModel((ClassItemViewModel) variable);
        } else {
            var3 = false;
        }

        return var3;
    }

    /**
     * Opens homework detail for this lesson's item code from the model's activity; it throws if
     * the model or its activity is null.
     */
    public static class HomeworkClick implements View.OnClickListener {
        public ClassItemViewModel model;

        @Override
        public void onClick(View v) {
            ClassItemViewModel model = this.model;
            if (model == null) {
                throw null;
            }

            HomeworkActivity.Companion companion = HomeworkActivity.Companion;
            BaseActivity activity = model.activity;
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            companion.openHomeworkDetail(activity, model.info.getItemCode());
        }
    }

    public static class DialogClick implements View.OnClickListener {
        public ClassItemViewModel model;

        @Override
        public void onClick(View v) {
            ClassItemViewModel model = this.model;
            // There is no null check on model or info. State 1 enters the live room with the
            // lesson's source, state 3 opens its replay, and any other value does nothing.
            CourseItem info = model.info;
            int entryType = info.getCourseItemState();
            String empty = "";
            if (entryType != 1) {
                if (entryType == 3) {
                    BaseActivity activity = model.activity;
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    String courseId = info.getClassCode();
                    // A null class code or item code is passed on as an empty string, so the
                    // launcher always receives non-null ids.
                    String courseIdValue = courseId == null ? "" : courseId;
                    String lessonId = model.info.getItemCode();
                    // The state 3 path passes the course and lesson ids to enterPBRoom; unlike
                    // state 1, it passes no source.
                    RequestUtils.enterPBRoom(activity, courseIdValue, lessonId != null ? lessonId : empty);
                }
            } else {
                BaseActivity activity = model.activity;
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                String courseId = info.getClassCode();
                String courseIdValue = courseId == null ? "" : courseId;
                String lessonId = model.info.getItemCode();
                ClassroomLauncher.enter(activity, courseIdValue, lessonId != null ? lessonId : empty, model.info.getSource());
            }
        }
    }

    /**
     * Opens ListActivity with MyFiles and a Bundle that holds the class type, title and the
     * model's file list under the keys type, title and FileInfoList.
     */
    public static class FilesClick implements View.OnClickListener {
        public ClassItemViewModel model;

        @Override
        public void onClick(View v) {
            ClassItemViewModel model = this.model;
            if (model == null) {
                throw null;
            }

            ListActivity.Companion companion = ListActivity.Companion;
            BaseActivity activity = model.activity;
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("type", model.info.getClassType());
            bundle.putSerializable("title", model.info.getTitle());
            bundle.putSerializable("FileInfoList", model.getFiles());
            companion.start(activity, MyFiles.class, bundle);
        }
    }

    /**
     * Opens ListActivity with MyVideo and a Bundle that holds the whole CourseItem under ClassUI
     * and the model's video list under FileInfoList.
     */
    public static class VideoClick implements View.OnClickListener {
        public ClassItemViewModel model;

        @Override
        public void onClick(View v) {
            ClassItemViewModel model = this.model;
            if (model == null) {
                throw null;
            }

            ListActivity.Companion companion = ListActivity.Companion;
            BaseActivity activity = model.activity;
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("ClassUI", model.info);
            bundle.putSerializable("FileInfoList", model.getVideos());
            companion.start(activity, MyVideo.class, bundle);
        }
    }

    /**
     * Copies lesson fields into FeedbackExtras: class type as task id, title, time text as
     * subtitle, teacher name as remark, class code as note, and the item code. It then launches
     * Feedback4TeacherActivity from the model's activity.
     */
    public static class FeedbackClick implements View.OnClickListener {
        public ClassItemViewModel model;

        @Override
        public void onClick(View v) {
            ClassItemViewModel model = this.model;
            // The model is not checked for null here, so a click before any model is bound throws
            // a NullPointerException at its first use.
            FeedbackExtras extras = new FeedbackExtras();
            extras.setTaskId(model.info.getClassType());
            CourseItem info = model.info;
            extras.setTitle(info.getTitle());
            extras.setSubtitle(info.getTimeText());
            extras.setRemark(info.getTeacherName());
            extras.setNote(info.getClassCode());
            extras.setItemCode(info.getItemCode());
            Feedback4TeacherActivity.Companion companion = Feedback4TeacherActivity.Companion;
            BaseActivity activity = model.activity;
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            companion.launch(activity, extras);
        }
    }
}

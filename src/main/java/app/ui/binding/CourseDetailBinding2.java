/*
 * Binds a course-feedback screen to a ClassFeedBackPresenter. setModel stores the presenter and
 * sets bit 0, and executeBindings later copies its texts, image items and a course-type label onto
 * the views. A ClassFeedBackConfig from the presenter turns six sections on only when its value is
 * 1. An empty course content swaps the content text and image grid for an empty-state view. The
 * label's colour and text come from a chain of local dirty bits that narrow the type to offline,
 * online, double teacher or any other value. After construction, every read and write of
 * mDirtyFlags happens inside synchronized (this), and the three included bindings are fed and
 * executed within the same pass.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.share.databinding.CommonTitleBinding;
import app.clock.tasks.ClassFeedBackPresenter;
import com.talmedor.app.student.R;
import com.talmedor.bean.ClassFeedBackConfig;
import com.talmedor.comment.view.AdvancedWebView;
import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.comment.view.RectTextView;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * The superclass constructor receives the web view found at binding slot 28. The model field read
 * and written below is inherited, not declared here.
 */
public class CourseDetailBinding2 extends WebViewBinding {

    /**
     * Describes the layouts included into this one for mapBindings; 29 is the number of binding
     * slots, indices 0 to 28, used by the constructors.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(29);
    /**
     * Maps view ids to binding slots for views found by id rather than by layout tag; only the web
     * view is listed.
     */
    public static final SparseIntArray sViewsWithIds;
    // views
    public final CommonTitleBinding titleBinding;
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final TextView teacherCommentView;
    public final BaseTitleBinding timeTipBinding;
    public final TextView entryScoreLabel;
    public final BaseTitleBinding teacherTipBinding;
    public final FrameLayout entryScoreLayout;
    public final TextView incomingScoreView;
    public final TextView incomingPersonView;
    public final TextView avgIncomingView;
    public final TextView inWrongTitleLabel;
    public final TextView inWrongTitleView;
    public final TextView exitScoreLabel;
    public final FrameLayout exitScoreLayout;
    public final RectTextView courseTypeView;
    public final TextView outcomingScoreView;
    public final TextView outcomingPersonView;
    public final TextView avgOutcomingView;
    public final TextView outWrongTitleLabel;
    public final TextView outWrongTitleView;
    public final TextView courseNameView;
    public final TextView classContentLabel;
    public final FrameLayout classContentLayout;
    public final TextView courseContentEmptyView;
    public final TextView courseContentView;
    public final GridLinearLayout gridLayout;
    public final TextView teacherCommentLabel;

    static {
        // The common title layout is included under the view at slot 0, and its binding lands in
        // slot 25.
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{25}, new int[]{R.layout.common_title});
        // Two copies of the same tip layout are included under the view at slot 1, with bindings
        // in slots 26 and 27; they become timeTipBinding and teacherTipBinding.
        sIncludes.setIncludes(1, new String[]{"layout_class_tip", "layout_class_tip"}, new int[]{26, 27},
                new int[]{R.layout.layout_class_tip, R.layout.layout_class_tip});
        sViewsWithIds = new SparseIntArray();
        // The web view's id maps to slot 28, which the private constructor hands to the
        // superclass.
        sViewsWithIds.put(R.id.wb, 28);
    }

    /**
     * mapBindings walks the inflated tree once and returns a 29-element array whose indices match
     * the slots named in the static block.
     */
    public CourseDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its expected type; a layout whose view at a slot had a different type
     * would fail here with ClassCastException.
     */
    private CourseDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AdvancedWebView) bindings[28]);
        this.titleBinding = (CommonTitleBinding) bindings[25];
        // setContainedBinding links the included binding to this one. This class also forwards
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings to each of the
        // three included bindings.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each located view has its tag cleared right after lookup; the same step repeats for
        // every view assigned below.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.teacherCommentView = (TextView) bindings[10];
        this.teacherCommentView.setTag(null);
        this.timeTipBinding = (BaseTitleBinding) bindings[26];
        setContainedBinding(this.timeTipBinding);
        this.entryScoreLabel = (TextView) bindings[11];
        this.entryScoreLabel.setTag(null);
        this.teacherTipBinding = (BaseTitleBinding) bindings[27];
        setContainedBinding(this.teacherTipBinding);
        this.entryScoreLayout = (FrameLayout) bindings[12];
        this.entryScoreLayout.setTag(null);
        this.incomingScoreView = (TextView) bindings[13];
        this.incomingScoreView.setTag(null);
        this.incomingPersonView = (TextView) bindings[14];
        this.incomingPersonView.setTag(null);
        this.avgIncomingView = (TextView) bindings[15];
        this.avgIncomingView.setTag(null);
        this.inWrongTitleLabel = (TextView) bindings[16];
        this.inWrongTitleLabel.setTag(null);
        this.inWrongTitleView = (TextView) bindings[17];
        this.inWrongTitleView.setTag(null);
        this.exitScoreLabel = (TextView) bindings[18];
        this.exitScoreLabel.setTag(null);
        this.exitScoreLayout = (FrameLayout) bindings[19];
        this.exitScoreLayout.setTag(null);
        this.courseTypeView = (RectTextView) bindings[2];
        this.courseTypeView.setTag(null);
        this.outcomingScoreView = (TextView) bindings[20];
        this.outcomingScoreView.setTag(null);
        this.outcomingPersonView = (TextView) bindings[21];
        this.outcomingPersonView.setTag(null);
        this.avgOutcomingView = (TextView) bindings[22];
        this.avgOutcomingView.setTag(null);
        this.outWrongTitleLabel = (TextView) bindings[23];
        this.outWrongTitleLabel.setTag(null);
        this.outWrongTitleView = (TextView) bindings[24];
        this.outWrongTitleView.setTag(null);
        this.courseNameView = (TextView) bindings[3];
        this.courseNameView.setTag(null);
        this.classContentLabel = (TextView) bindings[4];
        this.classContentLabel.setTag(null);
        this.classContentLayout = (FrameLayout) bindings[5];
        this.classContentLayout.setTag(null);
        this.courseContentEmptyView = (TextView) bindings[6];
        this.courseContentEmptyView.setTag(null);
        this.courseContentView = (TextView) bindings[7];
        this.courseContentView.setTag(null);
        this.gridLayout = (GridLinearLayout) bindings[8];
        this.gridLayout.setTag(null);
        this.teacherCommentLabel = (TextView) bindings[9];
        this.teacherCommentLabel.setTag(null);
        // invalidateAll has to run after every field is assigned, because it calls invalidateAll
        // on the three included bindings and would hit a null field otherwise.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(ClassFeedBackPresenter model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // OR keeps a pending full-rebind bit 0x2 from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feedback);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ClassFeedBackPresenter model = this.model;
        // Bit 0 (after setModel or a whole-model change) and bit 1 (after invalidateAll) both
        // require every model-derived value to be recomputed.
        long modelDirty = dirtyFlags & 0x3L;
        boolean isOffline;
        String timeText;
        ArrayList imageItems;
        String courseContent;
        String avgIncomingText;
        int emptyVisibility;
        String outcomingPersonText;
        String outWrongTitleNo;
        String teacherText;
        String courseName;
        String feedbackInfo;
        int inWrongTitleVisibility;
        int entryScoreVisibility;
        int teacherCommentVisibility;
        String incomingScoreText;
        String avgOutcomingText;
        String incomingPersonText;
        String outcomingScoreText;
        int courseType;
        String inWrongTitleNo;
        int exitScoreVisibility;
        int outWrongTitleVisibility;
        int classContentVisibility;
        int contentVisibility;

        if (modelDirty != 0L) {
            ClassFeedBackConfig feedbackConfig;
            if (model != null) {
                feedbackConfig = model.getFeedbackConfig();
                // getExtraId supplies the course type that drives the label colour and text
                // further down.
                courseType = model.getExtraId();
                incomingScoreText = model.getIncomingScoreText();
                outWrongTitleNo = model.getOutWrongTitleNo();
                avgIncomingText = model.getAvgIncomingText();
                inWrongTitleNo = model.getInWrongTitleNo();
                outcomingPersonText = model.getOutcomingPersonText();
                feedbackInfo = model.getFeedbackInfo();
                // timeText and teacherText go to the two included tip layouts, not to views of
                // this layout.
                timeText = model.getExtraSubtitle();
                courseName = model.getExtraTitle();
                imageItems = model.getImageItems();
                avgOutcomingText = model.getAvgOutcomingText();
                teacherText = model.getExtraRemark();
                courseContent = model.getCourseContent();
                outcomingScoreText = model.getOutcomingScoreText();
                incomingPersonText = model.getIncomingPersonText();
            } else {
                courseContent = null;
                incomingPersonText = null;
                courseName = null;
                avgIncomingText = null;
                inWrongTitleNo = null;
                outcomingPersonText = null;
                feedbackInfo = null;
                incomingScoreText = null;
                outWrongTitleNo = null;
                timeText = null;
                imageItems = null;
                avgOutcomingText = null;
                teacherText = null;
                feedbackConfig = null;
                outcomingScoreText = null;
                // With no model every text is null and the type falls to 0, which the label logic
                // treats as offline.
                courseType = 0;
            }
            Integer classContent;
            Integer inWrongTitle;
            Integer exitScore;
            Integer teacherComment;
            Integer entryScore;
            Integer outWrongTitle;
            // A missing config leaves every switch null; safeUnbox turns each into 0, so all six
            // sections end up hidden.
            if (feedbackConfig != null) {
                classContent = feedbackConfig.getClassContent();
                inWrongTitle = feedbackConfig.getInWrongTitle();
                exitScore = feedbackConfig.getExitScore();
                teacherComment = feedbackConfig.getTeacherComment();
                entryScore = feedbackConfig.getEntryScore();
                outWrongTitle = feedbackConfig.getOutWrongTitle();
            } else {
                outWrongTitle = null;
                classContent = null;
                inWrongTitle = null;
                exitScore = null;
                teacherComment = null;
                entryScore = null;
            }
            // course type: 0 offline, 1 online, 2 double teacher, otherwise video
            isOffline = courseType == 0;
            // TextUtils.isEmpty treats null and zero-length text alike, so a missing course
            // content also counts as empty.
            boolean contentEmpty = TextUtils.isEmpty(courseContent);
            if (modelDirty != 0L) {
                // Bits 0x100 and 0x1000 mark a non-offline type and unlock the online and
                // double-teacher checks below. Bits 0x200 and 0x2000 mark offline, and the 0x1100
                // test below then skips that whole chain.
                if (isOffline) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (contentEmpty) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x40000L;
                }
            }
            // safeUnbox maps a null switch to 0, so a config field that is absent behaves like one
            // set to 0.
            int classContentValue = ViewDataBinding.safeUnbox(classContent);
            int inWrongTitleValue = ViewDataBinding.safeUnbox(inWrongTitle);
            int exitScoreValue = ViewDataBinding.safeUnbox(exitScore);
            int teacherCommentValue = ViewDataBinding.safeUnbox(teacherComment);
            int entryScoreValue = ViewDataBinding.safeUnbox(entryScore);
            int outWrongTitleValue = ViewDataBinding.safeUnbox(outWrongTitle);
            // Empty content hides both the content text and the image grid and shows the
            // empty-state view; the two values are always opposite.
            contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
            emptyVisibility = contentEmpty ? View.VISIBLE : View.GONE;
            // Only the exact value 1 shows a section; 0, 2 or any other number hides it. Example:
            // entryScore 1 and exitScore 0 show the entry score label and layout and hide the exit
            // score pair.
            boolean showClassContent = classContentValue == 1;
            boolean showInWrongTitle = inWrongTitleValue == 1;
            boolean showExitScore = exitScoreValue == 1;
            boolean showTeacherComment = teacherCommentValue == 1;
            boolean showEntryScore = entryScoreValue == 1;
            boolean showOutWrongTitle = outWrongTitleValue == 1;
            // These bits record which branch each switch took; the view writes below use only the
            // visibility values computed afterwards.
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showClassContent ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showInWrongTitle ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showExitScore ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showTeacherComment ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showEntryScore ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showOutWrongTitle ? 0x800000L : 0x400000L;
            }
            classContentVisibility = showClassContent ? View.VISIBLE : View.GONE;
            inWrongTitleVisibility = showInWrongTitle ? View.VISIBLE : View.GONE;
            exitScoreVisibility = showExitScore ? View.VISIBLE : View.GONE;
            teacherCommentVisibility = showTeacherComment ? View.VISIBLE : View.GONE;
            entryScoreVisibility = showEntryScore ? View.VISIBLE : View.GONE;
            outWrongTitleVisibility = showOutWrongTitle ? View.VISIBLE : View.GONE;
        } else {
            // Without bits 0 or 1 these placeholders are never written to views, because the text
            // and visibility writes below need the same bits.
            incomingScoreText = null;
            incomingPersonText = null;
            timeText = null;
            avgIncomingText = null;
            teacherText = null;
            inWrongTitleNo = null;
            outcomingScoreText = null;
            feedbackInfo = null;
            courseContent = null;
            courseName = null;
            outWrongTitleNo = null;
            avgOutcomingText = null;
            outcomingPersonText = null;
            imageItems = null;
            exitScoreVisibility = 0;
            teacherCommentVisibility = 0;
            entryScoreVisibility = 0;
            inWrongTitleVisibility = 0;
            courseType = 0;
            classContentVisibility = 0;
            isOffline = false;
            outWrongTitleVisibility = 0;
            contentVisibility = 0;
            emptyVisibility = 0;
        }

        boolean isOnline;
        // Reached only for a non-offline type. The type is re-read from the model when there is
        // one and split into online (1) or not. The not-online bits 0x100000 and 0x4000000 pass
        // control to the double-teacher check.
        if ((dirtyFlags & 0x1100L) != 0L) {
            if (model != null) {
                courseType = model.getExtraId();
            }
            isOnline = courseType == 1;
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (isOnline) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                if (isOnline) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            isOnline = false;
        }

        int courseTypeColor;
        String courseTypeName;
        // Runs only when the type is neither offline nor online. Type 2 picks the orange colour
        // and the double-teacher text; every other value, such as 3 or -1, picks dark blue and the
        // video text.
        if ((dirtyFlags & 0x4100000L) != 0L) {
            boolean isDoubleTeacher = courseType == 2;
            if ((dirtyFlags & 0x4000000L) != 0L) {
                dirtyFlags |= isDoubleTeacher ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                dirtyFlags |= isDoubleTeacher ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                courseTypeColor = ViewDataBinding.getColorFromResource(this.courseTypeView,
                        isDoubleTeacher ? R.color.color_orange : R.color.color_dark_blue);
            } else {
                courseTypeColor = 0;
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                courseTypeName = this.courseTypeView.getResources()
                        .getString(isDoubleTeacher ? R.string.course_type_double_teacher : R.string.course_type_video);
            } else {
                courseTypeName = null;
            }
        } else {
            courseTypeColor = 0;
            courseTypeName = null;
        }
        // An online type overwrites the name with the online text, and a non-online type keeps the
        // name chosen above. An offline type has bit 0x1000 clear and resets the name to null, so
        // the offline text can replace it below.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (isOnline) {
                courseTypeName = this.courseTypeView.getResources().getString(R.string.course_type_online);
            }
        } else {
            courseTypeName = null;
        }
        // The colour follows the same rule: online gets yellow, while offline resets it to 0 here
        // and receives the theme colour below.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (isOnline) {
                courseTypeColor = ViewDataBinding.getColorFromResource(this.courseTypeView, R.color.color_yellow);
            }
        } else {
            courseTypeColor = 0;
        }
        long modelChanged = dirtyFlags & 0x3L;
        String courseTypeText;
        if (modelChanged != 0L) {
            // Offline overrides whatever colour was computed with the theme colour.
            if (isOffline) {
                courseTypeColor = ViewDataBinding.getColorFromResource(this.courseTypeView, R.color.them);
            }
            // Worked example for type 2. Not offline sets 0x100 and 0x1000, and not online sets
            // 0x100000 and 0x4000000. Double teacher then yields orange and the double-teacher
            // text, and both online branches leave them alone. Here isOffline is false, so
            // courseTypeName is kept.
            courseTypeText = isOffline
                    ? this.courseTypeView.getResources().getString(R.string.course_type_offline)
                    : courseTypeName;
        } else {
            courseTypeText = null;
            courseTypeColor = 0;
        }

        // All text, visibility and label writes happen together whenever bit 0 or 1 is set. The
        // included bindings only receive values here; those values reach their views when the
        // bindings are executed at the end.
        if (modelChanged != 0L) {
            this.titleBinding.setViewModel(model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherCommentView, feedbackInfo);
            this.teacherCommentView.setVisibility(teacherCommentVisibility);
            this.timeTipBinding.setText(timeText);
            this.entryScoreLabel.setVisibility(entryScoreVisibility);
            this.teacherTipBinding.setText(teacherText);
            this.entryScoreLayout.setVisibility(entryScoreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingScoreView, incomingScoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingPersonView, incomingPersonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avgIncomingView, avgIncomingText);
            this.inWrongTitleLabel.setVisibility(inWrongTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inWrongTitleView, inWrongTitleNo);
            this.inWrongTitleView.setVisibility(inWrongTitleVisibility);
            this.exitScoreLabel.setVisibility(exitScoreVisibility);
            this.exitScoreLayout.setVisibility(exitScoreVisibility);
            this.courseTypeView.setBackground(new ColorDrawable(courseTypeColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseTypeView, courseTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outcomingScoreView, outcomingScoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outcomingPersonView, outcomingPersonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avgOutcomingView, avgOutcomingText);
            this.outWrongTitleLabel.setVisibility(outWrongTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outWrongTitleView, outWrongTitleNo);
            this.outWrongTitleView.setVisibility(outWrongTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameView, courseName);
            this.classContentLabel.setVisibility(classContentVisibility);
            this.classContentLayout.setVisibility(classContentVisibility);
            this.courseContentEmptyView.setVisibility(emptyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseContentView, courseContent);
            this.courseContentView.setVisibility(contentVisibility);
            // The grid is filled from the image list but shown or hidden by the course-content
            // check, so images appear only when the content text is non-empty.
            ViewUtils.inflateItems(this.gridLayout, imageItems);
            this.gridLayout.setVisibility(contentVisibility);
            this.teacherCommentLabel.setVisibility(teacherCommentVisibility);
        }
        // The two tip icons are fixed resources, so they are set only on a full rebind (bit 1 from
        // invalidateAll), not after setModel alone.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.timeTipBinding.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_time_gray));
            this.teacherTipBinding.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_teacher));
        }
        // Executing the included bindings last makes them apply, within this same pass, the view
        // model, texts and icons just handed to them.
        ViewDataBinding.executeBindingsOn(this.titleBinding);
        ViewDataBinding.executeBindingsOn(this.timeTipBinding);
        ViewDataBinding.executeBindingsOn(this.teacherTipBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (timeTipBinding.hasPendingBindings()) {
            return true;
        }
        if (teacherTipBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        timeTipBinding.invalidateAll();
        teacherTipBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel(fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        timeTipBinding.setLifecycleOwner(lifecycleOwner);
        teacherTipBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.feedback == variableId) {
            setModel((ClassFeedBackPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0 and returns true only for a whole-object change (BR._all); a change to a single
     * named property returns false and requests nothing from here.
     */
    public final boolean onChangeModel(int fieldId) {
        // field id 0 means the whole model changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // dirty flag: bit 0 (0x1L) model changed, bit 1 (0x2L) full rebind
    public long mDirtyFlags = -1L;
}

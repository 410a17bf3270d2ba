/*
 * Binds one VipClassItem to a class-tip card. executeBindings reads the item and its CourseItem
 * and turns course state, class type, feedback status and counts into texts, colors, drawables and
 * visibilities. It pushes these to the card's views and to three included title bindings.
 * setClassTip or a change notification sets a dirty bit and asks for a rebind, and invalidateAll
 * sets the full-refresh bit. executeBindings takes and clears those bits under the object's lock,
 * then adds more bits to its local copy to decide which type label and color win. Two reusable
 * click listeners receive the current item on each bind; one opens the class-time screen and the
 * other enters a live or playback room.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.RequestUtils;
import app.course.detail.CourseItem;
import app.coupon.vm.VipClassItem;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.ClassTimeActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.comment.view.RectTextView;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * The card's view references are final and resolved once in the constructor. All per-item state
 * lives in mItem, the dirty bits and the two listener fields.
 */
public class ClassTipBinding extends HeaderBinding2 {

    /**
     * Maps each container view index to the layouts included inside it and to the binding slots
     * those includes fill.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression; R.id.tv lands in slot 17 and is handed to the
     * superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily on the first bind of a non-null item and then reused; executeBindings only
     * replaces its value on later binds.
     */
    public ClassTimeClickListener mClassTimeListener;
    public CourseClickListener mCourseClickListener;
    // bit 1: class tip changed, bit 2: everything invalidated
    public long mDirtyFlags = -1L;
    public final RectContainer mboundView0;
    public final RectTextView typeText;
    public final TextView videoNumText;
    public final LinearLayout videoLayout;
    public final TextView otherNumText;
    public final View divider;
    public final TextView statusText;
    public final TextView teacherText;
    public final LinearLayout timeLayout;
    public final BaseTitleBinding timeBinding;
    public final BaseTitleBinding teacherBinding;
    public final LinearLayout contentLayout;
    public final BaseTitleBinding subjectBinding;
    public final ImageView addressIcon;
    public final TextView addressText;
    public final TextView actionText;
    public final ImageView expiryIcon;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 4 (timeLayout) holds two copies of layout_class_tip in slots 14 and 16, which
        // become timeBinding and teacherBinding.
        sIncludes.setIncludes(4, new String[]{"layout_class_tip", "layout_class_tip"}, new int[]{14, 16}, new int[]{R.layout.layout_class_tip, R.layout.layout_class_tip});
        // Slot 5 (contentLayout) holds one layout_class_tip in slot 15, which becomes
        // subjectBinding.
        sIncludes.setIncludes(5, new String[]{"layout_class_tip"}, new int[]{15}, new int[]{R.layout.layout_class_tip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv, 17);
    }

    public ClassTipBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 18-entry array by walking the view tree with the include and id
        // tables, so each cast in the private constructor depends on those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ClassTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[17]);
        this.mboundView0 = (RectContainer) bindings[0];
        // Clearing the tag on each bound view stops it from being mistaken for a binding root
        // later.
        this.mboundView0.setTag(null);
        this.typeText = (RectTextView) bindings[1];
        this.typeText.setTag(null);
        this.videoNumText = (TextView) bindings[10];
        this.videoNumText.setTag(null);
        this.videoLayout = (LinearLayout) bindings[11];
        this.videoLayout.setTag(null);
        this.otherNumText = (TextView) bindings[12];
        this.otherNumText.setTag(null);
        this.divider = (View) bindings[13];
        this.divider.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.teacherText = (TextView) bindings[3];
        this.teacherText.setTag(null);
        this.timeLayout = (LinearLayout) bindings[4];
        this.timeLayout.setTag(null);
        this.timeBinding = (BaseTitleBinding) bindings[14];
        // Registering included bindings as contained links their lifecycle and rebinding to this
        // one.
        setContainedBinding(this.timeBinding);
        this.teacherBinding = (BaseTitleBinding) bindings[16];
        setContainedBinding(this.teacherBinding);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.subjectBinding = (BaseTitleBinding) bindings[15];
        setContainedBinding(this.subjectBinding);
        this.addressIcon = (ImageView) bindings[6];
        this.addressIcon.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        this.actionText = (TextView) bindings[8];
        this.actionText.setTag(null);
        this.expiryIcon = (ImageView) bindings[9];
        this.expiryIcon.setTag(null);
        setRootTag(root);
        // Overwrites the -1 field initializer with bit 2, so the first executeBindings does a full
        // pass, including the icons that are set only on that bit.
        invalidateAll();
    }

    public void setClassTip(VipClassItem classTip) {
        // Observes the item under local field id 0, so its change notifications reach
        // onFieldChange and then onClassTipChanged.
        updateRegistration(0, classTip);
        this.mItem = classTip;
        synchronized (this) {
            // The item is stored before the bit is set, so a rebind triggered by the bit always
            // reads the new item.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives during the
        // bind sets a fresh bit and triggers another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VipClassItem classTip = this.mItem;
        // Nonzero when the item changed (bit 1) or everything was invalidated (bit 2); every view
        // update except the icons is gated on this.
        long classTipDirty = dirtyFlags & 3L;
        int gone = 8;
        boolean active;
        Drawable background;
        int expiryVisibility;
        int actionVisibility;
        ClassTimeClickListener classTimeListener;
        CourseClickListener courseListener;
        int dividerVisibility;
        int hasVideos;
        String timeText;
        int offline;
        String actionLabel;
        int addressTextColor;
        String videoNum;
        String className;
        String otherNum;
        int online;
        int videoLayoutVisibility;
        String address;
        int actionTextColor;
        int courseState;
        Drawable addressDrawable;
        String subjectName;
        String teacherName;
        if (classTipDirty != 0L) {
            CourseItem itemUi;
            if (classTip != null) {
                actionLabel = classTip.getStateText();
                // Listener objects are reused across binds and only their value is updated, so
                // each view keeps one listener instance.
                classTimeListener = this.mClassTimeListener;
                if (classTimeListener == null) {
                    classTimeListener = new ClassTimeClickListener();
                    this.mClassTimeListener = classTimeListener;
                }
                classTimeListener.value = classTip;
                courseListener = this.mCourseClickListener;
                if (courseListener == null) {
                    courseListener = new CourseClickListener();
                    this.mCourseClickListener = courseListener;
                }
                courseListener.value = classTip;
                itemUi = classTip.getItemUi();
                active = classTip.getActive();
                background = classTip.getBackground();
                courseState = classTip.getCourseState();
            } else {
                active = false;
                background = null;
                actionLabel = null;
                classTimeListener = null;
                courseListener = null;
                itemUi = null;
                courseState = 0;
            }
            if (classTipDirty != 0L) {
                long activeFlag;
                long activeColorFlag;
                if (active) {
                    activeFlag = dirtyFlags | 0x8000L;
                    activeColorFlag = 2097152L;
                } else {
                    activeFlag = dirtyFlags | 0x4000L;
                    activeColorFlag = 1048576L;
                }
                dirtyFlags = activeFlag | activeColorFlag;
            }
            int videoCount;
            int dividerState;
            int lessonCount;
            int status;
            if (itemUi != null) {
                status = itemUi.getClassType();
                teacherName = itemUi.getTeacherName();
                timeText = itemUi.getTimeText();
                address = itemUi.getLocationText();
                className = itemUi.getTitle();
                subjectName = itemUi.getUnitName();
                dividerState = itemUi.getFeedbackStatus();
                videoCount = itemUi.getVideoCount();
                lessonCount = itemUi.getCount();
            } else {
                dividerState = 0;
                videoCount = 0;
                address = null;
                status = 0;
                teacherName = null;
                lessonCount = 0;
                timeText = null;
                subjectName = null;
                className = null;
            }
            TextView actionView;
            int actionColorRes;
            if (active) {
                actionView = this.actionText;
                actionColorRes = R.color.them;
            } else {
                actionView = this.actionText;
                actionColorRes = R.color.text_gray;
            }
            // An active item shows the action in the theme color, an inactive one in gray; the
            // item's own background drawable and its enabled flag are applied alongside.
            actionTextColor = getColorFromResource(actionView, actionColorRes);
            // course state: 0 offline, 1 online, 2 double teacher, 3 replay
            offline = courseState == 0 ? 1 : 0;
            // notOnline shows the expiry icon and online shows the action text, so exactly one of
            // them is visible for any course state.
            int notOnline = courseState != 1 ? 1 : 0;
            online = courseState == 1 ? 1 : 0;
            int replay = courseState == 3 ? 1 : 0;
            // Offline sets 0x80 and 0x20000000; any other state sets 0x40 and 0x10000000. These
            // two bits later unlock the online, double-teacher and video label and color branches.
            if ((dirtyFlags & 3L) != 0L) {
                if (offline != 0) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x20000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x10000000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= notOnline != 0 ? 32L : 16L;
            }
            // Non-offline states split here: online sets 8, others set 4. Bit 4 later selects the
            // double-teacher or video label.
            if ((dirtyFlags & 0x40L) != 0L) {
                if (online != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= online != 0 ? 512L : 256L;
            }
            // Non-offline, non-online states set 0x40000, which later selects the orange or
            // dark-blue type color.
            if ((dirtyFlags & 0x10000000L) != 0L) {
                if (online != 0) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= replay != 0 ? 8192L : 4096L;
            }
            // Class type 1 tints the address in the theme color; class type 3 swaps the address
            // icon for the expiry icon.
            int highlightAddress = status == 1 ? 1 : 0;
            int expired = status == 3 ? 1 : 0;
            int showDivider = dividerState == 1 ? 1 : 0;
            hasVideos = videoCount > 0 ? 1 : 0;
            // The counts are formatted into string resources, so a zero count still shows text
            // such as the resource's zero form rather than hiding the row.
            videoNum = this.videoNumText.getResources().getString(R.string.file_video_num, Integer.valueOf(videoCount));
            otherNum = this.otherNumText.getResources().getString(R.string.file_other_num, Integer.valueOf(lessonCount));
            expiryVisibility = notOnline != 0 ? View.VISIBLE : View.GONE;
            actionVisibility = online != 0 ? View.VISIBLE : View.GONE;
            int invisible = 4;
            // Course state 3 keeps the video row's space but hides it (INVISIBLE), so the layout
            // does not shift.
            videoLayoutVisibility = replay != 0 ? View.INVISIBLE : View.VISIBLE;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= highlightAddress != 0 ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= expired != 0 ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= showDivider != 0 ? 134217728L : 67108864L;
            }
            // Bit 0x800 marks that the item has videos. It gates showStatus below, so the status
            // text can appear only for items with videos.
            if ((dirtyFlags & 3L) != 0L) {
                if (hasVideos != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (highlightAddress != 0) {
                addressTextColor = getColorFromResource(this.addressText, R.color.them);
            } else {
                addressTextColor = getColorFromResource(this.addressText, R.color.text_content_secondary);
            }
            addressDrawable = getDrawableFromResource(this.addressIcon,
                    expired != 0 ? R.drawable.ic_study_expiry : R.drawable.ic_address);
            // Feedback status 1 shows the divider; any other value makes it INVISIBLE (4), not
            // GONE, so spacing stays the same.
            dividerVisibility = showDivider != 0 ? 0 : invisible;
        } else {
            addressDrawable = null;
            className = null;
            videoNum = null;
            videoLayoutVisibility = 0;
            classTimeListener = null;
            timeText = null;
            online = 0;
            subjectName = null;
            dividerVisibility = 0;
            hasVideos = 0;
            otherNum = null;
            teacherName = null;
            actionTextColor = 0;
            actionLabel = null;
            courseListener = null;
            courseState = 0;
            active = false;
            background = null;
            addressTextColor = 0;
            offline = 0;
            address = null;
            expiryVisibility = 0;
            actionVisibility = 0;
        }
        String typeLabel;
        int typeColor;
        int showStatus;
        // Entered when the state is neither offline nor online (bit 4 or 0x40000), or when the
        // item has videos (0x800), which needs showStatus.
        if ((dirtyFlags & 0x40804L) != 0L) {
            if (classTip != null) {
                // Re-read from the item. With a null item, courseState keeps the 0 set earlier.
                courseState = classTip.getCourseState();
            }
            if ((dirtyFlags & 0x40004L) != 0L) {
                // Example: courseState 2 sets bits 4 and 0x40000 earlier, so this block picks the
                // double-teacher label and orange color; courseState 3 gives the video label and
                // dark blue.
                int doubleTeacher = courseState == 2 ? 1 : 0;
                if ((dirtyFlags & 4L) != 0L) {
                    dirtyFlags |= doubleTeacher != 0 ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x40000L) != 0L) {
                    dirtyFlags |= doubleTeacher != 0 ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 4L) != 0L) {
                    Resources resources;
                    int labelRes;
                    if (doubleTeacher != 0) {
                        resources = this.typeText.getResources();
                        labelRes = R.string.course_type_double_teacher;
                    } else {
                        resources = this.typeText.getResources();
                        labelRes = R.string.course_type_video;
                    }
                    typeLabel = resources.getString(labelRes);
                } else {
                    typeLabel = null;
                }
                if ((dirtyFlags & 0x40000L) != 0L) {
                    RectTextView colorView;
                    int colorRes;
                    if (doubleTeacher != 0) {
                        colorView = this.typeText;
                        colorRes = R.color.color_orange;
                    } else {
                        colorView = this.typeText;
                        colorRes = R.color.color_dark_blue;
                    }
                    typeColor = getColorFromResource(colorView, colorRes);
                } else {
                    typeColor = 0;
                }
            } else {
                typeLabel = null;
                typeColor = 0;
            }
            // showStatus is 1 for items with videos whose course state is not 3. For example, an
            // offline item with 2 videos shows the status text, and a state-3 item never does.
            if ((dirtyFlags & 0x800L) != 0L && courseState != 3) {
                showStatus = 1;
            } else {
                showStatus = 0;
            }
        } else {
            typeColor = 0;
            typeLabel = null;
            showStatus = 0;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            if (online != 0) {
                typeLabel = this.typeText.getResources().getString(R.string.course_type_online);
            }
        } else {
            typeLabel = null;
        }
        long statusDirty = dirtyFlags & 3L;
        int statusVisibility;
        if (statusDirty != 0L) {
            // Repeats the video check, so a missing 0x800 bit can never leave showStatus at 1.
            if (hasVideos == 0) {
                showStatus = 0;
            }
            if (statusDirty != 0L) {
                dirtyFlags |= showStatus != 0 ? 33554432L : 16777216L;
            }
            statusVisibility = showStatus != 0 ? 0 : gone;
        } else {
            statusVisibility = 0;
        }
        // Online items get a yellow type background; states 2 and 3 keep the color chosen earlier.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (online != 0) {
                typeColor = getColorFromResource(this.typeText, R.color.color_yellow);
            }
        } else {
            typeColor = 0;
        }
        long bindDirty = dirtyFlags & 3L;
        String typeLabelText;
        int typeBackgroundColor;
        if (bindDirty != 0L) {
            // Offline overrides both label and color with the offline text on the theme color;
            // otherwise the label and color resolved above are used.
            typeLabelText = offline != 0 ? this.typeText.getResources().getString(R.string.course_type_offline) : typeLabel;
            typeBackgroundColor = offline != 0 ? getColorFromResource(this.typeText, R.color.them) : typeColor;
        } else {
            typeBackgroundColor = 0;
            typeLabelText = null;
        }
        if (bindDirty != 0L) {
            ViewUtils.setDebouncedClickListener(this.mboundView0, classTimeListener);
            // A new ColorDrawable is made on each bind. A color of 0 from a skipped branch gives a
            // transparent background.
            this.typeText.setBackground(new ColorDrawable(typeBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, typeLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoNumText, videoNum);
            this.videoLayout.setVisibility(videoLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherNumText, otherNum);
            this.divider.setVisibility(dividerVisibility);
            this.statusText.setVisibility(statusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, className);
            this.timeBinding.setText(timeText);
            this.teacherBinding.setText(teacherName);
            this.subjectBinding.setText(subjectName);
            this.addressIcon.setImageDrawable(addressDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, address);
            this.addressText.setTextColor(addressTextColor);
            this.actionText.setBackground(background);
            this.actionText.setEnabled(active);
            ViewUtils.setDebouncedClickListener(this.actionText, courseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionLabel);
            this.actionText.setTextColor(actionTextColor);
            this.actionText.setVisibility(actionVisibility);
            this.expiryIcon.setVisibility(expiryVisibility);
        }
        // Only bit 2 sets the static icons, so a plain item change leaves them alone.
        if ((dirtyFlags & 2L) != 0L) {
            this.timeBinding.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_time_gray));
            this.teacherBinding.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_teacher));
            this.subjectBinding.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_subject_gray));
        }
        // Flushes the included bindings in the same pass, so their texts and icons update together
        // with this card.
        executeBindingsOn(this.timeBinding);
        executeBindingsOn(this.subjectBinding);
        executeBindingsOn(this.teacherBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this card has dirty bits, or when any included title binding has pending
        // work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.timeBinding.hasPendingBindings()) {
            return true;
        }
        if (this.subjectBinding.hasPendingBindings()) {
            return true;
        }
        if (this.teacherBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 1. Bit 2 still satisfies every 3L
            // mask, so nothing is skipped.
            this.mDirtyFlags = 2L;
        }
        this.timeBinding.invalidateAll();
        this.subjectBinding.invalidateAll();
        this.teacherBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the observed item, is tracked; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onClassTipChanged(fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to each included binding so they observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.timeBinding.setLifecycleOwner(lifecycleOwner);
        this.subjectBinding.setLifecycleOwner(lifecycleOwner);
        this.teacherBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 89 is accepted and is cast to VipClassItem, so a value of another type
        // throws ClassCastException. Returning false tells the caller that the id is not handled
        // here.
        if (89 != variableId) {
            variableSet = false;
        } else {
            setClassTip((VipClassItem) variable);
        }
        return variableSet;
    }

    public final boolean onClassTipChanged(int fieldId) {
        // Only field id 0 marks the card dirty; notifications about other property ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Only sets the bit and reports true; the rebind itself is not requested in this
            // method.
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Requires value to be set and to carry an activity. Otherwise the dereference or the explicit
     * check throws NullPointerException.
     */
    public static class CourseClickListener implements View.OnClickListener {
        public VipClassItem value;

        @Override
        public void onClick(View v) {
            VipClassItem vipClassItem = this.value;
            CourseItem course = vipClassItem.getItemUi();
            int itemState = course.getCourseItemState();
            // Item state 1 enters the live room with the course source, state 3 enters the
            // playback room, and any other state does nothing on click.
            if (itemState != 1) {
                if (itemState == 3) {
                    BaseActivity baseActivity = vipClassItem.activity;
                    if (baseActivity == null) {
                        throw new NullPointerException();
                    }
                    RequestUtils.enterPBRoom(baseActivity, course.getClassCode(), course.getItemCode());
                }
            } else {
                BaseActivity baseActivity = vipClassItem.activity;
                if (baseActivity == null) {
                    throw new NullPointerException();
                }
                RequestUtils.enterLiveRoom(baseActivity, course.getClassCode(), course.getItemCode(), course.getSource());
            }
        }
    }

    public static class ClassTimeClickListener implements View.OnClickListener {
        public VipClassItem value;

        @Override
        public void onClick(View v) {
            VipClassItem vipClassItem = this.value;
            // A null item throws NullPointerException (throw null), and so does an item without an
            // activity. Otherwise the class-time screen is launched with the item's CourseItem.
            if (vipClassItem == null) {
                throw null;
            }
            ClassTimeActivity.Companion companion = ClassTimeActivity.Companion;
            BaseActivity baseActivity = vipClassItem.activity;
            if (baseActivity == null) {
                throw new NullPointerException();
            }
            companion.launch(baseActivity, vipClassItem.getItemUi());
        }
    }
}

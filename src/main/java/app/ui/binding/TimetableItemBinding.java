/*
 * Binds a ClassInfoItem to a timetable card: type and status tags, a course-type label, location
 * and expiry rows, three included title rows, and two click handlers. Setting the item, or a full
 * invalidation, marks bit 0 or bit 1 of dirtyFlags. executeBindings takes a copy of the flags,
 * derives every view value from the item, and ORs extra branch bits into that copy so later steps
 * know which branch an earlier step took. The card's views are written only when bit 0 or 1 was
 * set, and the included bindings are executed at the end of every pass. The two nested listeners
 * are reused across passes, and their item is refreshed whenever a non-null item is bound.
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
import app.coupon.vm.ClassInfoItem;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.ClassDetailActivity;
import com.talmedor.activity.study.ClassDetailVideoActivity;
import com.talmedor.activity.study.ClassTimeActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.Timetables;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.comment.view.RectTextView;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class TimetableItemBinding extends FilterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The info LinearLayout at binding slot 2 contains three includes of layout_class_tip,
        // placed in binding slots 11, 12 and 13. No other views are mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, new String[]{"layout_class_tip", "layout_class_tip", "layout_class_tip"},
                new int[]{11, 12, 13},
                new int[]{R.layout.layout_class_tip, R.layout.layout_class_tip, R.layout.layout_class_tip});
        sViewsWithIds = null;
    }

    // views
    public final RectContainer rootContainer;
    public final TextView typeText;
    public final TextView statusText;
    public final LinearLayout info;
    public final BaseTitleBinding mboundView11;
    public final BaseTitleBinding mboundView12;
    public final BaseTitleBinding mboundView13;
    public final RectTextView typeLabel;
    public final TextView offlineText;
    public final TextView addressText;
    public final LinearLayout expiryLayout;
    public final ImageView iconImage;
    public final TextView detailText;
    public final ImageView arrowIcon;

    // bit 0: item changed, bit 1: full rebind requested; higher bits are per-pass branch flags
    public long dirtyFlags = -1L;
    /**
     * Both listeners are created on the first pass that has a non-null item and are then kept for
     * the life of the binding.
     */
    public ClassEntryListener mDetailClickListener;
    public CourseClickListener enterClickListener;

    public TimetableItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are fourteen binding slots: 0 to 10 are the card's own views and 11 to 13 are the
        // included rows, which setContainedBinding registers as children of this binding.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);

        this.rootContainer = (RectContainer) bindings[0];
        this.rootContainer.setTag(null);
        this.typeText = (TextView) bindings[1];
        this.typeText.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.info = (LinearLayout) bindings[2];
        this.info.setTag(null);
        this.mboundView11 = (BaseTitleBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (BaseTitleBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (BaseTitleBinding) bindings[13];
        setContainedBinding(this.mboundView13);
        this.typeLabel = (RectTextView) bindings[3];
        this.typeLabel.setTag(null);
        this.offlineText = (TextView) bindings[4];
        this.offlineText.setTag(null);
        this.addressText = (TextView) bindings[5];
        this.addressText.setTag(null);
        this.expiryLayout = (LinearLayout) bindings[6];
        this.expiryLayout.setTag(null);
        this.iconImage = (ImageView) bindings[7];
        this.iconImage.setTag(null);
        this.detailText = (TextView) bindings[8];
        this.detailText.setTag(null);
        this.arrowIcon = (ImageView) bindings[9];
        this.arrowIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The included rows are invalidated too, so a full refresh redraws their text and icons as
        // well.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included row counts as pending for the whole card.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ClassInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ClassInfoItem item) {
        // Observes the item in slot 0; onFieldChange ignores every other slot.
        updateRegistration(0, item);
        // The item is kept in the inherited mFilter field, which executeBindings reads back.
        this.mFilter = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return markDirty(fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included rows get the same lifecycle owner as the card.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock lets a change made during this pass set new bits
            // and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClassInfoItem item = this.mFilter;
        // Bits 0 and 1 share mask 0x3, so setting the item and a full invalidation recompute
        // exactly the same values.
        long itemDirty = dirtyFlags & 0x3L;
        boolean isLive;
        CourseItem itemUi;
        String teacherName;
        String className;
        String detailContent;
        int statusTextColor;
        Drawable iconDrawable;
        int courseType;
        boolean active;
        String stateText;
        Drawable background;
        String unitName;
        int expiryVisibility;
        int arrowVisibility;
        Drawable typeBackground;
        CourseClickListener enterListener;
        ClassEntryListener detailListener;
        boolean isOffline;
        String typeName;
        String timeText;
        int detailTextColor;
        int statusVisibility;
        int courseState;

        if (itemDirty != 0) {
            Timetables.Timetable timetable;
            // A null item leaves every derived value at its empty default and passes null
            // listeners to the views.
            if (item != null) {
                // read item.stateText
                stateText = item.getStateText();
                // reuse or create the detail click listener
                detailListener = this.mDetailClickListener;
                // Each listener is reused; only its item field is replaced, so a click acts on the
                // item from the latest non-null bind.
                if (detailListener == null) {
                    detailListener = new ClassEntryListener();
                    this.mDetailClickListener = detailListener;
                }
                detailListener.item = item;
                // read item.timetable
                timetable = item.getTimetable();
                // reuse or create the enter click listener
                enterListener = this.enterClickListener;
                if (enterListener == null) {
                    enterListener = new CourseClickListener();
                    this.enterClickListener = enterListener;
                }
                enterListener.item = item;
                // read item.itemUi
                itemUi = item.getItemUi();
                // read item.active
                active = item.getActive();
                // read item.isLive
                isLive = item.isLive();
                // read item.background
                background = item.getBackground();
                // read item.courseState
                courseState = item.getCourseState();
            } else {
                courseState = 0;
                isLive = false;
                background = null;
                itemUi = null;
                active = false;
                stateText = null;
                enterListener = null;
                detailListener = null;
                timetable = null;
            }
            if (itemDirty != 0) {
                if (active) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isLive) {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x400000000L;
                }
            }
            int itemType = timetable != null ? timetable.getItemType() : 0;
            if (itemUi != null) {
                // read item.itemUi.courseType
                courseType = itemUi.getClassType();
                // read item.itemUi.teacherName
                teacherName = itemUi.getTeacherName();
                // read item.itemUi.timeText
                timeText = itemUi.getTimeText();
                // read item.itemUi.detailText
                detailContent = itemUi.getLocationText();
                // read item.itemUi.className
                className = itemUi.getTitle();
                // read item.itemUi.unitName
                unitName = itemUi.getUnitName();
            } else {
                detailContent = null;
                unitName = null;
                courseType = 0;
                teacherName = null;
                timeText = null;
                className = null;
            }
            // The status text is tinted with the theme colour when the item is active and gray
            // otherwise; setEnabled below uses the same flag.
            statusTextColor = ViewDataBinding.getColorFromResource(this.statusText,
                    active ? R.color.them : R.color.text_gray);
            // Live items get the orange tag background and the class_type_vip text; other items
            // get the theme tag and the class_type_class text.
            if (isLive) {
                typeBackground = ViewDataBinding.getDrawableFromResource(this.typeText, R.drawable.bg_tag_thiz_orange);
            } else {
                typeBackground = ViewDataBinding.getDrawableFromResource(this.typeText, R.drawable.bg_tag_thiz_them);
            }
            if (isLive) {
                typeName = this.typeText.getResources().getString(R.string.class_type_vip);
            } else {
                typeName = this.typeText.getResources().getString(R.string.class_type_class);
            }
            // From here on, courseState decides the course-type label. State 0 sets bits 0x8 and
            // 0x2000000000, and any other state sets 0x4 and 0x1000000000. The later label steps
            // test these bits, not courseState directly.
            isOffline = courseState == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (isOffline) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x1000000000L;
                }
            }
            // An itemType of 2 shows statusText and hides arrowIcon. Any other value does the
            // reverse, including 0 from a missing timetable.
            boolean showStatus = itemType == 2;
            // courseType 1 turns detailText the theme colour. courseType 3 hides expiryLayout and
            // shows the expiry icon instead of the address icon.
            boolean highlightDetail = courseType == 1;
            boolean isExpired = courseType == 3;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showStatus) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= highlightDetail ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isExpired) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x40000L;
                }
            }
            statusVisibility = showStatus ? View.VISIBLE : View.GONE;
            arrowVisibility = showStatus ? View.GONE : View.VISIBLE;
            if (highlightDetail) {
                detailTextColor = ViewDataBinding.getColorFromResource(this.detailText, R.color.them);
            } else {
                detailTextColor = ViewDataBinding.getColorFromResource(this.detailText, R.color.text_content_secondary);
            }
            expiryVisibility = isExpired ? View.GONE : View.VISIBLE;
            iconDrawable = ViewDataBinding.getDrawableFromResource(this.iconImage,
                    isExpired ? R.drawable.ic_study_expiry : R.drawable.ic_address);
        } else {
            // When neither bit 0 nor bit 1 is set, nothing is written to the card's views below;
            // these defaults only satisfy definite assignment.
            detailListener = null;
            active = false;
            itemUi = null;
            enterListener = null;
            typeName = null;
            stateText = null;
            statusTextColor = 0;
            typeBackground = null;
            background = null;
            isOffline = false;
            statusVisibility = 0;
            courseType = 0;
            arrowVisibility = 0;
            detailTextColor = 0;
            detailContent = null;
            iconDrawable = null;
            expiryVisibility = 0;
            unitName = null;
            isLive = false;
            courseState = 0;
            timeText = null;
            teacherName = null;
            className = null;
        }
        boolean isOnline;
        // This runs only when the state was not 0. courseState is read from the item again. State
        // 1 sets 0x20000000 and 0x80000000, and any other non-zero state sets 0x10000000 and
        // 0x40000000.
        if ((dirtyFlags & 0x1000000004L) != 0) {
            if (item != null) {
                // read item.courseState
                courseState = item.getCourseState();
            }
            isOnline = courseState == 1;
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (isOnline) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x4L) != 0) {
                if (isOnline) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            isOnline = false;
        }
        // read item.itemUi.videoCount
        boolean hasVideos = (dirtyFlags & 0x800000000L) != 0
                && (itemUi != null ? itemUi.getVideoCount() : 0) > 0;
        long liveFlags = dirtyFlags & 0x3L;
        if (liveFlags != 0) {
            if (!isLive) {
                hasVideos = false;
            }
            if (liveFlags != 0) {
                if (hasVideos) {
                    // Bit 0x20 mirrors hasVideos and is read by showOfflineText on the next step.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            hasVideos = false;
        }
        // offlineText is visible only for a live item that has videos and whose courseType is not
        // 3. For example, a live item with 4 videos and courseType 1 is VISIBLE; courseType 3 or
        // zero videos gives GONE.
        boolean showOfflineText = (dirtyFlags & 0x20L) != 0 && courseType != 3;
        String typeLabelText;
        int typeLabelColor;
        // This handles states other than 0 and 1. State 2 gives the course_type_double_teacher
        // text on color_orange; any other state, such as 3, gives course_type_video on
        // color_dark_blue.
        if ((dirtyFlags & 0x50000000L) != 0) {
            boolean isDoubleTeacher = courseState == 2;
            if ((dirtyFlags & 0x40000000L) != 0) {
                dirtyFlags |= isDoubleTeacher ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                dirtyFlags |= isDoubleTeacher ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                Resources resources = this.typeLabel.getResources();
                typeLabelText = resources.getString(isDoubleTeacher
                        ? R.string.course_type_double_teacher : R.string.course_type_video);
            } else {
                typeLabelText = null;
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                typeLabelColor = ViewDataBinding.getColorFromResource(this.typeLabel,
                        isDoubleTeacher ? R.color.color_orange : R.color.color_dark_blue);
            } else {
                typeLabelColor = 0;
            }
        } else {
            typeLabelText = null;
            typeLabelColor = 0;
        }
        long offlineFlags = dirtyFlags & 0x3L;
        int offlineVisibility;
        if (offlineFlags != 0) {
            if (!hasVideos) {
                showOfflineText = false;
            }
            if (offlineFlags != 0) {
                dirtyFlags |= showOfflineText ? 0x8000L : 0x4000L;
            }
            offlineVisibility = showOfflineText ? View.VISIBLE : View.GONE;
        } else {
            offlineVisibility = 0;
        }
        // For state 1 the label colour becomes color_yellow. For state 0 it is reset to 0 and
        // replaced in the offline step below.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (isOnline) {
                typeLabelColor = ViewDataBinding.getColorFromResource(this.typeLabel, R.color.color_yellow);
            }
        } else {
            typeLabelColor = 0;
        }
        // State 1 gets the course_type_online text. State 0 clears the text here before the
        // offline text is chosen below.
        if ((dirtyFlags & 0x4L) != 0) {
            if (isOnline) {
                typeLabelText = this.typeLabel.getResources().getString(R.string.course_type_online);
            }
        } else {
            typeLabelText = null;
        }
        long bindFlags = dirtyFlags & 0x3L;
        int typeLabelBackgroundColor;
        if (bindFlags != 0) {
            // State 0 overrides both text and colour with course_type_offline on the theme colour.
            // Traced through: state 2 ends with double-teacher text on orange, state 1 with online
            // text on yellow, and state 3 with video text on dark blue.
            if (isOffline) {
                typeLabelText = this.typeLabel.getResources().getString(R.string.course_type_offline);
            }
            typeLabelBackgroundColor = isOffline
                    ? ViewDataBinding.getColorFromResource(this.typeLabel, R.color.them) : typeLabelColor;
        } else {
            typeLabelText = null;
            typeLabelBackgroundColor = 0;
        }
        if (bindFlags != 0) {
            // Clicking anywhere on the card uses the detail listener; the status text has its own
            // listener, which enters a room.
            ViewUtils.setDebouncedClickListener(this.rootContainer, detailListener);
            this.typeText.setBackground(typeBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, typeName);
            this.statusText.setBackground(background);
            this.statusText.setEnabled(active);
            ViewUtils.setDebouncedClickListener(this.statusText, enterListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stateText);
            this.statusText.setTextColor(statusTextColor);
            this.statusText.setVisibility(statusVisibility);
            // The three included rows receive time, unit name and teacher name. These reach their
            // views when the rows' bindings execute at the end of this method.
            this.mboundView11.setText(timeText);
            this.mboundView12.setText(unitName);
            this.mboundView13.setText(teacherName);
            // The label background is a plain colour fill built from the value chosen above, and a
            // new one is created on every pass.
            this.typeLabel.setBackground(new ColorDrawable(typeLabelBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeLabel, typeLabelText);
            this.offlineText.setVisibility(offlineVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, className);
            this.expiryLayout.setVisibility(expiryVisibility);
            this.iconImage.setImageDrawable(iconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailContent);
            this.detailText.setTextColor(detailTextColor);
            this.arrowIcon.setVisibility(arrowVisibility);
        }
        // The row icons do not depend on the item, so they are set only on a full invalidation
        // (bit 1), not on every item change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView11.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_time_gray));
            this.mboundView12.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_subject_gray));
            this.mboundView13.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_teacher));
        }
        // The included bindings run on every pass, even when the card itself had nothing dirty, so
        // their own pending changes are applied.
        ViewDataBinding.executeBindingsOn(mboundView11);
        ViewDataBinding.executeBindingsOn(mboundView12);
        ViewDataBinding.executeBindingsOn(mboundView13);
    }

    public final boolean markDirty(int fieldId) {
        // Only a whole-object change notice (BR._all) marks the item dirty. Single-property
        // notices return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // Opens the matching detail screen for the bound class item.
    public static class ClassEntryListener implements View.OnClickListener {

        /**
         * Set by executeBindings on each pass with a non-null item; it must be non-null before any
         * click.
         */
        public ClassInfoItem item;

        @Override
        public void onClick(View view) {
            ClassInfoItem item = this.item;
            // Live items open ClassTimeActivity. Otherwise, course state 3 opens
            // ClassDetailVideoActivity and every other state opens ClassDetailActivity. Each
            // branch throws NullPointerException when the item has no activity.
            if (item.isLive()) {
                BaseActivity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                ClassTimeActivity.Companion.launch(activity, item.getItemUi());
            } else if (item.getCourseState() == 3) {
                BaseActivity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                ClassDetailVideoActivity.Companion.launch(activity, item.getItemUi());
            } else {
                BaseActivity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                ClassDetailActivity.Companion.launch(activity, item.getItemUi());
            }
        }
    }

    // Enters the live room (state 1) or the playback room (state 3) of the bound item.
    public static class CourseClickListener implements View.OnClickListener {

        /**
         * Reused like ClassEntryListener.item; its itemUi must also be non-null when a click
         * happens.
         */
        public ClassInfoItem item;

        @Override
        public void onClick(View view) {
            ClassInfoItem item = this.item;
            CourseItem itemUi = item.getItemUi();
            // The state is read from itemUi, not from the item's courseState used elsewhere. State
            // 1 calls enterLiveRoom with class code, item code and source, and state 3 calls
            // enterPBRoom without the source. Any other state does nothing.
            int itemState = itemUi.getCourseItemState();
            if (itemState != 1) {
                if (itemState == 3) {
                    BaseActivity activity = item.activity;
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    RequestUtils.enterPBRoom(activity, itemUi.getClassCode(), itemUi.getItemCode());
                }
            } else {
                BaseActivity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                RequestUtils.enterLiveRoom(activity, itemUi.getClassCode(), itemUi.getItemCode(), itemUi.getSource());
            }
        }
    }
}

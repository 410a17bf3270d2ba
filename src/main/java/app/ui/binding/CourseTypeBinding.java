/*
 * Binds one class card to a ClassItem: a type label whose text and background color come from the
 * class status, title, time tip, location text and icon chosen from the UI item's class type, a
 * view shown only when selected, and a click listener that opens a detail screen. Dirty bit 1
 * means a new item or whole-object change, bit 2 a showRead change, bit 4 invalidateAll.
 * executeBindings snapshots and clears them under the lock, then ORs in extra bits while choosing
 * branches so later steps know which status case applies. The included tip layout is bound through
 * mboundView1 and executed at the end of each pass.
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

import app.course.detail.CourseItem;
import app.coupon.vm.ClassItem;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.study.ClassDetailActivity;
import com.talmedor.activity.study.ClassDetailVideoActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.comment.view.RectTextView;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class CourseTypeBinding extends ProfileItemBinding {
    /**
     * layout_class_tip is included under slot 4 (mboundView6) with its binding held in slot 7; no
     * ids are mapped, so sViewsWithIds stays null.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RectContainer mboundView0;
    public final BaseTitleBinding mboundView1;
    public final TextView mboundView2;
    public final RectTextView mboundView3;
    public final TextView mboundView4;
    public final LinearLayout mboundView6;
    public final ImageView mboundView7;
    public final TextView mboundView8;
    public CourseTypeClickListener mAppUiViewClickListenerTipAndOnClick;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includes;
        includes.setIncludes(4, new String[]{"layout_class_tip"}, new int[]{7}, new int[]{R.layout.layout_class_tip});
        sViewsWithIds = null;
    }

    public CourseTypeBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CourseTypeBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The 1 is the count of observable registrations, the single one setItem uses.
        super(dataBindingComponent, view, 1);
        // -1 is replaced by 4 in invalidateAll below, so the first pass binds everything.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RectContainer) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) objects[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RectTextView) objects[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) objects[3];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) objects[4];
        this.mboundView6.setTag(null);
        this.mboundView1 = (BaseTitleBinding) objects[7];
        this.setContainedBinding(this.mboundView1);
        this.mboundView7 = (ImageView) objects[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) objects[6];
        this.mboundView8.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ClassItem item = this.data;
        int isVisible = 0;
        int addressColor = 0;
        Drawable iconDrawable = null;
        String addressText = null;
        String tipText = null;
        String courseTime = null;
        CourseTypeClickListener listener = null;
        int classStatus = 0;
        boolean isOffline = false;
        // Any dirty bit counts here, so a showRead change alone still refreshes mboundView2's
        // visibility.
        boolean hasItem = (dirtyFlags & 7L) != 0L;

        boolean isSelected = false;
        if (hasItem) {
            if (item != null) {
                isSelected = item.getSelected();
            }

            if (hasItem) {
                dirtyFlags |= isSelected ? 1048576L : 524288L;
            }

            isVisible = isSelected ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 5L) != 0L) {
            CourseItem uiItem;
            if (item != null) {
                CourseTypeClickListener listener1 = this.mAppUiViewClickListenerTipAndOnClick;
                if (listener1 == null) {
                    listener1 = new CourseTypeClickListener();
                    this.mAppUiViewClickListenerTipAndOnClick = listener1;
                }

                listener1.item = item;
                listener = listener1;
                classStatus = item.getClassStatus();
                uiItem = item.getClassItemUi();
            } else {
                uiItem = null;
            }

            // A null item leaves classStatus at 0, so the label falls back to offline.
            isOffline = classStatus == 0;
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= isOffline ? 256L : 128L;
                // When not offline, bits 128 and 32768 are set and gate the online, double-teacher
                // and video choices below.
                dirtyFlags |= isOffline ? 65536L : 32768L;
            }

            int courseType;
            if (uiItem != null) {
                courseType = uiItem.getClassType();
                tipText = uiItem.getTimeText();
                addressText = uiItem.getLocationText();
                courseTime = uiItem.getTitle();
            } else {
                courseType = 0;
            }

            // Type 3 picks ic_study_expiry, any other ic_address; type 1 colors the location text
            // with them, any other with text_content_secondary.
            boolean isTypeOnline = courseType == 3;
            boolean isTypeMale = courseType == 1;
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= isTypeOnline ? 1024L : 512L;
            }

            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= isTypeMale ? 4096L : 2048L;
            }

            iconDrawable = getDrawableFromResource(this.mboundView7, isTypeOnline ? R.drawable.ic_study_expiry : R.drawable.ic_address);
            addressColor = getColorFromResource(this.mboundView8, isTypeMale ? R.color.them : R.color.text_content_secondary);
        }

        boolean isOnline = false;
        // 32896 is 32768 plus 128, so this block runs only for a status other than 0.
        if ((32896L & dirtyFlags) != 0L) {
            if (item != null) {
                classStatus = item.getClassStatus();
            }

            // Bits 64 and 262144 mark online; 32 and 131072 mark neither offline nor online.
            isOnline = classStatus == 1;
            if ((dirtyFlags & 32768L) != 0L) {
                dirtyFlags |= isOnline ? 64L : 32L;
            }

            if ((dirtyFlags & 128L) != 0L) {
                dirtyFlags |= isOnline ? 262144L : 131072L;
            }
        }

        // Course type label: offline, online, double teacher or video
        int typeTextColor = 0;
        String typeText = null;
        // 131104 is 131072 plus 32, so this runs only for a status other than 0 and 1.
        if ((dirtyFlags & 131104L) != 0L) {
            // Example: status 2 gives the double-teacher text on orange; 3 or any other value
            // gives the video text on dark blue.
            boolean isDoubleTeacher = classStatus == 2;
            if ((dirtyFlags & 32L) != 0L) {
                dirtyFlags |= isDoubleTeacher ? 16L : 8L;
            }

            if ((dirtyFlags & 131072L) != 0L) {
                dirtyFlags |= isDoubleTeacher ? 16384L : 8192L;
            }

            typeTextColor = (dirtyFlags & 32L) != 0L ? getColorFromResource(this.mboundView3, isDoubleTeacher ? R.color.color_orange : R.color.color_dark_blue) : 0;
            if ((dirtyFlags & 131072L) != 0L) {
                Resources resources1 = this.mboundView3.getResources();
                int resId = isDoubleTeacher ? R.string.course_type_double_teacher : R.string.course_type_video;
                typeText = resources1.getString(resId);
            }
        }

        // Online overrides with yellow; the else branch is the offline case, whose color is chosen
        // further down.
        if ((dirtyFlags & 32768L) != 0L) {
            if (isOnline) {
                typeTextColor = getColorFromResource(this.mboundView3, R.color.color_yellow);
            }
        } else {
            typeTextColor = 0;
        }

        if ((dirtyFlags & 128L) != 0L) {
            if (isOnline) {
                typeText = this.mboundView3.getResources().getString(R.string.course_type_online);
            }
        } else {
            typeText = null;
        }

        boolean hasData = (dirtyFlags & 5L) != 0L;
        String finalType = null;
        int typeId = 0;
        if (hasData) {
            // Example: status 0 gives the offline text on them, status 1 the online text on
            // yellow.
            finalType = isOffline ? this.mboundView3.getResources().getString(R.string.course_type_offline) : typeText;
            typeId = isOffline ? getColorFromResource(this.mboundView3, R.color.them) : typeTextColor;
        }

        if ((dirtyFlags & 5L) != 0L) {
            // With a null item the listener passed here is null.
            ViewUtils.setDebouncedClickListener(this.mboundView0, listener);
            // typeId is the label's background color, not its text color.
            this.mboundView3.setBackground(new ColorDrawable(typeId));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, finalType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, courseTime);
            this.mboundView1.setText(tipText);
            this.mboundView7.setImageDrawable(iconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, addressText);
            this.mboundView8.setTextColor(addressColor);
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.mboundView2.setVisibility(isVisible);
        }

        // Bit 4 comes only from invalidateAll, so this fixed clock icon is set on the first pass
        // and after each invalidateAll.
        if ((dirtyFlags & 4L) != 0L) {
            this.mboundView1.setIcon(getDrawableFromResource(this.getRoot(), R.drawable.ic_time_gray));
        }

        // Executes the included tip binding so the text and icon set above show in this pass.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 4, which already falls in masks 5 and 7.
            this.mDirtyFlags = 4L;
        }
        this.mboundView1.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged(fieldId);
    }

    public final boolean onItemChanged(int fieldId) {
        // BR._all requests a full refresh; BR.showRead sets bit 2, which only reaches
        // mboundView2's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.showRead) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    public void setItem(ClassItem item) {
        // Moves observation to the new item so its field changes reach onFieldChange with id 0.
        this.updateRegistration(0, item);
        this.data = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            this.setItem((ClassItem) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Status 3 opens ClassDetailVideoActivity, any other status ClassDetailActivity, both with
     * getClassItemUi. A null activity on the item throws NullPointerException before launching.
     */
    public static class CourseTypeClickListener implements View.OnClickListener {
        public ClassItem item;

        @Override
        public void onClick(View v) {
            ClassItem current = item;
            if (current.getClassStatus() == 3) {
                BaseActivity activity = current.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                ClassDetailVideoActivity.Companion.launch(activity, current.getClassItemUi());
            } else {
                BaseActivity activity = current.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                ClassDetailActivity.Companion.launch(activity, current.getClassItemUi());
            }
        }
    }
}

/*
 * Binds one CourseBean to a row that shows the course title, and either a subtitle or an action
 * area depending on whether the course is enabled and on its count. Like the other bindings,
 * setters and observer callbacks set bits in mDirtyFlags and request a rebind, and executeBindings
 * turns the consumed bits into view updates. A single click listener on the subtitle hands clicks
 * back to this binding, and that callback clears profile data held by an AccountViewModel tied to
 * the bound model's activity.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevan.mylibrary.BaseActivity;

import app.common.util.ViewModelUtils;
import app.coupon.vm.CourseBean;
import app.dialog.ToolbarViewModel;
import app.ui.generated.callback.BindingClickListener;
import app.session.AccountViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class VideoListItemBinding extends ProfileBinding implements BindingClickListener.ClickCallback {

    // dirty flag
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout actionLayout;
    public final TextView actionText;
    // callback impls
    public final View.OnClickListener clickListener;

    public VideoListItemBinding(
            DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The array holds 5 views in the slot order read below, and each cast fixes the view type
        // the layout must have in that slot.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
        this.container = (LinearLayout) mapBindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) mapBindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) mapBindings[2];
        this.subtitleText.setTag(null);
        this.actionLayout = (LinearLayout) mapBindings[3];
        this.actionLayout.setTag(null);
        this.actionText = (TextView) mapBindings[4];
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new BindingClickListener(this, 1);
        // The listener is created before this call because the first bind, which carries bit 2,
        // attaches it to the subtitle.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the bound item
            case 89:
                // Ids other than 89 return false; a value that is not a CourseBean makes the cast
                // throw ClassCastException.
                setCourse((CourseBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCourse(CourseBean course) {
        // Slot 0 is the single observed slot reserved by the constructor, so the course's change
        // notifications reach onChangeCourse.
        updateRegistration(0, course);
        this.viewModel = course;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeCourse(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeCourse(int fieldId) {
        // Only a whole-object change sets bit 1; a change reported for one property returns false
        // and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen together under the lock, so a change arriving mid-bind starts
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean courseEnabled = false;
        String courseActionLabel = null;
        boolean courseCountZero = false;
        boolean courseCountPositive = false;
        int actionTextAndroidVisibility = 0;
        int subtitleTextAndroidVisibility = 0;
        String courseTitle = null;
        CourseBean course = this.viewModel;

        if ((dirtyFlags & 3) != 0) {

                // A null course leaves enabled false and the title and label null.
                if (course != null) {
                    // read course.actionLabel
                    courseActionLabel = course.actionLabel;
                    // read course.enabled
                    courseEnabled = course.enabled;
                    // read course.title
                    courseTitle = course.title;
                }
            if ((dirtyFlags & 3) != 0) {
                // When enabled, bits 8 and 128 are set, and these are the bits that gate the count
                // read below.
                if(courseEnabled) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 64;
                }
            }


        }
        // 136 is 8 plus 128, so count is read only for an enabled course; 128 gates the zero test
        // and 8 the positive test.
        if ((dirtyFlags & 136) != 0) {
                int courseCount = 0;
                if (course != null) {
                    // read course.count
                    courseCount = course.count;
                }


                // read course.count == 0
                courseCountZero = (dirtyFlags & 128) != 0 && courseCount == 0;
                // read course.count > 0
                courseCountPositive = (dirtyFlags & 8) != 0 && courseCount > 0;
        }

        // Example: enabled with count 0 shows the action layout and hides the subtitle. Enabled
        // with count 3 does the reverse. A disabled course hides both.
        if ((dirtyFlags & 3) != 0) {
            if (!courseEnabled) {
                courseCountPositive = false;
                courseCountZero = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if(courseCountPositive) {
                        dirtyFlags |= 32;
                } else {
                        dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if(courseCountZero) {
                        dirtyFlags |= 512;
                } else {
                        dirtyFlags |= 256;
                }
            }

                    // read course.enabled && course.count == 0 ? View.VISIBLE : View.GONE
                    actionTextAndroidVisibility = courseCountZero ? View.VISIBLE : View.GONE;
                    // read course.enabled && course.count > 0 ? View.VISIBLE : View.GONE
                    subtitleTextAndroidVisibility = courseCountPositive ? View.VISIBLE : View.GONE;
        }
        // Visibility computed from the zero-count test is applied to actionLayout, not to
        // actionText; actionText receives the label through ViewUtils.setHtmlText.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, courseTitle);
            this.subtitleText.setVisibility(subtitleTextAndroidVisibility);
            this.actionLayout.setVisibility(actionTextAndroidVisibility);
            ViewUtils.setHtmlText(this.actionText, courseActionLabel);
        }
        // Bit 2 is set only by invalidateAll, so the fixed listener is attached at the first bind
        // and after full invalidations, not on every course change.
        if ((dirtyFlags & 2) != 0) {
            ViewUtils.setDebouncedClickListener(this.subtitleText, clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ToolbarViewModel viewModel1 = viewModel;

        // sourceId is not checked, so every click routed here takes this path; with no bound
        // model, the click does nothing.
        if (viewModel1 != null) {
            // read viewModel.activity
            BaseActivity viewModel1Activity = viewModel1.activity;
            // A model without an activity makes Intrinsics.throwNpe throw NullPointerException, so
            // the statement after it never runs.
            if (viewModel1Activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Gets the AccountViewModel for that activity through ViewModelUtils and sets its
            // profileData value to null.
            ViewModelUtils.getViewModel(viewModel1Activity, AccountViewModel.class).profileData.setValue(null);
        }
    }
}

/*
 * Binds a SelectableClassItem onto a course card: class name and number, renew text, teacher,
 * prices, a type tag, an avatar image, a video hint row, and three included layout_class_tip rows
 * for date, time and room. setCourse and the item's own notifications only set dirtyFlags bits.
 * executeBindings snapshots those bits, derives display values and extra case bits in a local
 * copy, writes the views, and finally runs the included bindings. Bit 1 marks a new item or a
 * whole-item notification, 2 a fieldId 229 notification, and 4 a full invalidate. Pending checks,
 * invalidation and lifecycle owner all extend to the included bindings.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.AvatarLoader;
import app.course.SelectableClassItem;

import com.talmedor.comment.view.RectContainer;
import com.talmedor.comment.view.RectImageView;
import com.talmedor.comment.view.RectTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class CourseInfoBinding extends PanelBinding3 {
    public static final ViewDataBinding.IncludedLayouts INCLUDE_PARAMS;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDE_PARAMS = new ViewDataBinding.IncludedLayouts(17);
        // The view at index 1 includes layout_class_tip three times, bound into slots 13, 14 and
        // 15 of the 17-slot array.
        INCLUDE_PARAMS.setIncludes(1, new String[]{"layout_class_tip","layout_class_tip","layout_class_tip"}, new int[]{13,14,15}, new int[]{com.talmedor.app.student.R.layout.layout_class_tip,com.talmedor.app.student.R.layout.layout_class_tip,com.talmedor.app.student.R.layout.layout_class_tip});
        VIEW_IDS = new SparseIntArray();
        // ll_classPrice has no binding tag, so it is found by id into slot 16 and handed to the
        // superclass.
        VIEW_IDS.put(com.talmedor.app.student.R.id.ll_classPrice, 16);
    }
    /**
     * After construction, only bits 1, 2 and 4 are stored here. Higher bits exist only in the
     * local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final RectContainer container2;
    public final LinearLayout mboundView1;
    public final TextView mboundView10;
    public final BaseTitleBinding mboundView13;
    public final TextView mboundView11;
    public final BaseTitleBinding mboundView14;
    public final BaseTitleBinding mboundView15;
    public final RectTextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final LinearLayout mboundView6;
    public final TextView mboundView7;
    public final RectImageView mboundView8;
    public final TextView mboundView9;
    /**
     * Created on the first bind with an item and then reused; only its value is repointed.
     */
    public CourseClickListener mListener;

    public CourseInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDE_PARAMS, VIEW_IDS));
    }

    private CourseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable: the item itself, registered as local id 0 in setCourse. Slot 16 is the
        // price row and slot 12 the label TextView, both owned by the superclass.
        super(bindingComponent, root, 1, (LinearLayout) bindings[16], (TextView) bindings[12]);
        this.dirtyFlags = -1;
        this.container2 = (RectContainer) bindings[0];
        this.container2.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (BaseTitleBinding) bindings[13];
        // Registers the included binding as a child of this one; the same is done for the other
        // two includes.
        setContainedBinding(this.mboundView13);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (BaseTitleBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (BaseTitleBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (RectTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RectImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCourse(SelectableClassItem course) {
        // Registering the item as local field 0 routes its notifyPropertyChanged calls to
        // onCourseChanged. Calling this again with another item replaces the earlier registration.
        updateRegistration(0, course);
        this.mEntry = course;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive mid-bind set bits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableClassItem course = this.mEntry;
        String remark;
        String subtitle;
        String price;
        CourseClickListener listener;
        String date;
        boolean isOffline;
        int priceSymbolVisibility;
        int labelVisibility;
        String title;
        String teacherAvatar;
        String address;
        String bookPriceText;
        String time;
        int type;
        String teacher;
        String videoHint;
        int videoHintVisibility;
        // Any pending bit enters this block. Mask 5 below excludes bit 2, so a fieldId 229
        // notification on its own skips every text getter. Those null values are never written,
        // because the view updates are guarded by the same mask.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                boolean hasBookPrice;
                // With a null item, every value falls to null or false and type to 0, which counts
                // as offline below. An empty card therefore still shows the offline tag text on
                // the them color.
                if (course != null) {
                    bookPriceText = course.getAllBookPriceText();
                    teacher = course.getTeacherName();
                    listener = this.mListener;
                    if (listener == null) {
                        listener = new CourseClickListener();
                        this.mListener = listener;
                    }
                    listener.value = course;
                    price = course.getBookPriceText();
                    date = course.getDateRange();
                    videoHint = course.getVideoHint();
                    subtitle = course.getClassNumber();
                    time = course.getTimeDesc();
                    address = course.getRoomName();
                    hasBookPrice = course.getHasBookPrice();
                    title = course.getClassName();
                    type = course.getCourseType();
                    remark = course.getRenewText();
                } else {
                    type = 0;
                    remark = null;
                    hasBookPrice = false;
                    teacher = null;
                    bookPriceText = null;
                    date = null;
                    videoHint = null;
                    listener = null;
                    price = null;
                    subtitle = null;
                    address = null;
                    title = null;
                    time = null;
                }
                if ((dirtyFlags & 5) != 0) {
                    if (hasBookPrice) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // The price is compared with mboundView10's pending string resource. A match hides
                // the price symbol with INVISIBLE, which keeps its space; null or any other text
                // shows it.
                boolean equals = this.mboundView10.getResources().getString(com.talmedor.app.student.R.string.pending).equals(price);
                boolean isEmpty3 = TextUtils.isEmpty(videoHint);
                // The label shows the all-books price text only when getHasBookPrice is true;
                // otherwise it is GONE.
                labelVisibility = hasBookPrice ? View.VISIBLE : View.GONE;
                isOffline = type == 0;
                if ((dirtyFlags & 5) != 0) {
                    if (equals) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 5) != 0) {
                    if (isEmpty3) {
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
                // Only the non-offline bits are read later: 32768 gates the tag color stage and
                // 2048 the tag text stage, so every type other than 0 goes through them.
                if ((dirtyFlags & 5) != 0) {
                    if (isOffline) {
                        dirtyFlags |= 4096;
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 32768;
                    }
                }
                priceSymbolVisibility = equals ? View.INVISIBLE : View.VISIBLE;
                // A null or empty hint collapses the whole hint row mboundView6 with GONE.
                videoHintVisibility = isEmpty3 ? View.GONE : View.VISIBLE;
            } else {
                type = 0;
                remark = null;
                labelVisibility = 0;
                teacher = null;
                priceSymbolVisibility = 0;
                bookPriceText = null;
                date = null;
                videoHint = null;
                listener = null;
                price = null;
                subtitle = null;
                videoHintVisibility = 0;
                address = null;
                title = null;
                time = null;
                isOffline = false;
            }
            if (course != null) {
                // Read under mask 7, so this value also refreshes on a fieldId 229 notification
                // alone. It is the string handed to AvatarLoader for mboundView8.
                teacherAvatar = course.getRemark();
            } else {
                teacherAvatar = null;
            }
        } else {
            videoHintVisibility = 0;
            remark = null;
            title = null;
            teacher = null;
            priceSymbolVisibility = 0;
            address = null;
            time = null;
            date = null;
            videoHint = null;
            listener = null;
            price = null;
            subtitle = null;
            type = 0;
            teacherAvatar = null;
            labelVisibility = 0;
            bookPriceText = null;
            isOffline = false;
        }
        boolean isOnline;
        // 34816 is 32768 | 2048, the non-offline case. isOnline means type 1, and 32 or 131072
        // mark a type that is neither offline nor online for the next stage.
        if ((dirtyFlags & 34816) != 0) {
            if (course != null) {
                type = course.getCourseType();
            }
            isOnline = type == 1;
            if ((dirtyFlags & 32768) != 0) {
                if (isOnline) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 2048) != 0) {
                if (isOnline) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
        } else {
            isOnline = false;
        }
        int tagColor;
        String tagText;
        // 131104 is 131072 | 32. Type 2 picks the orange color and the double-teacher string; any
        // other remaining type picks dark blue and the video string.
        if ((dirtyFlags & 131104) != 0) {
            boolean isDouble = type == 2;
            if ((dirtyFlags & 32) != 0) {
                dirtyFlags |= isDouble ? 16 : 8;
            }
            if ((dirtyFlags & 131072) != 0) {
                dirtyFlags |= isDouble ? 256 : 128;
            }
            if ((dirtyFlags & 32) != 0) {
                if (isDouble) {
                    tagColor = getColorFromResource(this.mboundView2, com.talmedor.app.student.R.color.color_orange);
                } else {
                    tagColor = getColorFromResource(this.mboundView2, com.talmedor.app.student.R.color.color_dark_blue);
                }
            } else {
                tagColor = 0;
            }
            if ((dirtyFlags & 131072) != 0) {
                tagText = this.mboundView2.getResources().getString(isDouble ? com.talmedor.app.student.R.string.course_type_double_teacher : com.talmedor.app.student.R.string.course_type_video);
            } else {
                tagText = null;
            }
        } else {
            tagText = null;
            tagColor = 0;
        }
        // Online overrides the color with yellow. When 32768 is clear, which covers offline and
        // passes without an item change, tagColor resets to 0 because the offline background comes
        // from them.
        if ((dirtyFlags & 32768) != 0) {
            if (isOnline) {
                tagColor = getColorFromResource(this.mboundView2, com.talmedor.app.student.R.color.color_yellow);
            }
        } else {
            tagColor = 0;
        }
        // Online overrides the text with the online string; otherwise the text from the previous
        // stage stays, or is cleared when 2048 is not set.
        if ((dirtyFlags & 2048) != 0) {
            if (isOnline) {
                tagText = this.mboundView2.getResources().getString(com.talmedor.app.student.R.string.course_type_online);
            }
        } else {
            tagText = null;
        }
        // Worked trace: type 0 shows the offline string on them, type 1 the online string on
        // yellow, type 2 the double-teacher string on orange, and type 3 the video string on dark
        // blue.
        boolean courseChanged = (dirtyFlags & 5) != 0;
        int tagBackground;
        if (courseChanged) {
            if (isOffline) {
                tagText = this.mboundView2.getResources().getString(com.talmedor.app.student.R.string.course_type_offline);
            }
            tagBackground = isOffline ? getColorFromResource(this.mboundView2, com.talmedor.app.student.R.color.them) : tagColor;
        } else {
            tagText = null;
            tagBackground = 0;
        }
        if (courseChanged) {
            // A tap on container2 calls openDetail on the bound item; with a null item the
            // listener passed is null.
            ViewUtils.setDebouncedClickListener(this.container2, listener);
            this.mboundView10.setVisibility(priceSymbolVisibility);
            this.mboundView13.setText(date);
            TextViewBindingAdapter.setText(this.mboundView11, price);
            this.mboundView14.setText(time);
            this.mboundView15.setText(address);
            // A new ColorDrawable is built on each item pass from the chosen ARGB int.
            this.mboundView2.setBackground(new ColorDrawable(tagBackground));
            TextViewBindingAdapter.setText(this.mboundView2, tagText);
            TextViewBindingAdapter.setText(this.mboundView3, title);
            TextViewBindingAdapter.setText(this.mboundView4, subtitle);
            TextViewBindingAdapter.setText(this.mboundView5, remark);
            this.mboundView6.setVisibility(videoHintVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, videoHint);
            TextViewBindingAdapter.setText(this.mboundView9, teacher);
            TextViewBindingAdapter.setText(this.label, bookPriceText);
            this.label.setVisibility(labelVisibility);
        }
        // The icons are fixed drawables, so they are set only on a full invalidate, not on item
        // changes.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView13.setIcon(getDrawableFromResource(getRoot(), com.talmedor.app.student.R.drawable.ic_data));
            this.mboundView14.setIcon(getDrawableFromResource(getRoot(), com.talmedor.app.student.R.drawable.ic_time_gray));
            this.mboundView15.setIcon(getDrawableFromResource(getRoot(), com.talmedor.app.student.R.drawable.ic_address));
        }
        // Mask 7 includes bit 2, so the image is the one view refreshed by a fieldId 229
        // notification.
        if ((dirtyFlags & 7) != 0) {
            AvatarLoader.loadAvatar(this.mboundView8, teacherAvatar, true, null);
        }
        // The included bindings run last, after the setText and setIcon calls above, so those
        // changes apply in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView13);
        ViewDataBinding.executeBindingsOn(this.mboundView14);
        ViewDataBinding.executeBindingsOn(this.mboundView15);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView13.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView14.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with 4, which passes masks 5 and 7, and then invalidates each
        // included binding too.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // 89 is the item variable id; any other id returns false.
            case 89:
                setCourse((SelectableClassItem) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCourseChanged(fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 marks a whole-item change, bit 1, which refreshes every item view. fieldId 229
     * sets bit 2, which reloads only the image from getRemark. Any other id returns false and
     * changes nothing.
     */
    public final boolean onCourseChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 229:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Propagates the owner to the three included bindings so that they observe the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Shared click target for container2. It forwards to the bound item's openDetail and is reused
     * across binds, with only value changed.
     */
    public static class CourseClickListener implements View.OnClickListener {
        public SelectableClassItem value;

        @Override
        public void onClick(View view) {
            this.value.openDetail();
        }
    }
}

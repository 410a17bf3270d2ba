/*
 * Binds one class row of a list to an ItemData item, tracking in a bit set which of the item's
 * properties changed and, on each rebind, pushing only the affected text, visibility, drawables
 * and click handlers to the row's views. setClassInfo, or setVariable with BR.item, stores the
 * item, registers it for property-change callbacks and marks bit 0x1, while onChangeClassInfo maps
 * each observed property id to its own bit. executeBindings takes and clears those bits under the
 * object's lock, derives each view value from the item and its extension, then applies each value
 * only when its mask overlaps the taken bits. The three nested listener classes hold the current
 * item and route taps to the item's callbacks or to the course detail screen.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.CourseDetailActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.order.ClassDetailExtension;
import com.talmedor.comment.bean.User;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.comment.view.RectTextView;

import app.coupon.vm.ItemData;
import app.session.UserSession;
import app.page.PriceKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ClassDetailItemBinding extends SettingItemBinding {

    /**
     * Maps the ll_bookPrice view id to binding slot 13 so mapBindings finds that view by id; slot
     * 13 is then handed to the superclass as its LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Listeners are created lazily on the first rebind that has an item, then reused, with only
     * their item field repointed on later rebinds.
     */
    public ItemClickListener itemClickListener;
    public OpenClassListener openClickListener;
    public ExpandClickListener expandClickListener;
    /**
     * Holds one bit per observed property (0x1 through 0x200) plus 0x400 for a full invalidation;
     * it starts with every bit set and is read and written only inside synchronized (this) blocks.
     */
    public long mDirtyFlags = -1L;
    public final RectContainer mboundView0;
    public final LinearLayout mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView2;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;
    public final LinearLayout mboundView5;
    public final TextView mboundView6;
    public final LinearLayout mboundView7;
    public final ImageView mboundView8;
    public final RectTextView mboundView9;

    static {
        sViewsWithIds.put(R.id.ll_bookPrice, 13);
    }

    public ClassDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array, with the id-mapped ll_bookPrice landing in slot 13
        // and the other bound views in slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ClassDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13 and 12 become the superclass's container and its titleText, which
        // executeBindings fills with the book price; the 1 matches the single observed slot, 0,
        // that setClassInfo registers.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[13]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (RectContainer) bindings[0];
        // Clears the layout tag mapBindings used to locate this view, as is done for each bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RectTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root view before invalidateAll schedules the first full
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x400 full-invalidation bit, means executeBindings still
            // has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x400 is part of every update mask in executeBindings, so
            // this one bit makes the next pass refresh every view.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id leaves the binding unchanged and returns false so
        // the caller knows the variable does not belong here.
        if (BR.item == variableId) {
            setClassInfo((ItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClassInfo(ItemData ClassInfo) {
        // Registers the item under local field id 0, so its later property changes arrive in
        // onFieldChange with localFieldId 0; bit 0x1 is in every mask, so a new item rebuilds
        // every view section.
        updateRegistration(0, ClassInfo);
        this.mDataItem = ClassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is observed; changes reported for any other slot request no
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeClassInfo(fieldId);
    }

    /**
     * Each property id sets one bit; for example BR.time sets 0x8, which with 0x1 and 0x400 forms
     * mask 0x409 and rewrites only the time text of mboundView4, while BR.money (0x80) reaches
     * only the price views via 0x481. Unknown ids return false so no rebind follows.
     */
    public final boolean onChangeClassInfo(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == BR.changTimeEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == BR.time) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == BR.attach) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        if (fieldId == BR.check) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        if (fieldId == BR.classAllNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        if (fieldId == BR.money) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        if (fieldId == BR.moneyTip) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        if (fieldId == BR.showBookPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the shared flags under the lock, so a property change arriving
        // while views are being updated sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemData classInfo = this.mDataItem;
        Drawable chooseDrawable;
        String classTime;
        int priceLabelVisibility;
        int videoVisibility;
        String bookPriceText;
        ItemClickListener itemListener;
        String className;
        String videoText;
        int bookPriceVisibility;
        String priceText;
        Drawable arrowDrawable;
        ExpandClickListener expandListener;
        boolean editable;
        OpenClassListener openListener;
        String classHour;

        // 0x7ff covers every bit a property change or invalidation can set; with none of them the
        // final else branch supplies defaults and no view block below runs.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // The time row's clickability depends on item replacement (0x1), changTimeEnable (0x4)
            // or a full invalidation (0x400); with no item the listener is null and the row ends
            // up not clickable.
            long editableFlags = dirtyFlags & 0x405L;
            if (editableFlags != 0L) {
                if (classInfo != null) {
                    itemListener = this.itemClickListener;
                    if (itemListener == null) {
                        itemListener = new ItemClickListener();
                        this.itemClickListener = itemListener;
                    }
                    itemListener.item = classInfo;
                    editable = classInfo.editable;
                } else {
                    editable = false;
                    itemListener = null;
                }
                if (editableFlags != 0L) {
                    // Records which branch was taken in the local copy of the flags only; the
                    // shared mDirtyFlags is not changed here.
                    dirtyFlags |= editable ? 0x40000L : 0x20000L;
                }
                // The gray-blue arrow appears to the right of the time text only for an editable
                // item; otherwise the right drawable is cleared.
                arrowDrawable = editable ? ViewDataBinding.getDrawableFromResource(mboundView4, R.drawable.cb_arrow_gray_blue) : null;
            } else {
                arrowDrawable = null;
                editable = false;
                itemListener = null;
            }

            // "<week> <time>", missing parts become empty strings
            if ((dirtyFlags & 0x409L) != 0L && classInfo != null) {
                // Worked example: week "Mon" and time "10:00" give "Mon 10:00"; with no extension
                // both parts are empty and the result is a single space, so the text is never null
                // while an item exists.
                StringBuilder builder = new StringBuilder();
                ClassDetailExtension extension = classInfo.extension;
                String time = "";
                String classWeek;
                if (extension == null || (classWeek = extension.getClassWeek()) == null) {
                    classWeek = "";
                }
                StringBuilder weekBuilder = builder.append(classWeek).append(' ');
                ClassDetailExtension timeExtension = classInfo.extension;
                if (timeExtension != null) {
                    String extensionTime = timeExtension.getClassTime();
                    if (extensionTime != null) {
                        time = extensionTime;
                    }
                }
                classTime = weekBuilder.append(time).toString();
            } else {
                classTime = null;
            }

            // Book price text is refreshed on item replacement, moneyTip (0x100) or invalidation,
            // and is null without an item.
            bookPriceText = (dirtyFlags & 0x501L) != 0L && classInfo != null ? classInfo.getBookPriceText() : null;

            // Class hour text, refreshed for classAllNum (0x40), is the extension's getClassHour
            // value turned into a string through StringBuilder.
            if ((dirtyFlags & 0x441L) != 0L && classInfo != null) {
                StringBuilder builder = new StringBuilder();
                ClassDetailExtension extension = classInfo.extension;
                classHour = builder.append(extension != null ? extension.getClassHour() : null).append("").toString();
            } else {
                classHour = null;
            }

            // No single property bit affects the open and expand listeners, so they are refreshed
            // only on item replacement or invalidation; without an item both are null and null is
            // passed to the click setters below.
            if ((dirtyFlags & 0x401L) != 0L && classInfo != null) {
                openListener = this.openClickListener;
                if (openListener == null) {
                    openListener = new OpenClassListener();
                    this.openClickListener = openListener;
                }
                openListener.item = classInfo;
                expandListener = this.expandClickListener;
                if (expandListener == null) {
                    expandListener = new ExpandClickListener();
                    this.expandClickListener = expandListener;
                }
                expandListener.item = classInfo;
            } else {
                openListener = null;
                expandListener = null;
            }

            long priceFlags = dirtyFlags & 0x481L;
            if (priceFlags != 0L) {
                if (classInfo != null) {
                    priceText = classInfo.getPriceText();
                } else {
                    priceText = null;
                }
                // Compares with the localized pending string resource; a null price text never
                // equals it, so the label stays visible in that case.
                boolean pending = mboundView10.getResources().getString(R.string.pending).equals(priceText);
                if (priceFlags != 0L) {
                    dirtyFlags |= pending ? 0x1000L : 0x800L;
                }
                // INVISIBLE while the price equals the pending text
                if (pending) {
                    // INVISIBLE keeps the label's space in the row, so the price text next to it
                    // does not shift when the price is pending.
                    priceLabelVisibility = 4;
                } else {
                    priceLabelVisibility = 0;
                }
            } else {
                priceLabelVisibility = 0;
                priceText = null;
            }

            // Video text, bit 0x10 (attach), is built only when the extension has a non-empty
            // bound video code and a non-zero video class hour, with a null hour counted as 0; a
            // code with hour 0 gives an empty string.
            long videoFlags = dirtyFlags & 0x411L;
            if (videoFlags != 0L) {
                if (classInfo != null) {
                    ClassDetailExtension extension = classInfo.extension;
                    CharSequence bindVideoCode;
                    if (extension != null) {
                        bindVideoCode = extension.getBindVideoCode();
                    } else {
                        bindVideoCode = null;
                    }
                    if (bindVideoCode != null && bindVideoCode.length() != 0) {
                        ClassDetailExtension hourExtension = classInfo.extension;
                        Integer videoClassHour;
                        int videoHours;
                        if (hourExtension != null && (videoClassHour = hourExtension.getVideoClassHour()) != null) {
                            videoHours = videoClassHour;
                        } else {
                            videoHours = 0;
                        }
                        if (videoHours != 0) {
                            // Text is the video class name, a fixed separator character, then the
                            // video class hour.
                            StringBuilder builder = new StringBuilder("");
                            ClassDetailExtension nameExtension = classInfo.extension;
                            StringBuilder nameBuilder = builder.append(nameExtension != null ? nameExtension.getVideoClassName() : null)
                                    .append('\u300b');
                            ClassDetailExtension countExtension = classInfo.extension;
                            videoText = nameBuilder.append(countExtension != null ? countExtension.getVideoClassHour() : null).append("")
                                    .toString();
                        } else {
                            videoText = "";
                        }
                    } else {
                        videoText = "";
                    }
                } else {
                    videoText = null;
                }
                // An empty or null video text hides the whole mboundView5 row with GONE (8), which
                // also removes its space from the layout.
                boolean noVideo = TextUtils.isEmpty(videoText);
                if (videoFlags != 0L) {
                    dirtyFlags |= noVideo ? 0x100000L : 0x80000L;
                }
                if (noVideo) {
                    videoVisibility = 8;
                } else {
                    videoVisibility = 0;
                }
            } else {
                videoText = null;
                videoVisibility = 0;
            }

            // shown only for a positive price and a non-empty book price text
            long bookPriceFlags = dirtyFlags & 0x601L;
            // A null parsePrice result counts as 0. Example: a price text parsing to 12.5 with
            // book price text "5" shows the book price; a price parsing to 0, or returning null,
            // hides it whatever the book price text is.
            if (bookPriceFlags != 0L) {
                boolean showBookPrice;
                if (classInfo != null) {
                    Float price = PriceKt.parsePrice(classInfo.getPriceText());
                    if ((price != null ? price.floatValue() : 0.0F) > 0) {
                        showBookPrice = !Intrinsics.areEqual(classInfo.getBookPriceText(), "");
                    } else {
                        showBookPrice = false;
                    }
                } else {
                    showBookPrice = false;
                }
                if (bookPriceFlags != 0L) {
                    dirtyFlags |= showBookPrice ? 0x4000L : 0x2000L;
                }
                if (!showBookPrice) {
                    bookPriceVisibility = 8;
                } else {
                    bookPriceVisibility = 0;
                }
            } else {
                bookPriceVisibility = 0;
            }

            // Class name, bit 0x2, is AppUtils.orDefault applied to the extension's class name, or
            // to null without an extension, with an empty-string default.
            if ((dirtyFlags & 0x403L) != 0L && classInfo != null) {
                ClassDetailExtension extension = classInfo.extension;
                className = AppUtils.orDefault(extension != null ? extension.getClassName() : null, "");
            } else {
                className = null;
            }

            // Selection bit 0x20 (check) swaps mboundView8 between the checked and unchecked
            // choose icons; with no item choose stays false and the unchecked icon is used.
            long chooseFlags = dirtyFlags & 0x421L;
            if (chooseFlags != 0L) {
                boolean choose;
                if (classInfo != null) {
                    choose = classInfo.getSelected();
                } else {
                    choose = false;
                }
                if (chooseFlags != 0L) {
                    dirtyFlags |= choose ? 0x10000L : 0x8000L;
                }
                if (choose) {
                    chooseDrawable = ViewDataBinding.getDrawableFromResource(this.mboundView8, R.drawable.ic_choose_check);
                } else {
                    chooseDrawable = ViewDataBinding.getDrawableFromResource(this.mboundView8, R.drawable.ic_choose);
                }
            } else {
                chooseDrawable = null;
            }
        } else {
            videoVisibility = 0;
            bookPriceVisibility = 0;
            bookPriceText = null;
            openListener = null;
            chooseDrawable = null;
            arrowDrawable = null;
            itemListener = null;
            expandListener = null;
            editable = false;
            classHour = null;
            className = null;
            videoText = null;
            priceText = null;
            classTime = null;
            priceLabelVisibility = 0;
        }
        // Each block below applies one derived value only when its mask overlaps the snapshot, so
        // a single property change touches only its own views.
        if ((dirtyFlags & 0x401L) != 0L) {
            ViewUtils.setDebouncedClickListener(this.mboundView1, openListener);
            ViewUtils.setDebouncedClickListener(this.mboundView7, expandListener);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            this.mboundView10.setVisibility(priceLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, priceText);
        }
        if ((dirtyFlags & 0x403L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, className);
        }
        if ((dirtyFlags & 0x405L) != 0L) {
            // setOnClickListener makes a view clickable, so setClickable must follow it for a
            // non-editable item to stay unclickable; swapping the two lines would leave every row
            // clickable.
            this.mboundView3.setOnClickListener(itemListener);
            this.mboundView3.setClickable(editable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView4, arrowDrawable);
        }
        if ((dirtyFlags & 0x409L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, classTime);
        }
        if ((dirtyFlags & 0x411L) != 0L) {
            this.mboundView5.setVisibility(videoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, videoText);
        }
        if ((dirtyFlags & 0x421L) != 0L) {
            this.mboundView8.setImageDrawable(chooseDrawable);
        }
        if ((dirtyFlags & 0x441L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, classHour);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            // titleText is the superclass's view from slot 12 and shows the book price text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookPriceText);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            this.titleText.setVisibility(bookPriceVisibility);
        }
    }

    /**
     * Attached to mboundView3, the time row; forwards the tap and its item to the item's
     * onTimeClick callback, and item is always set first because executeBindings creates this
     * listener only when an item exists.
     */
    public static class ItemClickListener implements View.OnClickListener {
        public ItemData item;

        @Override
        public void onClick(View arg0) {
            ItemData item = this.item;
            item.callbacks.onTimeClick.invoke(item);
        }
    }

    /**
     * Attached to mboundView7; forwards the tap and its item to the item's onChooseClick callback.
     */
    public static class ExpandClickListener implements View.OnClickListener {
        public ItemData item;

        @Override
        public void onClick(View arg0) {
            ItemData item = this.item;
            item.callbacks.onChooseClick.invoke(item);
        }
    }

    /**
     * Attached to mboundView1; opens the course detail screen for the item's class, using the
     * activity stored on the item.
     */
    public static class OpenClassListener implements View.OnClickListener {
        public ItemData item;

        @Override
        public void onClick(View arg0) {
            ItemData item = this.item;
            CourseDetailActivity.Companion companion = CourseDetailActivity.Companion;
            BaseActivity activity = item.activity;
            // A missing activity raises a NullPointerException through Intrinsics.throwNpe, so no
            // screen is started.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ClassDetailExtension extension = item.extension;
            String schoolCode = "";
            String classCode;
            // Class code and school code each fall back to an empty string when the extension, the
            // logged-in user or the value itself is missing.
            if (extension == null || (classCode = extension.getClassCode()) == null) {
                classCode = "";
            }
            User user = UserSession.instance.getUser();
            if (user != null) {
                String userSchoolCode = user.getSchoolCode();
                if (userSchoolCode != null) {
                    schoolCode = userSchoolCode;
                }
            }
            companion.queryAndStart(activity, classCode, schoolCode, 3);
        }
    }
}

/*
 * Binds one homework or course row to an OtherClassDetailItem model. Setting a model through
 * setHomeworkModel or setVariable, or a property change reported through onFieldChange and
 * onChange, sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the object lock and writes only the views whose inputs changed. Three reusable
 * click listeners hold the current model and route taps to the homework page, to room entry, or to
 * the item's more-click callback. mDirtyFlags is the state shared between the change callbacks and
 * the binding pass, so the methods change it only inside synchronized blocks.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.RequestUtils;
import app.coupon.vm.OtherClassDetailItem;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.homework.activity.HomeworkActivity;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class HomeworkItemBinding extends ThreeTextBinding  {

    /**
     * Maps the tv_more view id to slot 9 of the array that mapBindings fills, so that view is
     * found by its id.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Each listener is created on the first bind with a non-null model and then reused; only its
     * value field is swapped on later binds.
     */
    public ExpandClickListenerImpl expandClickListener;
    public ActionClickListenerImpl actionClickListener;
    public HomeworkClickListenerImpl homeworkClickListener;
    /**
     * Dirty bits: bit 0 means the model was replaced or changed as a whole, bit 1 sortText, bit 2
     * selected, and bit 3 a full refresh (see the mapping below). Starting with every bit set
     * makes hasPendingBindings report true until the constructor's invalidateAll overwrites the
     * field with bit 3.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView labelView;
    public final LinearLayout contentLayout;
    public final ImageView arrowView;
    public final View dividerView;

    static {
        VIEWS_WITH_IDS.put(R.id.tv_more, 9);
    }

    public HomeworkItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks the framework to fill a 10-slot array with the root's views, then hands that array
        // to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private HomeworkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views at indices 9, 1 and 2. The count 1 is the single observed
        // object, the model registered in slot 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag each mapped view carried, since the views are now held in the final
        // fields.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.labelView = (TextView) bindings[5];
        this.labelView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.arrowView = (ImageView) bindings[7];
        this.arrowView.setTag(null);
        this.dividerView = (View) bindings[8];
        this.dividerView.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Sets bit 3 and requests the first rebind, so every view is written once even before a
        // model is set.
        invalidateAll();
    }

    public void setHomeworkModel(OtherClassDetailItem homeworkModel) {
        // Registers the model in observer slot 0, replacing any earlier one, so its property
        // changes reach onFieldChange. A null model is allowed: the next pass writes null texts,
        // zero colours and null listeners.
        updateRegistration(0, homeworkModel);
        this.viewModel = homeworkModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // variable id of the item model
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes that arrive mid-pass set
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OtherClassDetailItem homeworkModel = viewModel;
        String stateText;
        int stateColor;
        String dateText;
        boolean highlighted;
        int titleVisibility;
        int priceTextColor;
        Drawable arrowDrawable;
        String sortText;
        ActionClickListenerImpl actionListener;
        HomeworkClickListenerImpl homeworkListener;
        Drawable background;
        ExpandClickListenerImpl expandListener;
        int statusTextColor;
        int subtitleTextColor;
        int statusVisibility;
        int dividerVisibility;
        // A set bit among 0–3 means some view needs work. With none set, every value keeps its
        // default and no setter below runs.
        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 9 is bit 0 plus bit 3: the whole model changed or a full refresh was requested,
            // so every model-driven value is recomputed.
            long modelDirty = dirtyFlags & 9L;
            if (modelDirty != 0L) {
                boolean showHint;
                int itemType;
                boolean isLecture;
                int courseState;
                // With a null model, the listeners, texts and background become null and the flags
                // false, so the row is cleared instead of keeping the previous item.
                if (homeworkModel != null) {
                    expandListener = expandClickListener;
                    if (expandListener == null) {
                        expandListener = new ExpandClickListenerImpl();
                        expandClickListener = expandListener;
                    }
                    // Reassigned on every bind, so a recycled listener always acts on the current
                    // model.
                    expandListener.value = homeworkModel;
                    stateText = homeworkModel.getStateText();
                    stateColor = homeworkModel.getStateColor();
                    dateText = homeworkModel.getDateText();
                    highlighted = homeworkModel.getHighlighted();
                    showHint = homeworkModel.getShowHint();
                    itemType = homeworkModel.getCourseItemType();
                    isLecture = homeworkModel.isLecture();
                    actionListener = actionClickListener;
                    if (actionListener == null) {
                        actionListener = new ActionClickListenerImpl();
                        actionClickListener = actionListener;
                    }
                    actionListener.value = homeworkModel;
                    background = homeworkModel.getBackground();
                    homeworkListener = homeworkClickListener;
                    if (homeworkListener == null) {
                        homeworkListener = new HomeworkClickListenerImpl();
                        homeworkClickListener = homeworkListener;
                    }
                    homeworkListener.value = homeworkModel;
                    courseState = homeworkModel.getCourseState();
                } else {
                    courseState = 0;
                    background = null;
                    highlighted = false;
                    showHint = false;
                    stateColor = 0;
                    dateText = null;
                    itemType = 0;
                    isLecture = false;
                    expandListener = null;
                    stateText = null;
                    actionListener = null;
                    homeworkListener = null;
                }
                if (modelDirty != 0L) {
                    long colorFlags;
                    long stateFlags;
                    if (highlighted) {
                        colorFlags = dirtyFlags | 0x20L;
                        stateFlags = 524288L;
                    } else {
                        colorFlags = dirtyFlags | 0x10L;
                        stateFlags = 262144L;
                    }
                    dirtyFlags = colorFlags | stateFlags;
                }
                if ((dirtyFlags & 9L) != 0L) {
                    dirtyFlags |= showHint ? 32768L : 16384L;
                }
                if ((dirtyFlags & 9L) != 0L) {
                    dirtyFlags |= isLecture ? 131072L : 65536L;
                }
                // Highlighted rows show the status text in the them colour and the rest in
                // text_gray; the same flag also enables the status view further down.
                statusTextColor = highlighted ? getColorFromResource(statusView, R.color.them)
                        : getColorFromResource(statusView, R.color.text_gray);
                dividerVisibility = showHint ? View.VISIBLE : View.GONE;
                // The status view is visible only for course item type 2, and the title is hidden
                // for lectures. For example, a non-lecture item of type 2 shows both the title and
                // the status view.
                boolean isSecondType = itemType == 2;
                titleVisibility = isLecture ? View.GONE : View.VISIBLE;
                // Subtitle and price use text_content only when the course state is 1. For
                // example, state 3 gives grey subtitle and price.
                boolean isFirstState = courseState == 1;
                if ((dirtyFlags & 9L) != 0L) {
                    dirtyFlags |= isSecondType ? 8192L : 4096L;
                }
                if ((dirtyFlags & 9L) != 0L) {
                    long colorFlags;
                    long stateFlags;
                    if (isFirstState) {
                        colorFlags = dirtyFlags | 0x80L;
                        stateFlags = 512L;
                    } else {
                        colorFlags = dirtyFlags | 0x40L;
                        stateFlags = 256L;
                    }
                    dirtyFlags = colorFlags | stateFlags;
                }
                statusVisibility = isSecondType ? View.VISIBLE : View.GONE;
                TextView subtitle = subtitleText;
                subtitleTextColor = isFirstState ? getColorFromResource(subtitle, R.color.text_content)
                        : getColorFromResource(subtitle, R.color.text_gray);
                if (isFirstState) {
                    priceTextColor = getColorFromResource(priceText, R.color.text_content);
                } else {
                    priceTextColor = getColorFromResource(priceText, R.color.text_gray);
                }
            } else {
                priceTextColor = 0;
                background = null;
                statusTextColor = 0;
                statusVisibility = 0;
                highlighted = false;
                dividerVisibility = 0;
                stateColor = 0;
                dateText = null;
                titleVisibility = 0;
                subtitleTextColor = 0;
                expandListener = null;
                stateText = null;
                actionListener = null;
                homeworkListener = null;
            }
            // Mask 0xb adds bit 1, so the sort text is refreshed when sortText changes on its own
            // as well as on a full rebind.
            if ((dirtyFlags & 0xbL) != 0L && homeworkModel != null) {
                sortText = homeworkModel.getSortText();
            } else {
                sortText = null;
            }
            // Mask 0xd adds bit 2. For example, a change to selected alone (0x4) skips the model
            // block (0x4 & 9 = 0) and the sort text (0x4 & 0xb = 0), so only the arrow is
            // recomputed and set.
            long selectedDirty = dirtyFlags & 0xdL;
            if (selectedDirty != 0L) {
                boolean selected;
                if (homeworkModel != null) {
                    selected = homeworkModel.getSelected();
                } else {
                    selected = false;
                }
                if (selectedDirty != 0L) {
                    dirtyFlags |= selected ? 2048L : 1024L;
                }
                ImageView arrowTarget;
                int drawableId;
                // Selected rows show the up arrow and the rest the down arrow; a null model counts
                // as not selected.
                if (selected) {
                    arrowTarget = arrowView;
                    drawableId = R.drawable.ic_up_blue;
                } else {
                    arrowTarget = arrowView;
                    drawableId = R.drawable.ic_down_blue;
                }
                arrowDrawable = getDrawableFromResource(arrowTarget, drawableId);
            } else {
                arrowDrawable = null;
            }
        } else {
            actionListener = null;
            homeworkListener = null;
            expandListener = null;
            subtitleTextColor = 0;
            dividerVisibility = 0;
            highlighted = false;
            statusTextColor = 0;
            stateColor = 0;
            dateText = null;
            titleVisibility = 0;
            statusVisibility = 0;
            background = null;
            stateText = null;
            sortText = null;
            arrowDrawable = null;
            priceTextColor = 0;
        }
        // Setters are grouped by the same masks used above, so each view is written only when the
        // inputs it reads were recomputed in this pass.
        if ((dirtyFlags & 9L) != 0L) {
            // stateColor is used as an ARGB int; the 0 from a null model gives a fully transparent
            // background.
            this.rootLayout.setBackground(new ColorDrawable(stateColor));
            this.titleView.setVisibility(titleVisibility);
            this.statusView.setBackground(background);
            this.statusView.setEnabled(highlighted);
            // Taps on the status view go to room entry, taps on the label to the homework page,
            // and taps on the content block to the expand callback.
            ViewUtils.setDebouncedClickListener(this.statusView, actionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, stateText);
            this.statusView.setTextColor(statusTextColor);
            this.statusView.setVisibility(statusVisibility);
            ViewUtils.setDebouncedClickListener(this.labelView, homeworkListener);
            ViewUtils.setDebouncedClickListener(this.contentLayout, expandListener);
            this.dividerView.setVisibility(dividerVisibility);
            this.subtitleText.setTextColor(subtitleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, dateText);
            this.priceText.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.arrowView.setImageDrawable(arrowDrawable);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, sortText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial all-ones value, means a rebind is still
            // owed.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, leaving only bit 3. Every mask used in
                // executeBindings (9, 0xb, 0xd) includes bit 3, so the next pass writes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed; a change from any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChange(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (BR.item == variableId) {
            setHomeworkModel((OtherClassDetailItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Maps a model property id to its dirty bit: _all to bit 0, no to bit 1 and dowOrUp to bit 2.
     * Returning true makes the framework schedule a rebind; other ids return false.
     */
    public final boolean onChange(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.no) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.dowOrUp) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.sortText
        flag 2 (0x4L): viewModel.selected
        flag 3 (0x8L): null
    flag mapping end*/

    // Opens the homework page of the item.
    public static class HomeworkClickListenerImpl implements View.OnClickListener {
        public OtherClassDetailItem value;

        @Override
        public void onClick(View view) {
            // Needs the model's activity: a null activity throws NullPointerException before
            // navigation, and a null item code is sent as an empty string.
            OtherClassDetailItem item = value;
            BaseActivity activity = item.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            String itemCode = item.getCourseItem().getItemCode();
            HomeworkActivity.Companion.openHomeworkDetail(activity, itemCode == null ? "" : itemCode);
        }
    }

    // Opens the course depending on the course state of the item.
    public static class ActionClickListenerImpl implements View.OnClickListener {
        public OtherClassDetailItem value;

        @Override
        public void onClick(View view) {
            OtherClassDetailItem item = value;
            // State 1 enters the live room and passes the course item's source, state 3 calls
            // enterPBRoom, and any other state ignores the tap. In both handled cases a null
            // activity throws and a null item code becomes "".
            int courseState = item.getCourseState();
            String fallback = "";
            if (courseState != 1) {
                if (courseState == 3) {
                    BaseActivity activity = item.activity;
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    String code = item.getItemUi().getClassCode();
                    String itemCode = item.getCourseItem().getItemCode();
                    RequestUtils.enterPBRoom(activity, code, itemCode != null ? itemCode : fallback);
                }
            } else {
                BaseActivity activity = item.activity;
                if (activity == null) {
                    throw new NullPointerException();
                }
                String code = item.getItemUi().getClassCode();
                String itemCode = item.getCourseItem().getItemCode();
                RequestUtils.enterLiveRoom(activity, code, itemCode != null ? itemCode : fallback, item.getCourseItem().getSource());
            }
        }
    }

    /**
     * Handles taps on the content block. It asks ToastUtils for a shape drawable chosen by the
     * item's selected state, then notifies BR.moreBg on the item so that observers of that
     * property refresh. Finally it passes the item and the tapped view to the item's more-click
     * callback.
     */
    public static class ExpandClickListenerImpl implements View.OnClickListener {
        public OtherClassDetailItem value;

        @Override
        public void onClick(View view) {
            OtherClassDetailItem item = this.value;
            if (!item.getSelected()) {
                ToastUtils.getDrawable(R.drawable.shape_radius_10_them);
            } else {
                ToastUtils.getDrawable(R.drawable.shape_radius_4_line_them);
            }
            item.notifyPropertyChanged(BR.moreBg);
            item.getMoreClickListener().invoke(item, view);
        }
    }
}

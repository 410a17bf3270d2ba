/*
 * Binds a ClassDetailViewModel to a class detail screen: a title bar, three icon-and-text tip
 * rows, a status label, the class name, a file list in a RecyclerView, an empty-state tip and an
 * all-files link. Property changes on the model arrive through onFieldChange and become bits in
 * dirtyFlags. executeBindings snapshots and clears those bits under a lock, rewrites only the
 * views whose mask matches, then flushes the included bindings. invalidateAll sets the one bit
 * that every mask contains, so the call in the constructor produces a full first bind. Tapping the
 * link sends a file-list request through FileClassClickListener.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.share.databinding.CommonTitleBinding;
import app.share.databinding.EmptyTipBinding;
import app.net.request.RequestBuilder;
import app.comment.net.HttpCacheRequest;
import app.session.UserSession;
import app.course.detail.ClassDetailViewModel;
import app.course.detail.CourseItem;
import app.course.detail.FileListCallback;
import app.course.detail.OpenAllFilesAction;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmedor.app.student.R;
import com.talmedor.comment.bean.User;
import com.talmedor.comment.view.RectTextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * The RecyclerView is handed to the superclass, which exposes it as recyclerView; the bound model
 * is kept in the inherited mItems field.
 */
@SuppressWarnings("unchecked")
public class ClassDetailBinding extends RecyclerBinding {

    /**
     * Include table for mapBindings with twelve slots. Each setIncludes call names the parent slot
     * (0 root, 1 header, 6 empty layout), the included layout names, the slots their bindings fill
     * (7 to 11) and the layout resources.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{7}, new int[]{R.layout.common_title});
        sIncludes.setIncludes(1, new String[]{"layout_class_tip", "layout_class_tip", "layout_class_tip"}, new int[]{8, 9, 10},
                new int[]{R.layout.layout_class_tip, R.layout.layout_class_tip, R.layout.layout_class_tip});
        sIncludes.setIncludes(6, new String[]{"layout_empty_tip"}, new int[]{11}, new int[]{R.layout.layout_empty_tip});
        // No view is found by id alone, so there is no id table; every view comes from a tagged
        // slot.
        sViewsWithIds = null;
    }

    /**
     * Created on the first bind that has a model, then reused. Each later bind only swaps its
     * viewModel, so the same listener instance stays attached.
     */
    public FileClassClickListener fileClassClickListener;
    /**
     * Bit meanings: 0x1 means the model was replaced or all of its properties changed, 0x2
     * classDate, 0x4 address, 0x8 itemCsItemList, 0x10 full invalidate. The starting -1 is
     * overwritten by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;
    // views
    public final CommonTitleBinding titleBinding;
    public final LinearLayout rootLayout;
    public final LinearLayout headerLayout;
    public final BaseTitleBinding classCodeTip;
    public final BaseTitleBinding timeTip;
    public final BaseTitleBinding addressTip;
    public final RectTextView statusView;
    public final TextView classNameText;
    public final TextView allFilesText;
    public final LinearLayout emptyLayout;
    public final EmptyTipBinding emptyTip;

    public ClassDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 must cover the include table's indexes 0 to 11, or the casts below
        // would read missing slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ClassDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is registered: slot 0, the model passed to setItems.
        super(bindingComponent, root, 1, (RecyclerView) bindings[5]);
        // The layout tags are only needed by mapBindings, so they are cleared once the views are
        // found; the same is done for each directly bound view below.
        recyclerView.setTag(null);
        this.titleBinding = (CommonTitleBinding) bindings[7];
        // Linking an included binding lets this binding drive it; each included binding is flushed
        // at the end of executeBindings.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.classCodeTip = (BaseTitleBinding) bindings[8];
        setContainedBinding(this.classCodeTip);
        this.timeTip = (BaseTitleBinding) bindings[9];
        setContainedBinding(this.timeTip);
        this.addressTip = (BaseTitleBinding) bindings[10];
        setContainedBinding(this.addressTip);
        this.statusView = (RectTextView) bindings[2];
        this.statusView.setTag(null);
        this.classNameText = (TextView) bindings[3];
        this.classNameText.setTag(null);
        this.allFilesText = (TextView) bindings[4];
        this.allFilesText.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[6];
        this.emptyLayout.setTag(null);
        this.emptyTip = (EmptyTipBinding) bindings[11];
        setContainedBinding(this.emptyTip);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void setItems(@Nullable ClassDetailViewModel items) {
        // Registers the model as local field 0, replacing any earlier model, so its property
        // notifications reach onFieldChange under that id.
        updateRegistration(0, items);
        this.mItems = items;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers that the detail variable changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        CourseItem uiCourseType = null;
        int uiCourseTypeInt2 = 0;
        Drawable addressIcon = null;
        String statusTextGet = null;
        String uiClassName = null;
        String roomTextGet = null;
        String uiClassCode = null;
        int statusColorGet = 0;
        ArrayList itemsGetItems = null;
        boolean emptyLayoutVisible = false;
        String timeTipLayoutTimeTextGet = null;
        FileClassClickListener clickListener = null;

        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that lands during this
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClassDetailViewModel items = this.mItems;

        boolean isExpiry = false;
        // 0x1f covers all five input bits, so no model getter runs when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x11 (model replaced or full invalidate) reads the status, class type, code and
            // title. With a null model every value keeps its default: type 0, null texts and
            // status color 0.
            if ((dirtyFlags & 0x11L) != 0) {
                if (items != null) {
                    clickListener = this.fileClassClickListener;
                    if (clickListener == null) {
                        clickListener = new FileClassClickListener();
                        this.fileClassClickListener = clickListener;
                    }
                    clickListener.viewModel = items;
                    statusTextGet = items.getStatusText();
                    statusColorGet = items.getStatusColor();
                    uiCourseType = items.getUi();
                }

                if (uiCourseType != null) {
                    uiCourseTypeInt2 = uiCourseType.getClassType();
                    uiClassCode = uiCourseType.getClassCode();
                    uiClassName = uiCourseType.getTitle();
                }

                // Class type 3 selects the expiry icon for the address row. Any other type,
                // including the 0 that a null model leaves, keeps the grey address icon.
                isExpiry = (uiCourseTypeInt2) == (3);
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= isExpiry ? 0x40L : 0x20L;
                }
                addressIcon = ViewDataBinding.getDrawableFromResource(getRoot(),
                        isExpiry ? R.drawable.ic_study_expiry : R.drawable.ic_address_gray);
            }
            // 0x13 refreshes the time text on a classDate change as well as on a replace or full
            // invalidate.
            if ((dirtyFlags & 0x13L) != 0) {
                if (items != null) {
                    timeTipLayoutTimeTextGet = items.getTimeText();
                }
            }
            // 0x19 covers the item list. The empty tip is flagged only for a non-null, empty list:
            // 0 items gives true, 3 items gives false, and a null list gives false.
            if ((dirtyFlags & 0x19L) != 0) {
                if (items != null) {
                    itemsGetItems = items.getItems();
                }

                boolean itemsNonNull = (itemsGetItems != null);
                if (itemsNonNull) {
                    emptyLayoutVisible = itemsGetItems.isEmpty();
                }
            }
            // 0x15 refreshes the room text on an address change.
            if ((dirtyFlags & 0x15L) != 0) {
                if (items != null) {
                    roomTextGet = items.getRoomText();
                }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The list and the empty flag are applied in the same step, so the tip matches what
            // the RecyclerView shows.
            app.dialog.ViewUtils.setItems(this.recyclerView, itemsGetItems);
            this.emptyTip.setEmpty(Boolean.valueOf(emptyLayoutVisible));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A replaced model rebinds the title bar with the whole model and reattaches the
            // listener that now carries it.
            this.titleBinding.setViewModel(items);
            this.classCodeTip.setText(uiClassCode);
            this.addressTip.setIcon(addressIcon);
            // A new ColorDrawable is made on each pass; with a null model the color 0 is fully
            // transparent.
            this.statusView.setBackground(new ColorDrawable(statusColorGet));
            TextViewBindingAdapter.setText(this.statusView, statusTextGet);
            TextViewBindingAdapter.setText(this.classNameText, uiClassName);
            ViewUtils.setDebouncedClickListener(this.allFilesText, clickListener);
        }
        // 0x10 comes only from invalidateAll, so the fixed icons and the empty text are loaded
        // from resources on a full invalidate and not on model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.classCodeTip.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_class_no));
            this.timeTip.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_time_gray));
            this.emptyTip.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_empty_class));
            this.emptyTip.setText(getRoot().getResources().getString(R.string.empty_course1));
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.timeTip.setText(timeTipLayoutTimeTextGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.addressTip.setText(roomTextGet);
        }
        // The included bindings received their values above; flushing them here applies those
        // values in this same pass.
        executeBindingsOn(this.titleBinding);
        executeBindingsOn(this.classCodeTip);
        executeBindingsOn(this.timeTip);
        executeBindingsOn(this.addressTip);
        executeBindingsOn(this.emptyTip);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (classCodeTip.hasPendingBindings()) {
            return true;
        }
        if (timeTip.hasPendingBindings()) {
            return true;
        }
        if (addressTip.hasPendingBindings()) {
            return true;
        }
        if (emptyTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10;
        }
        titleBinding.invalidateAll();
        classCodeTip.invalidateAll();
        timeTip.invalidateAll();
        addressTip.invalidateAll();
        emptyTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldId1) {
        switch (fieldId) {
            case 0:
                return onChangeItems(fieldId1);
        }
        return false;
    }

    /**
     * Maps a model property id to its dirty bit. For example, a classDate change sets 0x2, which
     * matches only the 0x13 mask, so only the time row is rewritten. Unknown ids return false and
     * leave the flags alone.
     */
    public final boolean onChangeItems(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.classDate) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.address) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.itemCsItemList) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        classCodeTip.setLifecycleOwner(lifecycleOwner);
        timeTip.setLifecycleOwner(lifecycleOwner);
        addressTip.setLifecycleOwner(lifecycleOwner);
        emptyTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.detail == variableId) {
            setItems((ClassDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Click handler for the all-files link. Its viewModel must be set before a click, which
     * executeBindings does whenever a model is bound.
     */
    public static class FileClassClickListener implements View.OnClickListener {
        public ClassDetailViewModel viewModel;

        @Override
        public void onClick(View view) {
            ClassDetailViewModel viewModel = this.viewModel;
            String classCode = viewModel.getUi().getClassCode();
            // The parameters always include the class code; schoolCode is added only when the
            // session has a user.
            HashMap map = MapsKt.hashMapOf(new Pair[]{new Pair("classCode", classCode)});
            User user = UserSession.instance.getUser();
            if (user != null) {
                map.put("schoolCode", user.getSchoolCode());
            }
            // The request is joined to the view model, uses OpenAllFilesAction as its interceptor,
            // has no body and sends the map as params. FileListCallback receives the result.
            RequestBuilder request = new HttpCacheRequest("/educi/api/educ/newGetFileClassAndVideoClass.do");
            request.join(viewModel);
            request.interceptor = new OpenAllFilesAction(viewModel);
            request.body = null;
            request.setParams(map);
            request.executeWithListener(new FileListCallback(viewModel));
        }
    }
}

/*
 * Binds a SpecialOfferDetailViewModel to an offer detail page. Three check boxes from the base
 * class show area, stage and time info, text views show the offer's class fields and a tag row is
 * filled from the product list. setItem registers the model as observed field 0. onChangeItem
 * turns property notices into bits of mDirtyFlags, and executeBindings reads only the getters
 * those bits need and sets the matching views. The included common_title binding receives the
 * model, is invalidated and flushed with this one, and gets the same lifecycle owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.coupon.choose.SpecialOfferDetailViewModel;
import app.share.databinding.CommonTitleBinding;

import com.talmedor.app.student.R;
import com.talmedor.bean.SpecialOfferListMode;
import com.talmedor.comment.view.RectTextView;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class SpecialOfferBinding2 extends BaseCheckBinding {

    /**
     * Fourteen views are mapped; the included common_title binding sits at index 13.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES.setIncludes(0, new String[]{"common_title"}, new int[]{13}, new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    public final CommonTitleBinding commonTitle;

    /**
     * Bit layout: 0x1 item replaced or wholly changed, 0x2 areaInfo, 0x4 dateInfo, 0x8 timeInfo,
     * 0x10 full invalidation. The initial -1 lasts only until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout layoutRoot;
    public final RectTextView tvDescription;
    public final TextView tvSuitStudent;
    public final TextView tvTarget;
    public final TextView tvPlan;
    public final TextView tvPackageName;
    public final TextView tvPrice;
    public final TextView tvOriginalPrice;
    public final LinearLayout layoutTags;
    public final TextView tvIntroduction;

    public SpecialOfferBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, sViewsWithIds));
    }

    private SpecialOfferBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check boxes at mapped indices 6, 7 and 8 are handed to the base class before the
        // remaining views are cast here.
        super(bindingComponent, root, 1, (CheckBox) bindings[6], (CheckBox) bindings[7], (CheckBox) bindings[8]);
        this.firstCheck.setTag(null);
        this.secondCheck.setTag(null);
        this.thirdCheck.setTag(null);
        this.commonTitle = (CommonTitleBinding) bindings[13];
        setContainedBinding(this.commonTitle);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvDescription = (RectTextView) bindings[1];
        this.tvDescription.setTag(null);
        this.tvSuitStudent = (TextView) bindings[10];
        this.tvSuitStudent.setTag(null);
        this.tvTarget = (TextView) bindings[11];
        this.tvTarget.setTag(null);
        this.tvPlan = (TextView) bindings[12];
        this.tvPlan.setTag(null);
        this.tvPackageName = (TextView) bindings[2];
        this.tvPackageName.setTag(null);
        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvOriginalPrice = (TextView) bindings[4];
        this.tvOriginalPrice.setTag(null);
        this.layoutTags = (LinearLayout) bindings[5];
        this.layoutTags.setTag(null);
        this.tvIntroduction = (TextView) bindings[9];
        this.tvIntroduction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask that executeBindings tests, so this single bit
            // refreshes all views.
            mDirtyFlags = 0x10L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.detail == variableId) {
                setItem((SpecialOfferDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(SpecialOfferDetailViewModel Item) {
        // Observed as local field 0, so areaInfo, dateInfo and timeInfo notices from this model
        // reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        else if (fieldId == BR.areaInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        else if (fieldId == BR.dateInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        else if (fieldId == BR.timeInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemGradeName = null;
        String itemStageInfo = null;
        String itemClassIntroduction = null;
        String itemClassSuitStudent = null;
        String itemClassPlan = null;
        String itemTimeText = null;

        ArrayList itemProducts = null;
        SpecialOfferDetailViewModel item = this.mItem;
        String itemTimeInfo = null;
        String itemClassPackageName = null;
        String itemAreaInfo = null;
        String itemClassTarget = null;
        SpecialOfferListMode itemOffer = null;
        String itemSchoolText = null;

        // 0x1f is the union of all five bits; the inner masks each add one info bit to 0x11.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The offer fields, product list, time text and school text are read only when the
            // whole item changed or everything was invalidated.
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    // read item.offer
                    itemOffer = item.getDetail();
                    itemProducts = item.getProducts();
                    itemTimeText = item.getTimeText();
                    itemSchoolText = item.getSchoolText();
                }


                if (itemOffer != null) {
                    // read item.offer.classTarget
                    itemClassTarget = itemOffer.getClassTarget();
                    // read item.offer.classPlan
                    itemClassPlan = itemOffer.getClassPlan();
                    // read item.offer.classIntroduction
                    itemClassIntroduction = itemOffer.getClassIntroduction();
                    // read item.offer.gradeName
                    itemGradeName = itemOffer.getGradeName();
                    // read item.offer.classSuitStudent
                    itemClassSuitStudent = itemOffer.getClassSuitStudent();
                    // read item.offer.classPackageName
                    itemClassPackageName = itemOffer.getClassPackageName();
                }
            }

            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    // read item.stageInfo
                    itemStageInfo = item.getStageInfo();
                }
            }

            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.timeInfo
                    itemTimeInfo = item.getTimeInfo();
                }
            }

            // Example: an areaInfo notice sets 0x2. 0x2 & 0x13 is nonzero, while 0x2 & 0x11, 0x2 &
            // 0x15 and 0x2 & 0x19 are zero, so only getAreaInfo is read and only firstCheck is
            // updated.
            if ((dirtyFlags & 0x13L) != 0) {
                if (item != null) {
                    // read item.areaInfo
                    itemAreaInfo = item.getAreaInfo();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstCheck, itemAreaInfo);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondCheck, itemStageInfo);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdCheck, itemTimeInfo);
        }
        // With a null item or a null offer, every string here stays null when applied.
        if ((dirtyFlags & 0x11L) != 0) {
            this.commonTitle.setViewModel(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, itemGradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuitStudent, itemClassSuitStudent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTarget, itemClassTarget);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlan, itemClassPlan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageName, itemClassPackageName);
            // tvPrice shows getTimeText and tvOriginalPrice shows getSchoolText, as read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, itemTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPrice, itemSchoolText);
            // Refills the tag row from the product list on each item change; it receives null when
            // there is no item.
            ViewUtils.inflateItems(this.layoutTags, itemProducts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntroduction, itemClassIntroduction);
        }
        // Runs on every pass, so the title binding's own pending changes are flushed even when
        // nothing here was dirty.
        executeBindingsOn(commonTitle);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }
}

/*
 * Binds one special-offer card to a SpecialOfferGroup: text views show the model's texts, a
 * product list is inflated into a row, and tapping the card opens the offer's detail screen.
 * setPlainModel or a whole-object notification sets 0x1, invalidateAll sets 0x2, and
 * executeBindings refreshes every view when either bit is present. The stage date and stage time
 * views are hidden when their text is empty.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmedor.activity.me.SpecialDetailActivity;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class SpecialOfferBinding extends PlainItemBinding  {

    // views
    @NonNull
    public final com.talmedor.comment.view.RectContainer mboundView0;
    @NonNull
    public final com.talmedor.comment.view.RectTextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    // variables
    @Nullable
    public SpecialDetailClickListener mDetailClickListener;

    // state: 0x1 plainModel changed, 0x2 everything invalidated
    public long mDirtyFlags = -1L;
    /**
     * Observes one local field, the model; mapBindings fills nine slots with no includes, and
     * invalidateAll swaps the -1 start value for 0x2 so the first pass binds everything.
     */
    public SpecialOfferBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, null, null);
        this.mboundView0 = (com.talmedor.comment.view.RectContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.talmedor.comment.view.RectTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * There is no include here, so only this object's flags decide.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 falls inside the 0x3 mask that guards every view, so all of them refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Local field 0 is the model registered in setPlainModel; other ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.coupon.vm.SpecialOfferGroup changedModel = (app.coupon.vm.SpecialOfferGroup) object;
                return onChangePlainModel(fieldId);
        }
        return false;
    }
    /**
     * Only an _all notification marks the card dirty; a single-property notification returns
     * false, so the card keeps its old texts until the model is set again or invalidated.
     */
    public final boolean onChangePlainModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.item, cast to SpecialOfferGroup (or null); other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setPlainModel((app.coupon.vm.SpecialOfferGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the property listener to the new model, stores it, marks 0x1 and schedules a rebind
     * rather than binding now.
     */
    public void setPlainModel(@Nullable app.coupon.vm.SpecialOfferGroup PlainModel) {
        updateRegistration(0, PlainModel);
        this.plainModel = PlainModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Every view uses the 0x3 mask, so any set bit rebinds the whole card with values read in one
     * go.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.coupon.vm.SpecialOfferGroup plainModel = this.plainModel;
        long modelChanged = dirtyFlags & 0x3L;
        java.lang.String subtitleText;
        java.util.ArrayList subjectList;
        java.lang.String contentText;
        java.lang.String priceText;
        java.lang.String titleText;
        java.lang.String gradeName;
        SpecialDetailClickListener detailClickListener;
        int infoVisibility;
        java.lang.String infoText;
        int contentVisibility;
        java.lang.String classPackageName;

        if (modelChanged != 0) {
            com.talmedor.bean.SpecialOfferListMode offerModel;
            // A null model makes every text, the product list and the listener null, which clears
            // the views.
            if (plainModel != null) {
                subtitleText = plainModel.getSchoolText();
                subjectList = plainModel.getProducts();
                contentText = plainModel.getStageDateText();
                // The listener is made once and reused; only its value is swapped to the current
                // model.
                detailClickListener = this.mDetailClickListener;
                if (detailClickListener == null) {
                    detailClickListener = new SpecialDetailClickListener();
                    this.mDetailClickListener = detailClickListener;
                }
                detailClickListener.value = plainModel;
                infoText = plainModel.getStageTimeText();
                offerModel = plainModel.getOfferModel();
                titleText = plainModel.getEnterTimeText();
                priceText = plainModel.getAreaText();
            } else {
                priceText = null;
                titleText = null;
                infoText = null;
                offerModel = null;
                subtitleText = null;
                subjectList = null;
                contentText = null;
                detailClickListener = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so either hides the view. Example: stage
            // date "" gives GONE for mboundView7, while any non-empty stage time keeps mboundView8
            // VISIBLE.
            boolean contentEmpty = TextUtils.isEmpty(contentText);
            boolean infoEmpty = TextUtils.isEmpty(infoText);
            if (modelChanged != 0) {
                dirtyFlags |= contentEmpty ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= infoEmpty ? 0x20L : 0x10L;
            }
            // Grade and class package names come from the nested offer model and are null when it
            // is absent.
            if (offerModel != null) {
                gradeName = offerModel.getGradeName();
                classPackageName = offerModel.getClassPackageName();
            } else {
                gradeName = null;
                classPackageName = null;
            }
            infoVisibility = infoEmpty ? View.GONE : View.VISIBLE;
            contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These values are never applied, because without a 0x3 bit the view block below is
            // skipped.
            infoVisibility = 0;
            gradeName = null;
            classPackageName = null;
            titleText = null;
            priceText = null;
            contentVisibility = 0;
            detailClickListener = null;
            subtitleText = null;
            subjectList = null;
            contentText = null;
            infoText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The whole card is the click target; views 1 to 8 show grade name, class package
            // name, enter time, school, products, area, stage date and stage time.
            ViewUtils.setDebouncedClickListener(this.mboundView0, detailClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, gradeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, classPackageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, subtitleText);
            // subject_list
            app.dialog.ViewUtils.inflateItems(this.mboundView5, subjectList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, priceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, contentText);
            this.mboundView7.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, infoText);
            this.mboundView8.setVisibility(infoVisibility);
        }
    }
    // Listener Stub Implementations
    public static class SpecialDetailClickListener implements android.view.View.OnClickListener{
        /**
         * Set on each rebind with a non-null model; onClick reads it without a null check.
         */
        public app.coupon.vm.SpecialOfferGroup value;
        @Override
        public void onClick(android.view.View arg0) {
            app.coupon.vm.SpecialOfferGroup model = this.value;
            // Opens the detail screen for the nested offer model, using the Activity held by the
            // group.
            SpecialDetailActivity.Companion.loadDetail(model.activity, model.getOfferModel());
        }
    }
}

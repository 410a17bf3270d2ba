/*
 * Binds a share-center item view model to a card of text fields and a title view, and wires two
 * click actions: one opens the details page for the item's share entity, the other sends a request
 * for a share URL. setModel registers the model in observed slot 0 and sets bit 0x1; the model's
 * all-fields notification sets the same bit, and invalidateAll sets 0x2. executeBindings clears
 * the bits under the lock, then, if either was set, reads every text from the model, points both
 * reused listeners at the current model and writes all values in one pass.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.me.ShareCenterDetailsActivity;
import com.talmedor.bean.MyShareListModel;
import com.talmedor.comment.bean.User;

import app.net.request.RequestBuilder;
import app.comment.net.HttpCacheRequest;
import app.coupon.vm.ShareCenterItem;
import app.coupon.vm.ShareInviteAction;
import app.session.UserSession;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ShareCenterBinding extends TitleBinding3  {

    // views
    @NonNull
    public final com.talmedor.comment.view.RectContainer mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    // variables
    public ShareCenterBinding.ShareClickListener shareListener;
    /**
     * Same lifetime as shareListener; one instance serves both views it is attached to.
     */
    public ShareCenterBinding.DetailClickListener detailListener;

    // opens the details page of the shared item
    public static class DetailClickListener implements android.view.View.OnClickListener{
        /**
         * Set to the bound model in executeBindings before the listener is attached.
         */
        public app.coupon.vm.ShareCenterItem mValue;

        @Override
        public void onClick(android.view.View view) {
            ShareCenterItem model = mValue;
            // The item's activity starts the details page, so the intent is launched from that
            // activity.
            Activity activity = model.activity;
            MyShareListModel.ShareListEntity bean = model.getShareEntity();
            Intent intent = new Intent(activity, ShareCenterDetailsActivity.class);
            // The details page has to read the entity under the same key "bean".
            intent.putExtra("bean", bean);
            activity.startActivity(intent);
        }
    }
    // requests the share url for the teacher's share code
    public static class ShareClickListener implements android.view.View.OnClickListener{
        /**
         * Set to the bound model in executeBindings before the listener is attached to the title
         * view.
         */
        public app.coupon.vm.ShareCenterItem mValue;

        @Override
        public void onClick(android.view.View view) {
            ShareCenterItem model = mValue;
            BaseActivity activity = model.activity;
            // The code sent comes from the share entity's parent share code.
            String teacherShareCode = model.getShareEntity().getParentSharecode();
            ShareInviteAction callback = new ShareInviteAction(model);
            // The parameters always start with the teacher share code; the school code and student
            // name are added only when a user is signed in.
            HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("teacherShareCode", teacherShareCode));
            User user = UserSession.instance.getUser();
            // With no signed-in user the request goes out carrying only the teacher share code.
            if (user != null) {
                params.put("schoolCode", user.getSchoolCode());
                params.put("studentName", user.getStudentName());
            }
            // The endpoint path is fixed; only the parameters vary per click.
            RequestBuilder request = new HttpCacheRequest("/pxssweb/bargain/share/student/shareUrl");
            request.join(activity);
            // body and params are assigned after join and before execute. The response goes to a
            // ShareInviteAction built around this item.
            request.body = null;
            request.setParams(params);
            request.execute(callback);
        }
    }
    // End of listeners.

    public ShareCenterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
    }

    private ShareCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 reserves observed slot 0 for setModel, and the view at index 14 goes to the
        // superclass, where it is used as titleView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
        );
        this.mboundView0 = (com.talmedor.comment.view.RectContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The title view's tag is cleared as well, since it carries a binding like the other
        // views.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls within mask 0x3 in executeBindings, so a full invalidation
                // rewrites every field even when no model is bound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.item == variableId) {
            setModel((app.coupon.vm.ShareCenterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable app.coupon.vm.ShareCenterItem Model) {
        // Registering in slot 0 routes the model's change notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(int fieldId) {
        // Only the all-fields notification marks the card dirty; single-property notifications
        // return false, so changing one property alone does not refresh the view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits together under the lock keeps bits set during the bind
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelExpiryText = null;
        java.lang.String modelGradeName = null;
        java.lang.String modelClassPacketCode = null;
        java.lang.String modelNewTranslationText = null;
        java.lang.String modelReadingText = null;
        ShareCenterBinding.DetailClickListener modelDetailJavaLangObjectNullOnClick = null;
        java.lang.String modelQuarterInitial = null;
        ShareCenterBinding.ShareClickListener modelShareListenerJavaLangObjectNullShareAppOnClick = null;
        java.lang.String modelClassPacketName = null;
        java.lang.String modelRemainingText = null;
        java.lang.String modelRewardText = null;
        java.lang.String modelPriceText = null;
        app.coupon.vm.ShareCenterItem model = this.model;
        java.lang.String modelConvertText = null;
        java.lang.String modelOldTranslationText = null;

        // Mask 0x3 covers a new model (0x1) and a full invalidation (0x2); with a null model every
        // value stays null and the views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.newTranslationText
                    modelNewTranslationText = model.getNewTranslationText();
                    // read model.quarterInitial
                    modelQuarterInitial = model.getQuarterInitial();
                    // read model.classPacketCode
                    modelClassPacketCode = model.getClassPacketCode();
                    // read model.expiryText
                    modelExpiryText = model.getExpiryText();
                    // read model's share listener
                    if (shareListener == null) {
                        shareListener = new ShareCenterBinding.ShareClickListener();
                    }
                    shareListener.mValue = model;
                    modelShareListenerJavaLangObjectNullShareAppOnClick = shareListener;
                    // read model.priceText
                    modelPriceText = model.getPriceText();
                    // read model.convertText
                    modelConvertText = model.getConvertText();
                    // read model's detail listener
                    if (detailListener == null) {
                        detailListener = new ShareCenterBinding.DetailClickListener();
                    }
                    detailListener.mValue = model;
                    modelDetailJavaLangObjectNullOnClick = detailListener;
                    // read model.remainingText
                    modelRemainingText = model.getRemainingText();
                    // read model.readingText
                    modelReadingText = model.getReadingText();
                    // read model.classPacketName
                    modelClassPacketName = model.getClassPacketName();
                    // read model.oldTranslationText
                    modelOldTranslationText = model.getOldTranslationText();
                    // read model.gradeName
                    modelGradeName = model.getGradeName();
                    // read model.rewardText
                    modelRewardText = model.getRewardText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The root card and view 13 both get the details listener, so tapping either opens the
            // same details page.
            ViewUtils.setDebouncedClickListener(this.mboundView0, modelDetailJavaLangObjectNullOnClick);
            TextViewBindingAdapter.setText(this.mboundView1, modelGradeName);
            TextViewBindingAdapter.setText(this.mboundView10, modelRewardText);
            TextViewBindingAdapter.setText(this.mboundView11, modelConvertText);
            TextViewBindingAdapter.setText(this.mboundView12, modelRemainingText);
            ViewUtils.setDebouncedClickListener(this.mboundView13, modelDetailJavaLangObjectNullOnClick);
            TextViewBindingAdapter.setText(this.mboundView2, modelQuarterInitial);
            TextViewBindingAdapter.setText(this.mboundView3, modelClassPacketName);
            TextViewBindingAdapter.setText(this.mboundView4, modelPriceText);
            TextViewBindingAdapter.setText(this.mboundView5, modelClassPacketCode);
            TextViewBindingAdapter.setText(this.mboundView6, modelExpiryText);
            TextViewBindingAdapter.setText(this.mboundView7, modelReadingText);
            TextViewBindingAdapter.setText(this.mboundView8, modelNewTranslationText);
            TextViewBindingAdapter.setText(this.mboundView9, modelOldTranslationText);
            // The share request starts from the title view; it gets null when no model is bound.
            ViewUtils.setDebouncedClickListener(this.titleView, modelShareListenerJavaLangObjectNullShareAppOnClick);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

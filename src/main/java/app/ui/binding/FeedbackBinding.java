/*
 * Binds the feedback page to a FeedbackListModel: an EditText two-way bound to the model's
 * keyword, a submit button, a RecyclerView fed by the model's adapter, and an empty-state
 * TextView. setPaper stores the model and sets bit 0x1, and property notifications enter through
 * onFieldChange and markDirty. executeBindings applies masks over those bits to refresh only the
 * affected views. Typing flows back through textCallback into the model, which notifies
 * strFeedBackContent and so schedules the text refresh. Pressing submit goes to
 * FeedbackSubmitListener, which reads the keyword again and posts it together with the current
 * student's code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmedor.comment.bean.User;

import java.util.ArrayList;
import java.util.HashMap;

import app.page.list.ItemAdapter;
import app.net.request.RequestBuilder;
import app.session.UserSession;
import app.comment.net.HttpCacheRequest;
import app.coupon.choose.FeedbackListModel;
import app.coupon.choose.FeedbackReloadListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

/**
 * Binding for the feedback page layout.
 */
@SuppressWarnings("ALL")
public class FeedbackBinding extends PaperBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final EditText feedbackInput;
    @androidx.annotation.NonNull
    public final Button submitButton;
    @androidx.annotation.NonNull
    public final RecyclerView feedbackList;
    @androidx.annotation.NonNull
    public final TextView emptyText;
    public FeedbackSubmitListener clickHandler;
    /**
     * Runs on each edit of feedbackInput once the watcher is installed. While no model is bound,
     * nothing is written.
     */
    public InverseBindingListener textCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse binding: write the edited text back into paper.keyword
            String value = TextViewBindingAdapter.getTextString(feedbackInput);
            FeedbackListModel paper = FeedbackBinding.this.mPaper;
            if (paper != null) {
                if (value == null) {
                    throw new NullPointerException("value");
                }
                paper.setKeyword(value);
                // This notification comes back through markDirty as bit 0x2, and the rebind sets
                // the same text again. TextViewBindingAdapter.setText skips unchanged content, so
                // the round trip neither loops nor moves the cursor.
                paper.notifyPropertyChanged(BR.strFeedBackContent);
            }
        }
    };
    /**
     * Bit layout: 0x1 model replaced or all properties changed, 0x2 strFeedBackContent, 0x4
     * itemFaceBackList, 0x8 full invalidation. 0x10 to 0x80 are only set on the local copy. Masks:
     * 0x9 for the listener and adapter, 0xb for the text, 0xd for visibility, and 0x8 alone for
     * the text watcher.
     */
    private long dirtyFlags = -1L;

    @Override
    public void setPaper(FeedbackListModel paper) {
        updateRegistration(0, paper);
        this.mPaper = paper;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under BR.mode, the same id that setVariable accepts.
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.mode == variableId) {
            setPaper((FeedbackListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Executes all binding expressions.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FeedbackListModel paper = this.mPaper;
        FeedbackSubmitListener paperClickAndroidViewViewOnClickListenerFlag; // paper
        ItemAdapter paperAdapterAndroidxRecyclerViewRecyclerViewAdapter; // paper.getAdapter()
        String paperKeyword; // paper.getKeyword()
        int androidViewVisibleFeedbackListPaperShowsInt; // feedbackList visibility
        int androidViewVisibleEmptyTextPaperShowsInt; // emptyText visibility

        if ((dirtyFlags & 0xfL) != 0) {

            // The listener and adapter depend only on which model is bound, so a
            // strFeedBackContent or itemFaceBackList change leaves them untouched.
            if ((dirtyFlags & 0x9L) != 0 && paper != null) {
                FeedbackSubmitListener paperClick = clickHandler;
                if (paperClick == null) {
                    paperClick = new FeedbackSubmitListener();
                    this.clickHandler = paperClick;
                }
                paperClick.model = paper;

                paperClickAndroidViewViewOnClickListenerFlag = paperClick;
                paperAdapterAndroidxRecyclerViewRecyclerViewAdapter = paper.getAdapter();
            } else {
                paperClickAndroidViewViewOnClickListenerFlag = null;
                paperAdapterAndroidxRecyclerViewRecyclerViewAdapter = null;
            }

            // paper == null ? null : paper.keyword
            paperKeyword = (dirtyFlags & 0xbL) != 0 && paper != null ? paper.getKeyword() : null;

            // Example: an itemFaceBackList change sets 0x4, which passes 0xd. With three items the
            // list is shown and the empty text hidden. With no model or zero items the list is
            // gone and the empty text is visible.
            if ((dirtyFlags & 0xdL) != 0) {
                // paper.items
                ArrayList<ItemAdapter.AdapterItem> paperItems = paper != null ? paper.getItems() : null;

                // paper.items.size > 0
                boolean paperItemsNotEmpty = (paperItems != null ? paperItems.size() : 0) > 0;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (paperItemsNotEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                // paper.items not empty ? View.VISIBLE : View.GONE
                androidViewVisibleFeedbackListPaperShowsInt = paperItemsNotEmpty ? View.VISIBLE : View.GONE;
                // paper.items not empty ? View.GONE : View.VISIBLE
                androidViewVisibleEmptyTextPaperShowsInt = paperItemsNotEmpty ? View.GONE : View.VISIBLE;
            } else {
                // These zeros equal View.VISIBLE, but this branch runs only when 0xd is clear, so
                // the visibility calls below are skipped.
                androidViewVisibleFeedbackListPaperShowsInt = 0;
                androidViewVisibleEmptyTextPaperShowsInt = 0;
            }
        } else {
            paperClickAndroidViewViewOnClickListenerFlag = null;
            paperAdapterAndroidxRecyclerViewRecyclerViewAdapter = null;
            paperKeyword = null;
            androidViewVisibleFeedbackListPaperShowsInt = 0;
            androidViewVisibleEmptyTextPaperShowsInt = 0;
        }

        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.feedbackInput, paperKeyword);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only when bit 0x8 is set, which happens through invalidateAll, so ordinary
            // property changes do not reinstall the watcher.
            TextViewBindingAdapter.setTextWatcher(this.feedbackInput, null, null, null, textCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewUtils.setDebouncedClickListener(this.submitButton, paperClickAndroidViewViewOnClickListenerFlag);
            app.dialog.ViewUtils.bindAdapter(this.feedbackList, paperAdapterAndroidxRecyclerViewRecyclerViewAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.feedbackList.setVisibility(androidViewVisibleFeedbackListPaperShowsInt);
            this.emptyText.setVisibility(androidViewVisibleEmptyTextPaperShowsInt);
        }
    }

    public static class FeedbackSubmitListener implements View.OnClickListener {
        public FeedbackListModel model;

        @Override
        public void onClick(android.view.View arg0) {
            // Requires model to be set. An empty keyword only shows a prompt toast; otherwise the
            // keyword is sent as the feedback parameter.
            FeedbackListModel vm = model;
            if (arg0 == null) {
                throw new NullPointerException("view");
            }
            if (vm.getKeyword().length() == 0) {
                ToastUtils.showToast("请输入反馈内容~");
            } else {
                String feedback = vm.getKeyword();
                FeedbackReloadListener listener = new FeedbackReloadListener(vm);
                if (feedback == null) {
                    throw new NullPointerException("feedback");
                }
                // The params hold feedback and, when UserSession has a user, studentCode. Without
                // a user the request goes out without the code.
                HashMap<String, String> params = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair[]{new kotlin.Pair("feedback", feedback)});
                User user = UserSession.instance.getUser();
                if (user != null) {
                    params.put("studentCode", user.getStudentCode());
                }
                // The request is joined to the model, sent with a null body and only these params,
                // and its result goes to a FeedbackReloadListener built on the same model.
                RequestBuilder builder = new HttpCacheRequest("/px-uci/feedback/save");
                builder.join(vm);
                builder.body = null;
                builder.setParams(params);
                builder.execute(listener);
            }
        }
    }

    public FeedbackBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // Five views in layout order: root, input, button, list and empty text, at indexes 0 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedbackInput = (EditText) bindings[1];
        this.feedbackInput.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.feedbackList = (RecyclerView) bindings[3];
        this.feedbackList.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        setRootTag(root);
        // Sets 0x8, so the first pass binds everything and installs the text watcher.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty(fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    /**
     * Property ids outside the bit layout return false, telling the caller no rebind is needed.
     */
    public final boolean markDirty(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.strFeedBackContent) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.itemFaceBackList) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}

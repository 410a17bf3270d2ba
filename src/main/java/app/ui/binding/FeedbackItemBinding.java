/*
 * Binds one feedback row to a FeedbackItem held in labelModel: the feedback text with its time,
 * plus an optional reply with its time. setFeedback and the item's property notifications set bits
 * in mDirtyFlags (0x1 for the item or all fields, 0x2 for questionArrow, 0x4 for answerArrow, 0x8
 * for a full invalidation), and executeBindings copies, clears and applies them section by
 * section. Tapping upButton or replyButton flips a flag on the item and notifies questionArrow or
 * answerArrow. That notification comes back through onChangeFeedback as a dirty bit, so the next
 * rebind changes only the affected text's line limit and toggle label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.FeedbackItem;

import com.talmedor.app.student.R;
import com.talmedor.bean.FeedBackModel;
import com.talmedor.comment.view.RectContainer;

import java.util.List;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * LabelItemBinding supplies labelText, which is bindings slot 4, and the labelModel field.
 */
public class FeedbackItemBinding extends LabelItemBinding  {

    // listeners
    public FeedbackItemBinding.DislikeClickListener upClickHandler;
    /**
     * upClickHandler (a DislikeClickListener) and downClickHandler (a LikeClickListener) are
     * created on the first rebind with a non-null item and reused afterwards, with only their
     * feedback field reassigned.
     */
    public FeedbackItemBinding.LikeClickListener downClickHandler;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RectContainer rootContainer;
    public final TextView headerText;
    public final LinearLayout upButton;
    public final TextView upLabel;
    public final LinearLayout downButton;
    public final TextView downLabel;
    public final LinearLayout replyButton;
    public final TextView replyText;
    public final TextView replyLabel;

    public FeedbackItemBinding(DataBindingComponent bindingComponent, View root) {
        // No sViewsWithIds table is passed; the constructor reads all ten slots, 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private FeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[4]);
        this.rootContainer = (RectContainer) bindings[0];
        this.rootContainer.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.upButton = (LinearLayout) bindings[2];
        this.upButton.setTag(null);
        this.upLabel = (TextView) bindings[3];
        this.upLabel.setTag(null);
        this.downButton = (LinearLayout) bindings[5];
        this.downButton.setTag(null);
        this.downLabel = (TextView) bindings[6];
        this.downLabel.setTag(null);
        this.replyButton = (LinearLayout) bindings[7];
        this.replyButton.setTag(null);
        this.replyText = (TextView) bindings[8];
        this.replyText.setTag(null);
        this.replyLabel = (TextView) bindings[9];
        this.replyLabel.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every section mask (0x9, 0xb, 0xd), so a full invalidation reapplies
                // every view.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.item is accepted; any other id returns false, and a value that is not a
        // FeedbackItem fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setFeedback((FeedbackItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedback(FeedbackItem Feedback) {
        // Registers the item under local field id 0, the only id onFieldChange handles.
        updateRegistration(0, Feedback);
        this.labelModel = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFeedback(fieldId);
    }

    public final boolean onChangeFeedback(int fieldId) {
        // questionArrow and answerArrow are the properties the two click listeners notify; any
        // unlisted property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == BR.questionArrow) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == BR.answerArrow) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets notifications that arrive during
            // this pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackItem feedback = this.labelModel;
        String createTime = null;
        String content = null;
        String replyTime = null;
        String replyContent = null;
        DislikeClickListener dislikeListener = null;
        LikeClickListener likeListener = null;
        int labelVisibility = 0;
        int replyLabelVisibility = 0;
        int repliesVisibility = 0;
        String labelString = null;
        int contentMaxLines = 0;
        String replyLabelString = null;
        int replyMaxLines = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // Texts, listeners and visibilities are refreshed only for an item change or a full
            // invalidation; the arrow notifications alone skip this section.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean feedbackMultiline = false;
                boolean replyMultiline = false;
                List<FeedBackModel.ReplyListBean> replies = null;
                if (feedback != null) {
                    feedbackMultiline = feedback.getFeedbackMultiline();
                    createTime = feedback.getCreateTime();
                    replyTime = feedback.getReplyTime();
                    replyMultiline = feedback.getRemarkMultiline();
                    replyContent = feedback.getRemark();
                    dislikeListener = this.upClickHandler;
                    if (dislikeListener == null) {
                        dislikeListener = new DislikeClickListener();
                        this.upClickHandler = dislikeListener;
                    }
                    dislikeListener.feedback = feedback;
                    likeListener = this.downClickHandler;
                    if (likeListener == null) {
                        likeListener = new LikeClickListener();
                        this.downClickHandler = likeListener;
                    }
                    likeListener.feedback = feedback;
                    content = feedback.getFeedback();
                    replies = feedback.getReplies();
                }
                dirtyFlags |= feedbackMultiline ? 0x20L : 0x10L;
                dirtyFlags |= replyMultiline ? 0x800L : 0x400L;
                // labelText shows only when the item reports its feedback as multiline, and
                // replyLabel only when the remark is multiline.
                labelVisibility = feedbackMultiline ? View.VISIBLE : View.GONE;
                replyLabelVisibility = replyMultiline ? View.VISIBLE : View.GONE;
                // A null reply list counts as empty, so downButton, which holds the reply time, is
                // hidden; one or more replies show it.
                boolean noReplies = (replies != null ? replies.size() : 0) == 0;
                dirtyFlags |= noReplies ? 0x8000L : 0x4000L;
                repliesVisibility = noReplies ? View.GONE : View.VISIBLE;
            }

            // 0xb adds questionArrow, so a LikeClickListener click lands here: expanded lifts the
            // feedback text's limit from 2 lines to Integer.MAX_VALUE and switches labelText from
            // feedback_down to feedback_up.
            if ((dirtyFlags & 0xbL) != 0) {
                boolean expanded = false;
                if (feedback != null) {
                    expanded = feedback.getExpanded();
                }
                if (expanded) {
                    dirtyFlags |= 0x80L | 0x20000L;
                } else {
                    dirtyFlags |= 0x40L | 0x10000L;
                }
                labelString = this.labelText.getResources().getString(
                        expanded ? R.string.feedback_up : R.string.feedback_down);
                contentMaxLines = expanded ? Integer.MAX_VALUE : 2;
            }

            if ((dirtyFlags & 0xdL) != 0) {
                boolean replyExpanded = false;
                if (feedback != null) {
                    // The reply side reads getCollapsed: true gives the reply text no line limit
                    // and sets replyLabel to feedback_up, while false limits it to 2 lines with
                    // feedback_down.
                    replyExpanded = feedback.getCollapsed();
                }
                if (replyExpanded) {
                    dirtyFlags |= 0x200L | 0x2000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L;
                }
                replyMaxLines = replyExpanded ? Integer.MAX_VALUE : 2;
                replyLabelString = this.replyLabel.getResources().getString(
                        replyExpanded ? R.string.feedback_up : R.string.feedback_down);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, createTime);
            // upButton gets likeListener and replyButton gets dislikeListener; both are null when
            // the item is null.
            ViewUtils.setDebouncedClickListener(this.upButton, likeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upLabel, content);
            this.downButton.setVisibility(repliesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downLabel, replyTime);
            ViewUtils.setDebouncedClickListener(this.replyButton, dislikeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, replyContent);
            this.replyLabel.setVisibility(replyLabelVisibility);
            this.labelText.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Also applied on questionArrow alone, so a toggle changes the line limit and label
            // text without resetting the other views.
            this.upLabel.setMaxLines(contentMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelString);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.replyText.setMaxLines(replyMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyLabel, replyLabelString);
        }
    }

    // Listener Stub Implementations
    // Toggles whether the feedback text is shown in full
    public static class LikeClickListener implements View.OnClickListener {
        /**
         * Reassigned on each rebind that has an item; onClick reads it without a null check.
         */
        public FeedbackItem feedback;

        @Override
        public void onClick(View view) {
            FeedbackItem item = feedback;
            // Flips expanded and notifies questionArrow, which sets bit 0x2 so the next rebind
            // reapplies upLabel's line limit and labelText; example: a 2-line item showing
            // feedback_down becomes unlimited with feedback_up.
            item.setExpanded(!item.getExpanded());
            item.notifyPropertyChanged(BR.questionArrow);
        }
    }

    // Toggles whether the reply text is shown in full
    public static class DislikeClickListener implements View.OnClickListener {
        public FeedbackItem feedback;

        @Override
        public void onClick(View view) {
            FeedbackItem item = feedback;
            // Flips collapsed and notifies answerArrow, which sets bit 0x4 so the next rebind
            // reapplies replyText's line limit and the replyLabel text.
            item.setCollapsed(!item.getCollapsed());
            item.notifyPropertyChanged(BR.answerArrow);
        }
    }
}

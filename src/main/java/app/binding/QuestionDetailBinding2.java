/*
 * Binds a question view model to a question detail card: two included rich-text bindings for the
 * stem item and the analysis item, type, score and answer texts, option tags, an image grid, and
 * visibility rules. Those rules depend on whether the question is a choice, shows its type in the
 * title, or has an editable answer. Three observables are watched: the stem item in slot 0, the
 * analysis item in slot 1 and the question in slot 2, and each change ORs its own bit into
 * mDirtyFlags. executeBindings re-registers the two items when they may have changed, writes only
 * the affected views, then runs the pending bindings of both included layouts. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass through to the two included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.homework.bean.Question;

import java.util.ArrayList;

import com.talmedor.app.student.R;
import app.homework.QuestionViewModel;
import app.homework.item.OptionItem;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class QuestionDetailBinding2 extends QuestionBaseBinding { 
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in total. The rich-text layout is included twice: inside the root
        // layout (slot 0) as slot 11, and inside the answer layout (slot 8) as slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"item_rich_text"},
            new int[] {11},
            new int[] {R.layout.item_rich_text});
        sIncludes.setIncludes(8, 
            new String[] {"item_rich_text"},
            new int[] {12},
            new int[] {R.layout.item_rich_text});
        // No views are looked up by plain id; every bound view carries a binding tag.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 stem item changed, 0x2 analysis item changed, 0x4 question set or wholly changed,
     * 0x8 question images changed, 0x10 full invalidation. The constructor replaces the initial -1
     * with 0x10.
     */
    public long mDirtyFlags = -1;
    
    public final android.widget.LinearLayout contentLayout;
    
    public final BaseWebBinding titleRichText;
    
    public final android.widget.LinearLayout detailLayout;
    
    public final android.widget.TextView questionText;
    
    public final android.widget.TextView typeText;
    
    public final android.widget.TextView sourceText;
    
    public final android.widget.LinearLayout tagsLayout;
    
    public final android.widget.TextView hintText;
    
    public final android.widget.LinearLayout extraLayout;
    
    public final com.talmedor.comment.view.GridLinearLayout gridLayout;
    
    public final android.widget.LinearLayout answerLayout;
    
    public final BaseWebBinding answerRichText;
    
    public final android.widget.TextView noteText;
    

    public QuestionDetailBinding2(DataBindingComponent bindingComponent, View root) { 
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QuestionDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching the slots used by updateRegistration in
        // setQuestion and executeBindings.
        super(bindingComponent, root, 3);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleRichText = (BaseWebBinding) bindings[11];
        setContainedBinding(this.titleRichText);
        this.detailLayout = (android.widget.LinearLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.questionText = (android.widget.TextView) bindings[10];
        this.questionText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[2];
        this.typeText.setTag(null);
        this.sourceText = (android.widget.TextView) bindings[3];
        this.sourceText.setTag(null);
        this.tagsLayout = (android.widget.LinearLayout) bindings[4];
        this.tagsLayout.setTag(null);
        this.hintText = (android.widget.TextView) bindings[5];
        this.hintText.setTag(null);
        this.extraLayout = (android.widget.LinearLayout) bindings[6];
        this.extraLayout.setTag(null);
        this.gridLayout = (com.talmedor.comment.view.GridLinearLayout) bindings[7];
        this.gridLayout.setTag(null);
        this.answerLayout = (android.widget.LinearLayout) bindings[8];
        this.answerLayout.setTag(null);
        this.answerRichText = (BaseWebBinding) bindings[12];
        setContainedBinding(this.answerRichText);
        this.noteText = (android.widget.TextView) bindings[9];
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Included bindings keep their own dirty state, so they are invalidated separately for a
        // full refresh.
        titleRichText.invalidateAll();
        answerRichText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (titleRichText.hasPendingBindings()) {
            return true;
        }
        if (answerRichText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The question arrives under the variable id BR.single; no other id is accepted.
        if (BR.single == variableId) {
            setQuestion((app.homework.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(app.homework.QuestionViewModel Question) {
        // Slot 2 observes the question; slots 0 and 1 are filled later from its stem and analysis
        // items.
        updateRegistration(2, Question);
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.single);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both included bindings share this binding's lifecycle.
        titleRichText.setLifecycleOwner(lifecycleOwner);
        answerRichText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScoreItem(fieldId);
            case 1 :
                return onChangeAnalysisItem(fieldId);
            case 2 :
                return onChangeQuestion(fieldId);
        }
        return false;
    }
    public final boolean onChangeScoreItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAnalysisItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeQuestion(int fieldId) {
        // A whole-object change is handled like setting a new question.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.images) {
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
            // Copies and zeroes the flags in one locked step, so changes flagged during this pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.homework.QuestionViewModel question = this.question;
        // 8 is the value of View.GONE; it is used below for the extra layout.
        int gone = 8;
        boolean questionIsChoice = false;
        app.homework.item.OptionItem scoreItem = null;
        java.lang.String questionScoreText = null;
        java.lang.String questionScoreDetail = null;
        java.util.ArrayList questionOptionItems = null;
        java.lang.String questionAnswerDetail = null;
        int detailVisibility = 0;
        int answerVisibility = 0;
        java.lang.String questionQuestionTypeForShow = null;
        java.util.ArrayList questionImageItems = null;
        int noteVisibility = 0;
        app.homework.item.OptionItem analysisItem = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Choice state and image items feed the note, hint, extra and grid updates, so they
            // are read for the question, images or invalidate bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (question != null) {
                    questionIsChoice = question.isChoice();
                    questionImageItems = question.getImageItems();
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(questionIsChoice) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(questionIsChoice) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // The note is hidden only for a non-choice question on a question or full refresh,
                // so a choice question shows it. On an images-only pass this value is computed but
                // never written.
                noteVisibility = ((dirtyFlags & 0x14L) != 0 && !questionIsChoice) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // The stem item is re-read and re-registered in slot 0 whenever the question or the
            // item itself changed, so a new question's item replaces the old observation.
            if ((dirtyFlags & 0x15L) != 0) {

                if (question != null) {
                    scoreItem = question.getStemItem();
                }
                updateRegistration(0, scoreItem);
            }
            // Question text fields are read only on a question or full refresh; an images-only
            // change skips them.
            if ((dirtyFlags & 0x14L) != 0) {
                com.talmedor.homework.bean.Question questionBean = null;
                boolean questionShowTypeInTitle = false;
                boolean questionIsAnswerEditable = false;

                if (question != null) {
                    questionBean = question.getQuestion();
                    questionScoreText = question.getScoreText();
                    questionShowTypeInTitle = question.getShowTypeInTitle();
                    questionScoreDetail = question.getScoreDetail();
                    questionOptionItems = question.getOptionItems();
                    questionAnswerDetail = question.getAnswerDetail();
                    questionIsAnswerEditable = question.isAnswerEditable();
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(questionShowTypeInTitle) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(questionIsAnswerEditable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                questionQuestionTypeForShow = questionBean != null ? questionBean.getQuestionTypeForShow() : null;
                // Showing the type in the title hides the detail row, and an editable answer shows
                // the answer layout.
                detailVisibility = ((questionShowTypeInTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                answerVisibility = ((questionIsAnswerEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern as the stem item, for the analysis item in slot 1.
            if ((dirtyFlags & 0x16L) != 0) {

                if (question != null) {
                    analysisItem = question.getAnalysisItem();
                }
                updateRegistration(1, analysisItem);
            }
        }
        boolean questionImageItemsIsEmpty = false;
        boolean questionImageItemsNotEmpty = false;
        // 0x80 and 0x2000 are both set only for a non-choice question, so the emptiness check runs
        // only in that case.
        if ((dirtyFlags & 0x2080L) != 0) {
                if (questionImageItems != null) {
                    questionImageItemsIsEmpty = questionImageItems.isEmpty();
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    questionImageItemsNotEmpty = !questionImageItemsIsEmpty;
                }
        }
        int hintVisibility = 0;
        int extraVisibility = 0;
        // For a non-choice question, images [a, b] give isEmpty false and notEmpty true, so the
        // hint is GONE and the extra layout VISIBLE; an empty list gives hint VISIBLE and extra
        // GONE.
        if ((dirtyFlags & 0x1cL) != 0) {
                // a choice question hides both the hint and the extra layout
                if (questionIsChoice) {
                    questionImageItemsNotEmpty = true;
                }
                if (questionIsChoice) {
                    questionImageItemsIsEmpty = true;
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(questionImageItemsNotEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(questionImageItemsIsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                hintVisibility = ((questionImageItemsNotEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                extraVisibility = ((!questionImageItemsIsEmpty) ? (android.view.View.VISIBLE) : (gone));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The stem item goes to the first included rich-text view; the analysis item goes to
            // the second one below.
            this.titleRichText.setData(scoreItem);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.detailLayout.setVisibility(detailVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, questionScoreDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, questionQuestionTypeForShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, questionScoreText);
            // Option items become the tag row; the image items fill the grid further down.
            ViewUtils.inflateItems(this.tagsLayout, questionOptionItems);
            this.answerLayout.setVisibility(answerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, questionAnswerDetail);
            this.noteText.setVisibility(noteVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.hintText.setVisibility(hintVisibility);
            this.extraLayout.setVisibility(extraVisibility);
            ViewUtils.inflateItems(this.gridLayout, questionImageItems);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.answerRichText.setData(analysisItem);
        }
        // Runs on every pass whatever bits were set, so changes the included bindings flagged on
        // their own are applied along with the parent's.
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleRichText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(answerRichText);
    }
}

/*
 * Keeps a question bubble in step with a QuestionItem: the number text and its click listener, the
 * text color, the container background, and the visibility and contents of the icon and the child
 * grid. Setters and field-change callbacks only set bits in dirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits under the lock, computes only the values whose
 * masks were hit and pushes each one to its views. QuestionClickHandler is reused across passes
 * and holds the current item, so a tap forwards that item's question id to its detail callback.
 */
package app.binding;

import com.talmedor.app.student.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.base.DrawableRes;
import com.selrevan.mylibrary.ToastUtils;
import app.homework.item.QuestionItem;
import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.homework.bean.Answer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class AnswerBubbleBinding extends TextBaseBinding {
    /**
     * Created on the first pass that binds a non-null item and kept afterward; later passes only
     * repoint its value.
     */
    public QuestionClickHandler clickHandler;
    /**
     * Each view update checks its own mask: 17 for number text and click, 21 for text color, 25
     * for icon, grid and children, and 19 for background. Bit 16 is in all four masks, so
     * invalidateAll refreshes everything. The field is guarded by this object's lock.
     */
    public long dirtyFlags;
    public final LinearLayout container;
    public final ImageView iconView;
    public final GridLinearLayout gridView;

    public AnswerBubbleBinding(DataBindingComponent component, View view) {
        // Four views are mapped from the layout, and the array index fixes which field gets which
        // view; index 1 goes to the inherited textView.
        this(component, view, mapBindings(component, view, 4, null, null));
    }

    private AnswerBubbleBinding(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 1, (TextView) objs[1]);
        // With all bits set, hasPendingBindings is true from the start until invalidateAll narrows
        // the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.container = (LinearLayout) objs[0];
        // Clears the layout binding tag on each mapped view once its reference has been taken.
        this.container.setTag(null);
        this.iconView = (ImageView) objs[2];
        this.iconView.setTag(null);
        this.gridView = (GridLinearLayout) objs[3];
        this.gridView.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setItem(QuestionItem item) {
        // Registers the new item in local slot 0, replacing any earlier registration, so its
        // property notifications reach onFieldChange with variableId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 1 is in every mask, so a new item recomputes all views.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while this
            // pass runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionItem itemVar = this.item;
        boolean iconHidden = true;
        Drawable background = null;
        String studentAnswer = null;
        String numberText;
        QuestionClickHandler clickHandlerVar;
        ArrayList children;
        int textColor;
        boolean isChoice;
        int gridVisibility;
        boolean childrenEmpty;
        // Bits 1-8 mark changed item fields, 16 a full rebind; higher bits record branch results.
        if ((dirtyFlags & 31) != 0) {
            // With a null item, the number text and the handler stay null.
            if ((dirtyFlags & 17) != 0 && itemVar != null) {
                numberText = itemVar.getNumberText();
                clickHandlerVar = this.clickHandler;
                if (clickHandlerVar == null) {
                    clickHandlerVar = new QuestionClickHandler();
                    this.clickHandler = clickHandlerVar;
                }
                clickHandlerVar.value = itemVar;
            } else {
                numberText = null;
                clickHandlerVar = null;
            }
            // The value is zero when the item is null or when none of bits 1, 4 and 16 is set; it
            // is applied only when mask 21 is hit.
            textColor = (dirtyFlags & 21) != 0 && itemVar != null ? itemVar.getTextColor() : 0;
            long childrenDirty = dirtyFlags & 25;
            if (childrenDirty != 0) {
                if (itemVar != null) {
                    children = itemVar.getChildren();
                    isChoice = itemVar.isChoice();
                } else {
                    children = null;
                    isChoice = false;
                }
                if (childrenDirty != 0) {
                    if (isChoice) {
                        // Bit 64 marks a choice item and bit 32 a non-choice one; hasChildren
                        // below reads bit 32.
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (children != null) {
                    childrenEmpty = children.isEmpty();
                } else {
                    childrenEmpty = false;
                }
                if ((dirtyFlags & 25) != 0) {
                    if (childrenEmpty) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // A null list leaves childrenEmpty false, so the grid stays visible. For example,
                // an empty list gives GONE (8), and a list of two gives VISIBLE (0).
                if (childrenEmpty) {
                    gridVisibility = 8;
                } else {
                    gridVisibility = 0;
                }
            } else {
                children = null;
                isChoice = false;
                childrenEmpty = false;
                gridVisibility = 0;
            }
            // The background is chosen in this order: any children give the outlined shape.
            // Otherwise an editable item picks by choice and checked state, or by grading.
            // Otherwise a read-only item picks by whether it has been answered or checked.
            if ((dirtyFlags & 19) != 0 && itemVar != null) {
                if (!itemVar.getChildren().isEmpty()) {
                    background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                    Intrinsics.checkExpressionValueIsNotNull(background, "UIUtils.getDrawable(R.dr\u2026shape_radius_6_line_them)");
                } else if (itemVar.getEditable()) {
                    if (!itemVar.isChoice()) {
                        if (itemVar.getChecked()) {
                            background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_them_20);
                        } else {
                            background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                        }
                    } else {
                        // An editable choice item must carry a student answer model; a null one
                        // throws here.
                        Answer answer = itemVar.getMode().getStudentAnswerModel();
                        if (answer == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Integer valueVar = answer.getCorrectResult();
                        // Only a correct result of exactly 0 counts as right. Null or any other
                        // value, for example 1, gives the error color and the error shape.
                        if (valueVar == null || valueVar.intValue() != 0) {
                            // The item's color changes here, after textColor read it, so the
                            // new color is applied in the next pass that field 231 triggers by
                            // setting bit 4. Bit 4 alone misses mask 19, so that pass does not
                            // return here.
                            itemVar.setTextColor(ToastUtils.getColor(R.color.answer_error));
                            itemVar.notifyPropertyChanged(BR.textColor);
                            background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_error);
                        } else {
                            itemVar.setTextColor(ToastUtils.getColor(R.color.answer_right));
                            itemVar.notifyPropertyChanged(BR.textColor);
                            background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_right);
                        }
                    }
                    Intrinsics.checkExpressionValueIsNotNull(background, "when {\n                 \u2026      }\n                }");
                } else {
                    // A read-only choice item is filled when the student's answer text is
                    // non-empty, and outlined when it is null or empty.
                    if (itemVar.isChoice()) {
                        Answer answer = itemVar.getMode().getStudentAnswerModel();
                        if (answer != null) {
                            studentAnswer = answer.getStudentAnswer();
                        }
                        if (studentAnswer == null || studentAnswer.length() == 0) {
                            background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                        } else {
                            background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_them_20);
                        }
                    } else if (itemVar.getChecked()) {
                        background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_them_20);
                    } else {
                        background = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                    }
                    Intrinsics.checkExpressionValueIsNotNull(background, "if (isChoose) {\n        \u2026      }\n                }");
                }
            }
        } else {
            background = null;
            numberText = null;
            clickHandlerVar = null;
            children = null;
            textColor = 0;
            isChoice = false;
            gridVisibility = 0;
            childrenEmpty = false;
        }
        // Bit 32 was set above only for non-choice items, so hasChildren is true when such an item
        // has a non-empty or null child list.
        boolean hasChildren = (dirtyFlags & 32) != 0 ? !childrenEmpty : false;
        long visibilityDirty = dirtyFlags & 25;
        int iconVisibility;
        if (visibilityDirty != 0) {
            // The icon hides (iconHidden gives GONE) for choice questions and for non-choice items
            // whose list is not empty. For example, a non-choice item with an empty list shows the
            // icon, but one with a null list hides it.
            if (!isChoice) {
                iconHidden = hasChildren;
            }
            // Bit 256 records a hidden icon and bit 128 a visible one.
            if (visibilityDirty != 0) {
                if (iconHidden) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            iconVisibility = iconHidden ? View.GONE : View.VISIBLE;
        } else {
            iconVisibility = 0;
        }
        // Each view is written only when its own mask is hit, so a text color change alone (bit 4)
        // leaves the background, grid and click listener untouched.
        if ((dirtyFlags & 19) != 0) {
            this.container.setBackground(background);
        }
        if ((dirtyFlags & 25) != 0) {
            this.iconView.setVisibility(iconVisibility);
            this.gridView.setVisibility(gridVisibility);
            // The grid is rebuilt from the current child list on every pass that hits mask 25,
            // even when the grid is hidden.
            app.dialog.ViewUtils.inflateItems(this.gridView, children);
        }
        if ((dirtyFlags & 17) != 0) {
            // With a null item, both the listener and the text are written from null values.
            ViewUtils.setDebouncedClickListener(this.textView, clickHandlerVar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, numberText);
        }
        if ((dirtyFlags & 21) != 0) {
            this.textView.setTextColor(textColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: bit 16 is in every mask, so other pending bits would
            // add nothing.
            this.dirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object state, int fieldId) {
        switch (variableId) {
            case 0:
                return onItemChanged(fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 89 is handled here; any other id returns false.
        if (89 != variableId) {
            return false;
        }
        setItem((QuestionItem) value);
        return true;
    }

    /**
     * Maps item field ids to dirty bits: 0 to 1 (whole object), 16 to 2 (background), 101 to 8
     * (children, icon and grid) and 231 to 4 (text color). Unknown ids return false, so no rebind
     * is requested.
     */
    public final boolean onItemChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 16:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 101:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 231:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    public static class QuestionClickHandler implements View.OnClickListener {
        public QuestionItem value;

        @Override
        public void onClick(View arg0) {
            QuestionItem item = value;
            // A null view throws before the detail callback runs.
            if (arg0 == null) {
                Intrinsics.checkNotNullParameter(arg0, "view");
                throw null;
            }
            Function1<String, Unit> function1 = item.getDetail();
            String questionId = item.getMode().getQuestionId();
            // A missing question id is passed to the callback as an empty string.
            function1.invoke(questionId == null ? "" : questionId);
        }
    }
}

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

/**
 * Binds a QuestionItem's text, background and color, and shows either a child grid or an icon.
 */
public class AnswerBubbleBinding extends TextBaseBinding {
    public QuestionClickHandler clickHandler;
    public long dirtyFlags;
    public final LinearLayout container;
    public final ImageView iconView;
    public final GridLinearLayout gridView;

    public AnswerBubbleBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, null, null));
    }

    private AnswerBubbleBinding(DataBindingComponent component, View view, Object[] objs) {
        // Four views are mapped, and objs[1] is the text view passed up to the base class.
        super(component, view, 1, (TextView) objs[1]);
        this.dirtyFlags = -1L;
        this.container = (LinearLayout) objs[0];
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
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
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
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionItem itemVar = this.item;
        boolean z = true;
        Drawable drawable2 = null;
        String studentAnswer = null;
        int i4 = 0;
        String str;
        QuestionClickHandler clickHandlerVar;
        ArrayList arrayList2;
        int i3;
        boolean z3;
        int i5;
        boolean z4;
        // Bits 1-8 mark changed item fields, 16 a full rebind; higher bits record branch results.
        if ((j & 31) != 0) {
            // Mask 17 covers a replaced item (1) or a full rebind (16), and drives the text and
            // click handler.
            if ((j & 17) != 0 && itemVar != null) {
                str = itemVar.getNumberText();
                clickHandlerVar = this.clickHandler;
                if (clickHandlerVar == null) {
                    clickHandlerVar = new QuestionClickHandler();
                    this.clickHandler = clickHandlerVar;
                }
                clickHandlerVar.value = itemVar;
            } else {
                str = null;
                clickHandlerVar = null;
            }
            // Mask 21 adds textColor changes (4). Without an item the color is 0.
            i3 = (j & 21) != 0 && itemVar != null ? itemVar.getTextColor() : 0;
            // Mask 25 adds children changes (8) and drives the grid, the icon and the child list.
            long childrenDirty = j & 25;
            if (childrenDirty != 0) {
                if (itemVar != null) {
                    arrayList2 = itemVar.getChildren();
                    z3 = itemVar.isChoice();
                } else {
                    arrayList2 = null;
                    z3 = false;
                }
                if (childrenDirty != 0) {
                    if (z3) {
                        j |= 64;
                    } else {
                        j |= 32;
                    }
                }
                if (arrayList2 != null) {
                    z4 = arrayList2.isEmpty();
                } else {
                    z4 = false;
                }
                if ((j & 25) != 0) {
                    if (z4) {
                        j |= 1024;
                    } else {
                        j |= 512;
                    }
                }
                // 8 is View.GONE. The grid hides only for a non-null empty child list, while a
                // null list leaves it visible.
                if (z4) {
                    i5 = 8;
                } else {
                    i5 = 0;
                }
            } else {
                arrayList2 = null;
                z3 = false;
                z4 = false;
                i5 = 0;
            }
            // Mask 19 adds field 16 changes (2) and picks the background. Any children take
            // precedence over the editable state.
            if ((j & 19) != 0 && itemVar != null) {
                if (!itemVar.getChildren().isEmpty()) {
                    drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                    Intrinsics.checkExpressionValueIsNotNull(drawable2, "UIUtils.getDrawable(R.dr\u2026shape_radius_6_line_them)");
                } else if (itemVar.getEditable()) {
                    if (!itemVar.isChoice()) {
                        if (itemVar.getChecked()) {
                            drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_them_20);
                        } else {
                            drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                        }
                    } else {
                        // An editable choice question must have a student answer model, or this
                        // throws.
                        Answer answer = itemVar.getMode().getStudentAnswerModel();
                        if (answer == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Integer valueVar = answer.getCorrectResult();
                        // Only a correct result of exactly 0 counts as right, and null or any
                        // other value is styled as an error.
                        if (valueVar == null || valueVar.intValue() != 0) {
                            // textColor is written during binding, but i3 was read earlier, so the
                            // new color is applied in the next pass that field 231 triggers by
                            // setting bit 4. Bit 4 alone misses mask 19, so that pass does not
                            // return here.
                            itemVar.setTextColor(ToastUtils.getColor(R.color.answer_error));
                            itemVar.notifyPropertyChanged(231);
                            drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_error);
                        } else {
                            itemVar.setTextColor(ToastUtils.getColor(R.color.answer_right));
                            itemVar.notifyPropertyChanged(231);
                            drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_right);
                        }
                    }
                    Intrinsics.checkExpressionValueIsNotNull(drawable2, "when {\n                 \u2026      }\n                }");
                } else {
                    if (itemVar.isChoice()) {
                        Answer answer = itemVar.getMode().getStudentAnswerModel();
                        if (answer != null) {
                            studentAnswer = answer.getStudentAnswer();
                        }
                        // A null or empty student answer keeps the outline.
                        if (studentAnswer == null || studentAnswer.length() == 0) {
                            drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                        } else {
                            drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_them_20);
                        }
                    } else if (itemVar.getChecked()) {
                        drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_them_20);
                    } else {
                        drawable2 = ToastUtils.getDrawable(DrawableRes.shape_radius_6_line_them);
                    }
                    Intrinsics.checkExpressionValueIsNotNull(drawable2, "if (isChoose) {\n        \u2026      }\n                }");
                }
            }
        } else {
            drawable2 = null;
            str = null;
            clickHandlerVar = null;
            arrayList2 = null;
            i3 = 0;
            z3 = false;
            i5 = 0;
            z4 = false;
        }
        // Bit 32 was set above only for non-choice items, so z2 is true when such an item has a
        // non-empty or null child list.
        boolean z2 = (j & 32) != 0 ? !z4 : false;
        long visibilityDirty = j & 25;
        int i2;
        if (visibilityDirty != 0) {
            // The icon hides (z true gives GONE) for choice questions and for non-choice items
            // whose list is not empty. For example, a non-choice item with an empty list shows the
            // icon, but one with a null list hides it.
            if (!z3) {
                z = z2;
            }
            if (visibilityDirty != 0) {
                if (z) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
            i2 = z ? 8 : i4;
        } else {
            i2 = 0;
        }
        // A view is touched only when its mask saw a change, so a color-only update (bit 4) leaves
        // the background and grid alone.
        if ((j & 19) != 0) {
            this.container.setBackground(drawable2);
        }
        if ((j & 25) != 0) {
            this.iconView.setVisibility(i2);
            this.gridView.setVisibility(i5);
            app.dialog.ViewUtils.inflateItems(this.gridView, arrayList2);
        }
        if ((j & 17) != 0) {
            ViewUtils.setDebouncedClickListener(this.textView, clickHandlerVar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, str);
        }
        if ((j & 21) != 0) {
            this.textView.setTextColor(i3);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit and falls inside every mask above.
            this.dirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object state, int fieldId) {
        switch (variableId) {
            case 0:
                QuestionItem value = (QuestionItem) state;
                return onItemChanged(fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (89 != variableId) {
            return false;
        }
        setItem((QuestionItem) value);
        return true;
    }

    public final boolean onItemChanged(int fieldId) {
        // Field ids map to dirty bits as 0→1, 16→2, 231→4 and 101→8. Unknown ids return false and
        // are ignored.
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
            if (arg0 == null) {
                Intrinsics.checkNotNullParameter(arg0, "view");
                throw null;
            }
            // A null question id is passed on as an empty string.
            Function1<String, Unit> function1 = item.getDetail();
            String questionId = item.getMode().getQuestionId();
            function1.invoke(questionId == null ? "" : questionId);
        }
    }
}

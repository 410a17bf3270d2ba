// Stands in for Android-PickerView (com.bigkoo.pickerview): OptionsPickerView, one to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * Up to three linked wheels: the second lists options2Items[position of the first], the third
 * options3Items[first][second]. Items are shown by their toString(). Confirming tells the select
 * listener the three positions and closes the picker.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1 = Collections.emptyList();
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = buildDefaultContent(this::returnData);
        wheel1 = addWheel(row);
        wheel2 = addWheel(row);
        wheel3 = addWheel(row);
        wheel1.setOnValueChangedListener((p, o, n) -> setSelectOptions(n, 0, 0));
        wheel2.setOnValueChangedListener((p, o, n) -> setSelectOptions(wheel1.getValue(), n, 0));
        setPicker(null, null, null);
    }

    /** The options of the three wheels; a null list leaves its wheel out. */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel2.setVisibility(items2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(items3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    /** Turns the wheels to these positions (each kept inside its list). */
    public void setSelectOptions(int option1, int option2, int option3) {
        setLabels(wheel1, labels(items1), option1);
        int first = wheel1.getValue();
        List<T> second = items2 != null && first < items2.size() ? items2.get(first) : null;
        setLabels(wheel2, labels(second), option2);
        List<? extends List<T>> thirdLists = items3 != null && first < items3.size() ? items3.get(first) : null;
        int secondPos = wheel2.getValue();
        List<T> third = thirdLists != null && secondPos < thirdLists.size() ? thirdLists.get(secondPos) : null;
        setLabels(wheel3, labels(third), option3);
    }

    /** Tells the select listener the three positions shown, then closes the picker. */
    public void returnData(android.view.View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    items2 == null ? 0 : wheel2.getValue(), items3 == null ? 0 : wheel3.getValue(), v);
        }
        dismiss();
    }

    private String[] labels(List<? extends T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}

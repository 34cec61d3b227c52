/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: one to three linked option wheels; the second shows options2Items[first], the third options3Items[first][second] (as province, city, area), each moved back to its top when the wheel before it changes. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private final NumberPicker.OnValueChangeListener linkage = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            link(picker);
        }
    };

    public OptionsPickerView(Context context, int textSize, int textColor, int selectOption,
                             OnOptionsSelectListener listener) {
        // Passing false means this picker always opens over the activity's content view with a
        // dimmed backdrop, never in a Dialog, unlike the library, where
        // OptionsPickerBuilder.isDialog(true) shows it in one.
        super(context, false, textSize, textColor);
        this.selectOption = selectOption;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        pickers[0] = addWheel();
        pickers[1] = options2Items == null ? null : addWheel();
        pickers[2] = options3Items == null ? null : addWheel();
        fill(pickers[0], options1Items, selectOption);
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                picker.setOnValueChangedListener(linkage);
            }
        }
        link(pickers[0]);
    }

    private void link(NumberPicker changed) {
        if (changed == pickers[0] && pickers[1] != null) {
            // The second and third wheels always start at their first row here, while the
            // library's setSelectOptions(option1, option2, option3) can start them elsewhere.
            fill(pickers[1], at(options2Items, pickers[0].getValue()), 0);
        }
        if (changed != pickers[2] && pickers[2] != null) {
            fill(pickers[2], at(at(options3Items, pickers[0].getValue()), pickers[1].getValue()), 0);
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    /** An empty or missing list shows one blank row. */
    private static void fill(NumberPicker wheel, List<?> items, int value) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, size)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(value);
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(pickers[0].getValue(), pickers[1] == null ? 0 : pickers[1].getValue(),
                pickers[2] == null ? 0 : pickers[2].getValue(), v);
    }
}

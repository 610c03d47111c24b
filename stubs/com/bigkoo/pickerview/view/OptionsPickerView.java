// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): a dialog
// with one wheel of options, or two linked wheels where the second shows the options belonging to
// the first wheel's pick. Options are shown by their toString. returnData hands the picked
// indices to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * This stub has at most two linked wheels. Android-PickerView's OptionsPickerView also takes a
 * third list of options that follows the second wheel.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = newWheel();
        mWheel2 = newWheel();
        mWheel2.setVisibility(android.view.View.GONE);
        mWheel1.setOnValueChangedListener((p, oldVal, newVal) -> fillSecond(0));
    }

    private NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(mOptions.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                    mOptions.context.getResources().getDisplayMetrics()));
        }
        mWheelsView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
        fill(mWheel1, options1, 0);
        mWheel2.setVisibility(options2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        fillSecond(0);
    }

    private void fillSecond(int selected) {
        if (mOptions2 == null) {
            return;
        }
        int first = mWheel1.getValue();
        fill(mWheel2, first < mOptions2.size() ? mOptions2.get(first) : null, selected);
    }

    private static <E> void fill(NumberPicker wheel, List<E> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            E item = items.get(i);
            // Labels here always come from toString. Android-PickerView shows getPickerViewText
            // for items that implement IPickerViewData.
            texts[i] = item == null ? "" : item.toString();
        }
        // The old labels must go before the range shrinks below their count.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    public void returnData() {
        if (mOptions.optionsSelectListener == null) {
            return;
        }
        int option1 = mOptions1 == null || mOptions1.isEmpty() ? 0 : mWheel1.getValue();
        int option2 = mOptions2 == null ? 0 : mWheel2.getValue();
        // The third index is always 0 in this stub. The library reports the third wheel's pick
        // there.
        mOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, mContent);
    }
}

// Stand-in for MPAndroidChart: only the members this app calls; the label at the value's index, "" off the list.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final String[] mValues;

    public IndexAxisValueFormatter(String[] values) {
        mValues = values != null ? values : new String[0];
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || index != (int) value || mValues[index] == null) {
            return "";
        }
        return mValues[index];
    }
}

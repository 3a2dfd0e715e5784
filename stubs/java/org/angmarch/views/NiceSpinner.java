// Stand-in for the NiceSpinner view (org.angmarch.views), which no registry serves (JitPack only): a text
// view that holds a list, shows the selected entry, and on a tap lets the user pick another from a dialog.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /** Shows these entries, the first one selected. */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        setSelectedIndex(0);
    }

    /** Selects the entry without telling the listener. */
    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            setText(String.valueOf(items.get(position)));
        } else if (items.isEmpty()) {
            selectedIndex = 0;
            setText("");
        }
    }

    public Object getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!items.isEmpty()) {
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            new AlertDialog.Builder(getContext())
                    .setSingleChoiceItems(labels, selectedIndex, (dialog, which) -> {
                        dialog.dismiss();
                        setSelectedIndex(which);
                        if (listener != null) {
                            listener.onItemSelected(this, this, which, which);
                        }
                    })
                    .show();
        }
        return true;
    }
}

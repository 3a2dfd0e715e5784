// Stand-in for the listener of the NiceSpinner view (org.angmarch.views), which no registry serves (JitPack only).
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    /** The user picked the entry at position. */
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}

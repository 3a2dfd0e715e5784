// Stand-in for EZUIKit (com.ezvizuikit.open): the EZVIZ video cloud's player view (native, not served).
// A plain container in the player's place; there is no video cloud to play from.
package com.ezvizuikit.open;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EZUIPlayer extends FrameLayout {
    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

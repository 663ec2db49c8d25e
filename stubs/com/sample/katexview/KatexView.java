// Stand-in for the KaTeX formula view: no formula renderer is to be had here, so the view shows
// the formula's source text as it is given.
package com.sample.katexview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KatexView extends TextView {
    public KatexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
